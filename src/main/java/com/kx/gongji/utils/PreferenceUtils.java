/*
 * Keeps the first-start flag in the private preferences file "kxgongji". The file is fetched from
 * App's context on each call, so App.onCreate must have run first.
 */
package com.kx.gongji.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.kx.gongji.App;

public class PreferenceUtils {
    private static final PreferenceUtils instance = new PreferenceUtils();

    public static PreferenceUtils getInstance() {
        return instance;
    }

    private SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences("kxgongji", Context.MODE_PRIVATE);
    }

    /** True until the user has accepted the consent dialog. */
    public boolean isFirstStartApp() {
        return getPreferences().getBoolean("isFirstStartApp", true);
    }

    public void setFirstStartApp(boolean firstStartApp) {
        // apply() writes to disk in the background, but later reads in the same process see the
        // new value at once.
        getPreferences().edit().putBoolean("isFirstStartApp", firstStartApp).apply();
    }
}
