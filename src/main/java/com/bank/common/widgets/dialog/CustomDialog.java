/*
 * Builds a themed dialog from one inflated layout. The Builder inflates the layout, writes texts
 * and click listeners into its views by id, and create() wraps that same view in the dialog with
 * the chosen cancelable flag. setContentView must be called before setText or setOnClickListener,
 * because both look up views in the inflated layout. getView reaches those views after creation
 * and returns null for an id the layout lacks.
 */
package com.bank.common.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.kx.gongji.common.R;

/**
 * A dialog over a layout whose texts and click listeners the Builder sets by view id.
 */
public class CustomDialog extends Dialog {
    private final View view;

    private CustomDialog(Context context, View view) {
        super(context, R.style.CustomDialog);
        this.view = view;
        setContentView(view);
        // This animation style plays as the dialog window opens and closes.
        getWindow().setWindowAnimations(R.style.Anim_DialogScale);
    }

    public View getView(int viewId) {
        return view.findViewById(viewId);
    }

    public static class Builder {
        private final Context context;
        private View view;
        /**
         * Defaults to true, so the dialog is cancelable unless the caller passes false.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(int layoutId) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setText(int viewId, CharSequence text) {
            ((TextView) view.findViewById(viewId)).setText(text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        /** False also stops a tap outside from closing the dialog. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context, view);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
