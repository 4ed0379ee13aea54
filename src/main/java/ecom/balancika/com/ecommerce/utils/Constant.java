package ecom.balancika.com.ecommerce.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;

import ecom.balancika.com.ecommerce.callback.ConfirmDialog;
import ecom.balancika.com.ecommerce.callback.ConfirmDialogCallback;

/**
 * Values and dialogs shared by the screens.
 */
public class Constant {
    public static final String CANNOT_CONNECT = "Cannot connect to server";
    /** The token that the app sends with its requests. */
    public static final String PROFILE = "profile";
    /** Shown while an image loads and where a product has none. */
    public static Drawable drawable = new ColorDrawable(Color.LTGRAY);

    public static String checkNull(String value) {
        return value == null ? "" : value;
    }

    public static Drawable getDefaultImage(Context context) {
        return new ColorDrawable(Color.LTGRAY);
    }

    /**
     * A yes/no dialog. The answer goes to confirmDialog, or to the activity when it is null.
     */
    public static void confirmDialog(Activity activity, ConfirmDialog confirmDialog, String title, String message,
                                     String yes, String no) {
        final ConfirmDialog callback = confirmDialog != null ? confirmDialog : (ConfirmDialog) activity;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, (dialog, which) -> callback.positive())
                .setNegativeButton(no, (dialog, which) -> callback.negative())
                .show();
    }

    /**
     * A dialog with one button, whose press goes to the activity's ConfirmDialogCallback.
     */
    public static void resultDialog(Activity activity, String title, String message, String ok) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(ok, (dialog, which) -> ((ConfirmDialogCallback) activity).confirm())
                .show();
    }
}
