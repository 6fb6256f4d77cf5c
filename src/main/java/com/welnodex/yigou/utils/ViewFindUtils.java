package com.welnodex.yigou.utils;

import android.view.View;

/**
 * Looks a view up under a root without a cast at the call.
 */
public class ViewFindUtils {

    public static <T extends View> T find(View view, int id) {
        return view.findViewById(id);
    }
}
