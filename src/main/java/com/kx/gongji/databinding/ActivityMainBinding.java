/*
 * View binding for layout activity_main, whose root is a single TextView. inflate builds it with
 * no parent, and the caller sets getRoot() as content, as BaseActivity does.
 */
package com.kx.gongji.databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.kx.gongji.R;

public final class ActivityMainBinding implements ViewBinding {
    private final TextView rootView;

    private ActivityMainBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(
                (TextView) inflater.inflate(R.layout.activity_main, null, false));
    }
}
