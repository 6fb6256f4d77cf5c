package com.welnodex.yigou.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.welnodex.yigou.R;

/**
 * Display options of Universal Image Loader.
 */
public class ImageLoaderUtils {

    /**
     * The app icon while loading and on failure, cached in memory and on disk.
     */
    public static DisplayImageOptions getDefautOption() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_app_launcher)
                .showImageForEmptyUri(R.mipmap.ic_app_launcher)
                .showImageOnFail(R.mipmap.ic_app_launcher)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
