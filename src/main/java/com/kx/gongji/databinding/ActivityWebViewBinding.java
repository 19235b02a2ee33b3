/*
 * Binds layout activity_web_view. inflate casts the inflated root, and that one view is returned
 * both by getRoot() and through webView.
 */
package com.kx.gongji.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.kx.gongji.R;

/** The root of layout activity_web_view is its WebView. */
public final class ActivityWebViewBinding implements ViewBinding {
    private final WebView rootView;
    public final WebView webView;

    private ActivityWebViewBinding(WebView rootView) {
        this.rootView = rootView;
        // Both fields hold the same object, so a URL loaded through binding.webView shows in the
        // view that BaseActivity set as content.
        this.webView = rootView;
    }

    @Override
    public WebView getRoot() {
        return rootView;
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        // Inflating with no parent leaves attaching to setContentView; a layout whose root is not
        // a WebView fails here with ClassCastException.
        return new ActivityWebViewBinding(
                (WebView) inflater.inflate(R.layout.activity_web_view, null, false));
    }
}
