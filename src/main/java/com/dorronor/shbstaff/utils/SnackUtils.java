/*
 * Shows a short snackbar anchored to the given view, with an optional action button.
 */
package com.dorronor.shbstaff.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.dorronor.shbstaff.R;

public class SnackUtils {
    /**
     * @param action run by the snackbar's 确定 button; null shows the message alone
     */
    public static void show(View view, String message, View.OnClickListener action) {
        // The view only has to sit inside the layout; Snackbar finds a parent to attach to.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        if (action != null) {
            snackbar.setAction(R.string.确定, action);
        }
        snackbar.show();
    }
}
