/*
 * Shows a progress dialog with no window title and a single message. newInstance puts the message
 * into the fragment arguments, and setupViews reads it back into DialogProgressBinding.messageText
 * when the view is created.
 */
package com.lorsario.mydialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lorsario.mydialog.binding.DialogProgressBinding;

public class MyProgressDialog extends DialogFragment {
    private static String messageKey = "extra_message";

    private DialogProgressBinding binding;

    public static MyProgressDialog newInstance(String message) {
        MyProgressDialog dialog = new MyProgressDialog();
        Bundle bundle = new Bundle();

        // A null or missing message makes setupViews show its built-in default text.
        bundle.putString(messageKey, message);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The root is inflated unattached; the fragment adds it to the dialog itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_progress, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        Bundle bundle = this.getArguments();
        String message = bundle.getString(messageKey, "\u52a0\u8f7d\u4e2d...");
        binding.messageText.setText(message);
        // The dialog is always cancelable; no argument controls this, unlike MyDialog.
        setCancelable(true);
    }
}
