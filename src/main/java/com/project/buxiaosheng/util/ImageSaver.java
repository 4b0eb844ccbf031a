package com.project.buxiaosheng.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageSaver {

    private static ImageSaver instance;

    private ImageSaver(){
    }

    public static ImageSaver getInstance(){
        if (instance == null) {
            synchronized (ImageSaver.class) {
                if (instance == null) {
                    instance = new ImageSaver();
                }
            }
        }
        return instance;
    }

    public Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
