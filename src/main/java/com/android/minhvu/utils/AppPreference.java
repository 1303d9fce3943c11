/*
 * Keeps one shared accessor over the private "app_preference" SharedPreferences file and offers
 * boolean and int get/set pairs over keys the caller chooses. Writes go through apply(), so a read
 * right after a set already sees the new value while the write to disk finishes later.
 */
package com.android.minhvu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings, kept in SharedPreferences from one start to the next. */
public class AppPreference {
    private static AppPreference instance;
    private final Context context;
    private final SharedPreferences preferences;

    private AppPreference(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreference getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // The instance is rebuilt whenever a different application context asks for it, so reads
        // never go through a context other than the current application's.
        if (instance == null || instance.context != appContext) {
            instance = new AppPreference(appContext);
        }
        return instance;
    }

    public boolean getKeyRate(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void setKeyRate(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getKeyStartApp(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setKeyStartApp(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
