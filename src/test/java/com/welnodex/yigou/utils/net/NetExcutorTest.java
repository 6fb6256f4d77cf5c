/*
 * Tests that NetExcutor.executorCommonRequest reports its answer and request status through a
 * CommonNetUIListener, and that the API base setting rewrites request URLs for
 * NetRequestConfig.resolve, HttpCall and ServiceGenerator clients. appAuth posts a form code to
 * the appAuth endpoint and keeps the callback's bean and status in fields, then waits until status
 * is set.
 */
package com.welnodex.yigou.utils.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welnodex.yigou.ShopTestBase;
import com.welnodex.yigou.cart.api.HttpCall;
import com.welnodex.yigou.login.bean.LoginBean;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class NetExcutorTest extends ShopTestBase {
    /**
     * Written by the listener callback and read by the test after waitFor returns.
     */
    private LoginBean result;
    private NetUtils.NetRequestStatus status;

    private void appAuth(final String code) {
        NetExcutor.executorCommonRequest(RuntimeEnvironment.getApplication(), new CommonNetUIListener<LoginBean>() {
            @Override
            public void onComplete(LoginBean bean, NetUtils.NetRequestStatus requestStatus) {
                result = bean;
                status = requestStatus;
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                List<BasicKeyValuePair> params = new ArrayList<>();
                params.add(new BasicKeyValuePair("code", code));
                return params;
            }

            @Override
            public String createUrl() {
                // This host is rewritten to the test server, as the last test shows.
                return "https://api.shop.example/api/wechat/appAuth";
            }
        });
        waitFor(() -> status != null);
    }

    @Test
    public void failureAnswerComesWithItsMessage() {
        appAuth("");
        // An empty code still reaches the server, so the request counts as SUCCESS while the
        // answer carries code "1" and a message.
        assertEquals(NetUtils.NetRequestStatus.SUCCESS, status);
        assertEquals("1", result.getCode());
        assertEquals("微信授权失败", result.getMsg());
    }

    @Test
    public void serverThatIsDownGivesANetworkError() {
        server.stop();
        appAuth("wx-code-1");
        // With the server stopped the listener gets NETWORK_ERROR and no bean.
        assertEquals(NetUtils.NetRequestStatus.NETWORK_ERROR, status);
        assertNull(result);
    }

    interface AuthClient {
        @FormUrlEncoded
        @POST("/api/wechat/appAuth")
        Call<LoginBean> auth(@Field("code") String code);
    }

    @Test
    public void apiSettingReplacesSchemeHostAndPortForEveryClient() throws Exception {
        String base = server.baseUrl();
        // Scheme, host and port are replaced with the test server's base, whatever the original
        // host; path and query stay.
        assertEquals(base + "/api/cart/renew?a=1", NetRequestConfig.resolve("https://api.store.example/api/cart/renew?a=1"));
        HttpCall call = new HttpCall();
        call.setUrl("https://api.shop.example/api/cart/renew");
        assertEquals(base + "/api/cart/renew", call.getUrl());
        assertEquals("0", ServiceGenerator.createService(AuthClient.class).auth("wx-code-2").execute().body().getCode());

        NetRequestConfig.setApiBase(null);
        // After the setting is cleared the same HttpCall returns its URL unchanged, so getUrl
        // rewrites on each call instead of when the URL is set.
        assertEquals("https://api.shop.example/api/cart/renew", call.getUrl());
    }
}
