/*
 * Pixel sizes from the context's display metrics.
 */
package com.welnodex.yigou.utils;

import android.content.Context;

/**
 * Screen sizes and unit conversions.
 */
public class SysUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // giving 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
