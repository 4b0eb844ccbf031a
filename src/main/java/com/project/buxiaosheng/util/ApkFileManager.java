/*
 * Wraps a few file and package operations behind one lazily created instance. fileExists scans
 * what listFiles returns for a regular file with the exact name, and deleteFile removes a path
 * only when it is a regular file. getApkPackageInfo reads package metadata from an archive on disk
 * through the platform PackageManager. No state is kept besides the instance itself, so the
 * methods can be called in any order.
 */
package com.project.buxiaosheng.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class ApkFileManager {

    private static ApkFileManager instance;

    private ApkFileManager(){
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both passed the outer test from each building one.
     */
    public static ApkFileManager getInstance(){
        if (instance == null) {
            synchronized (ApkFileManager.class) {
                if (instance == null) {
                    instance = new ApkFileManager();
                }
            }
        }
        return instance;
    }

    public boolean fileExists(String dir, String fileName) {
        boolean flag = false;
        // listFiles gives null when the path is not a readable directory, so this returns false
        // before the loop would dereference it.
        if(listFiles(dir) == null){
            return false;
        }

        // Each listFiles(dir) call reads the directory again; the match is exact and
        // case-sensitive, and a directory with that name is skipped.
        for(int i=0; i<listFiles(dir).length; i++){
            if(listFiles(dir)[i].isFile() && listFiles(dir)[i].getName().equals(fileName)){
                flag = true;
                break;
            }
        }

        return flag;
    }

    public void deleteFile(String filePath){
        File file = new File(filePath);
        if (file.exists() && file.isFile()){
            // The boolean from delete is ignored, so a failed removal is not reported to the
            // caller.
            file.delete();
        }
    }

    public PackageInfo getApkPackageInfo(Context context, String filePath) {
        PackageManager pm = context.getPackageManager();
        // The result is null when the archive can't be parsed; GET_ACTIVITIES asks for the
        // activity entries as well.
        return pm.getPackageArchiveInfo(filePath,
                PackageManager.GET_ACTIVITIES);
    }



    public File[] listFiles(String path){
        File file = new File(path);
        return file.listFiles();
    }

}
