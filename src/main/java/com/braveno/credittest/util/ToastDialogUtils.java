/*
 * Shows loading dialogs and toasts in the app's own style. Both loading variants create a
 * ProgressDialog with a custom style and replace its content with a centered progress layout after
 * showing it. Both toast variants inflate a shared layout into a short toast.
 */
package com.braveno.credittest.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.braveno.credittest.R;

public class ToastDialogUtils {

    /**
     * GpsLocator sets this flag to true so its GPS dialog is shown only once.
     */
    public static boolean loadingVisible = false;

    public static ProgressDialog showLoadingDialogWithMessage(Context context, String message, boolean isCanceledOnTouchOutside) {
        ProgressDialog dialog = new ProgressDialog(context, R.style.BravenoLoadingDialog);
        dialog.show();
        // Content is set after show, because showing the ProgressDialog builds its default view,
        // which would replace a layout set earlier.
        dialog.setContentView(R.layout.braveno_progressbar_content_center);
        TextView textView = dialog.findViewById(R.id.tv_progressbar_message);
        textView.setText(message);
        // The flag is passed to setCancelable, which decides whether the back key can dismiss the
        // dialog.
        dialog.setCancelable(isCanceledOnTouchOutside);
        return dialog;
    }

    public static ProgressDialog showLoadingDialog(Context context, boolean isCanceledOnTouchOutside) {
        ProgressDialog dialog = new ProgressDialog(context, R.style.BravenoLoadingDialog);
        try {
            // Skips showing for a finishing activity, whose window can no longer host a dialog;
            // the dialog is still returned, unshown.
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }
            } else {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setContentView(R.layout.braveno_progressbar_content_center);
        dialog.setCancelable(isCanceledOnTouchOutside);
        return dialog;
    }

    /**
     * Unlike the CharSequence overload, this one has no null check and no finishing-activity
     * check.
     */
    public static void showToast(Context context, int stringId) {
        Toast toast = new Toast(context);
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.braveno_toast_common_layout, null);
        TextView mTextView = view.findViewById(R.id.tv_toast_message);
        mTextView.setText(stringId);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(Context context, CharSequence content) {
        if (context != null) {
            Toast toast = new Toast(context);
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.braveno_toast_common_layout, null);
            TextView mTextView = view.findViewById(R.id.tv_toast_message);
            mTextView.setText(content);
            toast.setView(view);
            toast.setDuration(Toast.LENGTH_SHORT);
            // A non-activity context always shows the toast; an activity context shows it only
            // while the activity is not finishing.
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                toast.show();
            }
        } else {
            LogUtil.logError("context is Null", new Throwable());
        }
    }
}
