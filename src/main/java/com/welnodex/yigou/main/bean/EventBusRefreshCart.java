/*
 * Carries no data; getInstance returns a new instance on every call.
 */
package com.welnodex.yigou.main.bean;

public class EventBusRefreshCart {
    public static EventBusRefreshCart getInstance() {
        return new EventBusRefreshCart();
    }
}
