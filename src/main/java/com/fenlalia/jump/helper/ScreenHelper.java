/*
 * Reads the display metrics from the context's resources and turns pixel sizes into dp by dividing
 * by the screen density.
 */
package com.fenlalia.jump.helper;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes from the display metrics, in px or dp.
 */
public class ScreenHelper {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidthPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        // No rounding here: 1080 px at density 2.75 gives about 392.7 dp.
        return metrics(context).widthPixels / metrics(context).density;
    }

    public static int pxToDp(Context context, float px) {
        // Adding 0.5 before the cast rounds to the nearest dp: 300 px at density 2.0 is 150.5,
        // which gives 150, and 301 px gives 151.
        return (int) (px / metrics(context).density + 0.5f);
    }
}
