package com.lorsario.repay.utils;

import android.content.Context;

public class DensityUtils {

    /**
     * Converts dp to whole pixels for the context's screen density, rounding to nearest.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
