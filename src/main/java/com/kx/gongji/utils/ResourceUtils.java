/*
 * Loads a drawable by id from App's context, so App.onCreate must have run first.
 */
package com.kx.gongji.utils;

import android.graphics.drawable.Drawable;

import com.kx.gongji.App;

public class ResourceUtils {
    public static Drawable getDrawable(int id) {
        return App.getContext().getDrawable(id);
    }
}
