package com.welnodex.yigou;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.welnodex.yigou.login.bean.LoginBean;
import com.welnodex.yigou.server.ShopServer;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part for every test: the shop server stand-in on loopback, the API setting pointed at
 * it, and the sdksandbox flag that lets ActivityGroup start its pages under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startHost() {
        allowLocalActivities();
        // FileProvider keeps its roots in a static map, but each test gets new storage folders.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        server = new ShopServer().start();
        NetRequestConfig.setApiBase(server.baseUrl());
    }

    @After
    public void stopHost() {
        NetRequestConfig.setApiBase(null);
        server.stop();
    }

    /** Turns off the flag whose check fails without a system context (BUILD-NOTES.md, 9). */
    public static void allowLocalActivities() {
        FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl();
        flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
        ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
    }

    /** Runs the main looper until the condition holds, while background requests finish. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Signs the phone's user in through the stand-in's SMS code and keeps the login on the device. */
    protected LoginBean.DataBean login(String phone) {
        post("/api/sms/send", "phone=" + phone);
        String code = server.data().getJSONObject("smsCodes").getString(phone);
        LoginBean bean = JSON.parseObject(post("/api/user/login", "phone=" + phone + "&code=" + code), LoginBean.class);
        UserInfoManger.login(bean.getData());
        return bean.getData();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks and idles the main looper, so ButterKnife's click debounce opens again. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks a button whose request fails: its loading dialog shows, and goes when the request has ended. */
    protected static void clickUntilDialogGoes(View button) {
        button.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Whether the refresh layout shows a refresh or a load-more in progress. */
    private static boolean pulling(View refresh) {
        return ReflectionHelpers.<Boolean>getField(refresh, "mRefreshing") || ReflectionHelpers.<Boolean>getField(refresh, "mLoading");
    }

    /** The pull that has just begun ends once its request has failed. */
    protected static void waitForPullEnd(View refresh) {
        assertTrue(pulling(refresh));
        waitFor(() -> !pulling(refresh));
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The signed-in user's cart line of that sku on the server, or null. */
    protected JSONObject cartLine(String skuId) {
        for (JSONObject line : server.list("carts")) {
            if (skuId.equals(line.getString("skuId"))) return line;
        }
        return null;
    }

    protected String post(String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
