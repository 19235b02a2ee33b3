package com.kx.gongji.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Gives Html.fromHtml an empty drawable at once and loads the picture at its http, https or file
 * URL off the main thread; then sizes the drawable to it and sets the text again to redraw.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final TextView textView;
    private final Activity activity;

    public HtmlImageGetter(TextView textView, Activity activity) {
        this.textView = textView;
        this.activity = activity;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable drawable = new LevelListDrawable();
        Schedulers.io().scheduleDirect(() -> {
            try (InputStream in = new URL(source).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) activity.runOnUiThread(() -> {
                    drawable.addLevel(1, 1, new BitmapDrawable(activity.getResources(), bitmap));
                    drawable.setLevel(1);
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    textView.setText(textView.getText());
                });
            } catch (IOException ignored) {
                // The picture stays empty.
            }
        });
        return drawable;
    }
}
