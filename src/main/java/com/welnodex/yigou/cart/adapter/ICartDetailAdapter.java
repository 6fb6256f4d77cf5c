package com.welnodex.yigou.cart.adapter;

// Notified after the cart has been updated on the server
public interface ICartDetailAdapter {

    /**
     * Called only after the server response to a quantity change contains the success marker.
     */
    void onUpdateUI();

}
