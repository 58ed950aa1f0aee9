/*
 * Holds the preference keys and process-wide static copies of the saved flags. initialize loads
 * the default SharedPreferences and caches each flag. The cached values stay as they are until
 * initialize runs again, so callers run it in onCreate before reading them.
 */
package com.priroto.devicecooler.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Constants {
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    public static boolean isHightBrightess;
    public static boolean isLowBrightness;
    public static boolean isMusic;


    public static final String HIGHT_BRIGHTNESS = "hight_brightness";
    public static final String LOW_BRIGHTNESS = "low_brightness";
    public static final String MUSIC_KEY = "music";
    public static final String TURN_NOTIFICATION_KEY= "turn_notification";

    public static boolean isTurnNotification;


    /**
     * Defaults when nothing is saved: notification on, both brightness options off, and music on.
     */
    public static void initialize(Context context){
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();

        isTurnNotification = sharedPreferences.getBoolean(TURN_NOTIFICATION_KEY,true);

        isHightBrightess = sharedPreferences.getBoolean(HIGHT_BRIGHTNESS,false);
        isLowBrightness = sharedPreferences.getBoolean(LOW_BRIGHTNESS,false);
        isMusic = sharedPreferences.getBoolean(MUSIC_KEY,true);
    }
}
