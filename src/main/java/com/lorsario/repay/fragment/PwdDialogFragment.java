/*
 * Password entry dialog whose OK button is clickable only while the text is 6 to 16 characters
 * long. It hands the typed text to an OnPwdInputListener set through setOnPwdInputListener.
 * onCreateDialog creates the binding, wires a text watcher and both buttons, and starts OK as not
 * clickable. onCreateView runs after it and uses that binding to focus the field and set
 * resize-on-keyboard mode.
 */
package com.lorsario.repay.fragment;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.PwdinputDialogLayoutBinding;

public class PwdDialogFragment extends DialogFragment {
    private PwdinputDialogLayoutBinding binding;
    /**
     * Not kept in the arguments, so it stays null unless set on this instance, and OK then only
     * closes the dialog.
     */
    private OnPwdInputListener listener;

    public static PwdDialogFragment newInstance() {
        return new PwdDialogFragment();
    }

    public void setOnPwdInputListener(OnPwdInputListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.pwdinput_dialog_layout, null, false);
        builder.setView(binding.getRoot());
        binding.pwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = binding.pwdEdt.getText().toString();
                // Empty text skips both branches, so the button keeps whatever state it had before
                // the field was cleared.
                if (!TextUtils.isEmpty(str)) {
                    // Requires a length above 5 and below 17, which is 6 to 16 inclusive. "abcdef"
                    // (6) enables the button; "abcde" (5) or a 17-character string disables it.
                    if (str.length() > 5 && str.length() < 17) {
                        binding.btnOk.setClickable(true);
                        // Clickability and text color change together in every branch: blue means
                        // enabled, translucent grey means disabled.
                        binding.btnOk.setTextColor(Color.parseColor("#49B3E2"));
                    } else {
                        binding.btnOk.setClickable(false);
                        binding.btnOk.setTextColor(Color.parseColor("#99C6CaCb"));
                    }
                }
            }
        });
        binding.btnOk.setOnClickListener(view -> {
            // Dismisses first, then reads the field and passes the raw, untrimmed text to the
            // listener if one is set.
            dismiss();
            String pwd = binding.pwdEdt.getText().toString();
            if (listener != null) {
                listener.onOkClick(pwd);
            }
        });
        // Initial disabled state, the same as the watcher's else branch.
        binding.btnOk.setClickable(false);
        binding.btnOk.setTextColor(Color.parseColor("#99C6CaCb"));
        binding.btnCancel.setOnClickListener(view -> dismiss());
        return builder.create();
    }

    public interface OnPwdInputListener {
        void onOkClick(String pwd);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Relies on onCreateDialog having already created the binding. It returns the superclass
        // result, so the dialog keeps the content set on the builder.
        binding.pwdEdt.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
