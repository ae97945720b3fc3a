/*
 * newInstance puts the Notice into the arguments as a Parcelable. onCreateView inflates the
 * layout, removes the title and calls initViews, which reads the notice back, sets the text, wires
 * the confirm button and sizes the scroll view. The transparent window background is applied after
 * that.
 */
package com.lorsario.repay.fragment;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.lorsario.repay.R;
import com.lorsario.repay.databinding.NoticeLayoutBinding;
import com.lorsario.repay.app.ScreenSize;
import com.lorsario.repay.entity.Notice;
import com.lorsario.repay.utils.SPUtils;

/**
 * Notice popup with scrollable content sized from ScreenSize values. Confirming a one-time notice
 * records it.
 */
public class NoticeFragment extends DialogFragment {
    /**
     * Set in onCreateView before initViews, which reaches every view through it.
     */
    private NoticeLayoutBinding binding;

    public static NoticeFragment newInstance(Notice notice) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("notice", notice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.notice_layout, container, false);
        // Must be requested before the returned view becomes the dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return binding.getRoot();
    }


    private void initViews() {
        // Read back under the same "notice" key that newInstance wrote.
        Notice notice = getArguments().getParcelable("notice");
        if (notice != null) {
            binding.content.setText(notice.getContent());
        }
        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only content type "3" writes a flag: the notice id becomes a key mapped to true
                // in SPUtils storage. Other types just close the dialog.
                if (notice.getContentType().equals("3")) {//一次的公告
                    SPUtils.put(getActivity(), notice.getId(), true);
                }
                dismiss();
            }
        });
        // The cast requires the scroll view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.scrollView.getLayoutParams();
        // Height is a third of ScreenSize.height and width four fifths of ScreenSize.width, e.g.
        // 1920 gives 640 and 1080 gives 864.
        layoutParams.height = ScreenSize.height / 3;
        layoutParams.width = ScreenSize.width * 4 / 5;
        binding.scrollView.setLayoutParams(layoutParams);
    }
}
