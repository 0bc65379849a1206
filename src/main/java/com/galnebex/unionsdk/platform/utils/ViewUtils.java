/*
 * Builds a ProgressDialog from a title, a message and two flags.
 */
package com.galnebex.unionsdk.platform.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class ViewUtils {

    /**
     * Builds the dialog without showing it; the caller calls show().
     */
    public static ProgressDialog showProgress(Context context, CharSequence title, CharSequence message,
                                              boolean indeterminate, boolean cancelable) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(indeterminate);
        // With cancelable false, the back button and outside touches do not dismiss the dialog.
        // The caller must dismiss it.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
