package com.welnodex.yigou.utils.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welnodex.yigou.ShopTestBase;
import com.welnodex.yigou.login.bean.LoginBean;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UserInfoMangerTest extends ShopTestBase {

    @Test
    public void loginIsKeptUntilLogout() {
        assertFalse(UserInfoManger.isLogin());
        LoginBean.DataBean user = login("13800000001");
        assertTrue(UserInfoManger.isLogin());
        assertEquals(user.getToken(), UserInfoManger.getToken());
        assertEquals(user.getSecretKey(), UserInfoManger.getSecretKey());
        UserInfoManger.logout();
        assertFalse(UserInfoManger.isLogin());
        assertEquals("", UserInfoManger.getToken());
    }

    @Test
    public void signHelpersCarryTheTokenInTheOrderTheirCallersRead() {
        LoginBean.DataBean user = login("13800000001");
        String[] retrofit = UserInfoManger.getSignRetrofit(new HashMap<String, String>());
        assertEquals(32, retrofit[0].length());
        assertEquals(user.getToken(), retrofit[2]);

        List<BasicKeyValuePair> signed = UserInfoManger.getSignList(
                Collections.singletonList(new BasicKeyValuePair("page", "1")));
        assertEquals("page", signed.get(0).getKey());
        assertEquals(user.getToken(), signed.get(2).getValue());

        List<KeyValuePair> moment = UserInfoManger.getSignList2("7");
        assertEquals("sign", moment.get(0).getKey());
        assertEquals(user.getToken(), moment.get(1).getValue());
        assertEquals("time", moment.get(2).getKey());
    }
}
