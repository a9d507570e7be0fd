/*
 * Keeps at most one dialog in a static field; showing a new one first dismisses the old one.
 */
package com.dorronor.shbstaff.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.dorronor.shbstaff.R;

/**
 * The one modal loading dialog shown while a request runs.
 */
public class CustomeroadingIndicatorDialog {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.加载中));
        // Not cancelable, so only dismiss, which the request callbacks call, closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later dismiss does nothing.
        dialog = null;
    }
}
