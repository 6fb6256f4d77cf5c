/*
 * Runs at process start, before any activity, and sets up the user info store, the global
 * ImageLoader with its default configuration, and the WeChat API handle registered under
 * WX_APP_ID. mWxApi is static so other classes can reach it once onCreate has run.
 */
package com.welnodex.yigou;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnodex.yigou.utils.info.UserInfoManger;

public class BaseApplication extends Application {
    /**
     * The app's id at WeChat's open platform.
     */
    public static final String WX_APP_ID = "wx_yigou_app";
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        UserInfoManger.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        mWxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        mWxApi.registerApp(WX_APP_ID);
    }
}
