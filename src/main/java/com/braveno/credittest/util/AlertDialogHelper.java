/*
 * Builds and shows a non-cancelable dialog from a custom layout, filling in the title, message and
 * button texts. The cancel button records the request code in PermissionHelper's rationale map,
 * dismisses the dialog and reports a denial. The two shorter overloads delegate with no cancel
 * text, no permission callback and request code -1, so their cancel button is invisible.
 */
package com.braveno.credittest.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.braveno.credittest.R;

public class AlertDialogHelper {

    private Context context;
    /**
     * Builder and dialog are overwritten on each call, so the helper keeps only the most recently
     * shown dialog.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    public AlertDialogHelper(Context context) {
        this.context = context;
    }

    public AlertDialog showAlertDialog(final String title, final String message, final String okText,
                                       final View.OnClickListener okListener) {
        return showAlertDialog(title, message, okText, okListener, null, null, -1);
    }

    public AlertDialog showAlertDialog(final String title, final String message, final String okText,
                                       final View.OnClickListener okListener, final String cancelText) {
        return showAlertDialog(title, message, okText, okListener, cancelText, null, -1);
    }

    public AlertDialog showAlertDialog(final String title, final String message, final String okText,
                                       final View.OnClickListener okListener, final String cancelText,
                                       final com.braveno.credittest.util.PermissionHelper.PermissionCallback permissionCallback,
                                       final int requestCode) {
        builder = new AlertDialog.Builder(context);
        View customView = View.inflate(context, R.layout.braveno_layout_custom_alert_dialog, null);
        builder.setView(customView);
        TextView txtTitle = customView.findViewById(R.id.tv_title);
        // An empty or null title falls back to the default prompt title resource; an empty message
        // leaves the layout's own text in place.
        if (StringUtils.isEmpty(title)) {
            txtTitle.setText(R.string.braveno_warm_prompt_dialog_title);
        } else {
            txtTitle.setText(title);
        }

        TextView txtMessage = customView.findViewById(R.id.tv_message);
        if (!StringUtils.isEmpty(message)) {
            txtMessage.setText(message);
        }

        TextView cancelBtn = customView.findViewById(R.id.tv_btn_setting_cancel);
        if (!StringUtils.isEmpty(cancelText)) {
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(cancelText);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            cancelBtn.setVisibility(View.INVISIBLE);
        }

        TextView okButton = customView.findViewById(R.id.tv_btn_setting_ok);
        if (!StringUtils.isEmpty(okText)) {
            okButton.setText(okText);
        }
        // Without a listener the OK button has no click handler, so clicking it does nothing, not
        // even dismiss the dialog.
        if (okListener != null) {
            okButton.setOnClickListener(okListener);
        }
        // Back presses and outside touches cannot close the dialog; only the button handlers can.
        builder.setCancelable(false);
        dialog = builder.show();
        // A final local copy lets the anonymous listener keep this dialog even if a later call
        // replaces the field.
        final AlertDialog shownDialog = dialog;

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionHelper.rationaleMap != null) {
                    PermissionHelper.rationaleMap.put(requestCode,true);
                }
                if (shownDialog != null) {
                    shownDialog.dismiss();
                }
                // Request code -1, used by the shorter overloads, suppresses the denial callback,
                // yet the rationale map still gets an entry under -1 when the map exists.
                if (permissionCallback != null && requestCode != -1) {
                    permissionCallback.onPermissionDenied(requestCode);
                }

            }
        });
        return dialog;
    }
}
