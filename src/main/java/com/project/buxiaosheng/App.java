/*
 * Keeps the application object in a static field so that initPush, called later without a context,
 * can start JPush and build one shared text-to-speech engine, switched to Chinese once the engine
 * reports success. initPush needs onCreate to have run first, since it passes instance to both.
 */
package com.project.buxiaosheng;

import android.app.Application;
import android.speech.tts.TextToSpeech;

import cn.jpush.android.api.JPushInterface;

import java.util.Locale;

public class App extends Application {
    /**
     * Reads push alerts aloud (see Receiver.PushReceiver); created by initPush.
     */
    public static TextToSpeech tts;

    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Called once the user has accepted the agreement: starts what the push messages need.
     */
    public static void initPush() {
        JPushInterface.init(instance);
        // The null check means repeated calls keep the first engine instead of creating another.
        if (tts == null) {
            tts = new TextToSpeech(instance, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setLanguage(Locale.CHINA);
                }
            });
        }
    }
}
