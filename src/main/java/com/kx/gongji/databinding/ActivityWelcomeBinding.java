/*
 * View binding for layout activity_welcome, whose root is one TextView. inflate attaches it to no
 * parent, and a root of any other view type fails the cast.
 */
package com.kx.gongji.databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.kx.gongji.R;

public final class ActivityWelcomeBinding implements ViewBinding {
    private final TextView rootView;

    private ActivityWelcomeBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        return new ActivityWelcomeBinding(
                (TextView) inflater.inflate(R.layout.activity_welcome, null, false));
    }
}
