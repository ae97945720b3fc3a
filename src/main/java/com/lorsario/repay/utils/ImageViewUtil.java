package com.lorsario.repay.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageViewUtil {

    /**
     * Sizes the view to the full screen width and to the height that keeps its drawable's aspect
     * ratio. The view must already have a drawable and layout params.
     */
    public static void matchAll(Context context, ImageView imageView) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        Drawable drawable = imageView.getDrawable();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        imageView.setLayoutParams(params);
    }
}
