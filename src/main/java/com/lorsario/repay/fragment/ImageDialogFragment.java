/*
 * Dialog that shows a single image loaded with Glide, in a view sized to two thirds of
 * ScreenSize.height, and closes when its text view is tapped. newInstance stores only a drawable
 * resource id. The path branch therefore runs only when a caller puts a non-empty imagePathString
 * into the arguments directly.
 */
package com.lorsario.repay.fragment;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.lorsario.repay.R;
import com.lorsario.repay.databinding.DialogImageLayoutBinding;
import com.lorsario.repay.app.ScreenSize;

public class ImageDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        DialogImageLayoutBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.dialog_image_layout, null, false);
        builder.setView(mBinding.getRoot());
        // A path takes precedence over the resource id. A null or empty path falls through to
        // imageId.
        String imagePath = getArguments().getString("imagePathString");
        if (!TextUtils.isEmpty(imagePath)) {
            Glide.with(getActivity()).load(imagePath).into(mBinding.image);
        } else {
            // getInt returns 0 when the key is missing, and that 0 is passed to Glide as the
            // resource id.
            int imageId = getArguments().getInt("imageId");
            Glide.with(getActivity()).load(imageId).into(mBinding.image);
        }
        // The cast requires the image's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.image.getLayoutParams();
        // Two thirds of ScreenSize.height, multiplied before dividing to keep precision: 1920 gives
        // 1280.
        layoutParams.height = ScreenSize.height * 2 / 3;
        mBinding.image.setLayoutParams(layoutParams);
        mBinding.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return builder.create();
    }

    /**
     * The int is the resource id that the else branch of onCreateDialog loads.
     */
    public static ImageDialogFragment newInstance(int dataImg) {
        ImageDialogFragment fragment = new ImageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("imageId", dataImg);
        fragment.setArguments(bundle);
        return fragment;
    }
}
