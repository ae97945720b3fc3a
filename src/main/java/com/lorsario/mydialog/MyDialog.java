/*
 * Builds a confirmation dialog fragment. A chain of createDialog overloads each fills in one
 * default and hands off to the six-argument version, which stores every value in the fragment's
 * arguments Bundle. When the view is created, setupViews reads those values back and applies them
 * through ConfirmFragmentDialogBinding: the texts, whether the dialog can be cancelled, and
 * whether the left button row shows. It also wires both buttons to the hosting activity, which
 * must implement ClickListener. Each button dismisses the dialog and then passes the original
 * message string to its callback.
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

import com.lorsario.mydialog.binding.ConfirmFragmentDialogBinding;

public class MyDialog extends DialogFragment {
    /**配置信息（用于解析数据）**/
    private static String titleKey = "extra_title";
    private static String messageKey = "extra_message";
    private static String cancelableKey = "extra_cancleable";
    private static String typeKey = "extra_type";
    private static String leftButtonKey = "extra_left_button";
    private static String rightButtonKey = "extra_right_button";

    private ConfirmFragmentDialogBinding binding;


    /**
     * 外部调用建立一个带确定取消的dialog
     * 返回一个MyDialog的对象
     * 注意，在调用activity中需要实现ClickListener；点击后回调到该activity
     * @see ClickListener
     * @param message 显示信息
     * @param type 0表示单一按钮，1表示带取消按钮
     * @return 新建的对话框
     */
    public static MyDialog createDialog(String message, int type) {

        // Shortest form: it supplies a fixed title and cancelable = true. The chain then runs 2 →
        // 4 → 5 → 6 arguments, and each step adds one default.
        return createDialog("\u63d0\u793a", message, true, type);
    }


    /**
     * 外部调用建立一个dialog;使用默认的按钮信息
     * @param title 标题
     * @param message 显示信息
     * @param cancelabel 是否可取消
     * @param type 0表示单一按钮，1表示带取消按钮
     * @return 新建的对话框
     */
    public static MyDialog createDialog(String title, String message, boolean cancelabel, int type) {

        // Supplies the default right-button text; the next overload adds the left one.
        return createDialog(title, message, "\u786e\u5b9a", cancelabel, type);
    }


    /**
     * 可以指定右边按钮显示什么内容;默认左边为取消
     * @param title 标题
     * @param message 显示信息
     * @param rightText 右边按钮文字
     * @param cancelabel 是否可取消
     * @param type 0表示单一按钮，1表示带取消按钮
     * @return 新建的对话框
     */
    public static MyDialog createDialog(String title, String message, String rightText, boolean cancelabel, int type) {

        // Supplies the default left-button text. Every argument is now known, so the full builder
        // runs.
        return createDialog(title, message, "\u53d6\u6d88", rightText, cancelabel, type);
    }

    /**
     * 此方法可以最大限度的定制一个对话框，注意type用于指定其使用哪种类型的dialog
     * @param title 标题
     * @param message 显示信息
     * @param leftText 左边按钮文字
     * @param rightText 右边按钮文字
     * @param cancelabel 是否可取消
     * @param type 0表示单一按钮，1表示带取消按钮
     * @return 新建的对话框
     */
    public static MyDialog createDialog(String title, String message, String leftText, String rightText,
                                               boolean cancelabel, int type) {
        // Values go into the arguments Bundle rather than fields because the framework keeps a
        // fragment's arguments when it recreates the fragment, and setupViews reads only from
        // there.
        MyDialog dialog = new MyDialog();
        Bundle bundle = new Bundle();

        bundle.putString(titleKey, title);
        bundle.putString(messageKey, message);
        bundle.putString(leftButtonKey, leftText);
        bundle.putString(rightButtonKey, rightText);
        bundle.putBoolean(cancelableKey, cancelabel);
        // The type is stored unchecked; setupViews acts only on 0 and 1.
        bundle.putInt(typeKey, type);
        dialog.setArguments(bundle);

        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the window's own title bar, so the only title shown is titleText from the
        // layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // attachToParent is false because the fragment attaches the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.confirm_fragment_dialog, container, false);
        // This must run after binding is assigned, because setupViews writes straight into its
        // views.
        setupViews();
        return binding.getRoot();
    }

    /**
     * 设置控件的属性
     */
    private void setupViews() {
        Bundle bundle = this.getArguments();
        // Bundle.getString returns the default both when the key is absent and when null was
        // stored. For example, createDialog(null, "x", true, 1) still shows the default title.
        String title = bundle.getString(titleKey, "\u63d0\u793a");
        final String message = bundle.getString(messageKey, "\u672a\u8bbe\u7f6e\u5185\u5bb9");
        boolean cancelable = bundle.getBoolean(cancelableKey, false);
        int type = bundle.getInt(typeKey, 0);
        String leftText = bundle.getString(leftButtonKey, "\u53d6\u6d88");
        String rightText = bundle.getString(rightButtonKey, "\u786e\u5b9a");
        binding.titleText.setText(title);
        binding.messageText.setText(message);
        binding.okButton.setText(rightText);
        binding.cancelButton.setText(leftText);

        // Controls whether the back key or a touch outside can close the dialog; the buttons
        // dismiss it either way.
        setCancelable(cancelable);
        //设置不同类型的dialog，0表示缺少左侧取消布局(单一按钮)
        switch (type) {
            case 0:
                binding.cancelLayout.setVisibility(View.GONE);
                break;
            case 1:
                binding.cancelLayout.setVisibility(View.VISIBLE);
                break;
        }
        //回调事件的注册
        final ClickListener listener = (ClickListener) getActivity();
        //设置按钮的回调事件
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the click is ignored and the dialog stays open.
                if (listener != null) {
                    // The dialog is dismissed before the callback runs, and the callback receives
                    // the message captured at setup time, not the view's current text.
                    dismiss();
                    listener.onCancleClick(message);
                }
            }
        });

        binding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onConformClick(message);
                }
            }
        });

    }

    /**
     * Callbacks from the two buttons; both receive the dialog's message string as their argument.
     */
    public static interface ClickListener {
        public void onCancleClick(String htmlStr);

        public void onConformClick(String htmlStr);
    }
}
