package com.welnodex.yigou.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.welnodex.yigou.R;
import com.welnodex.yigou.ShopTestBase;
import com.welnodex.yigou.category.bean.CreateOrderBean;
import com.welnodex.yigou.main.PayActivity;
import com.welnodex.yigou.mine.OrderDetailActivity;
import com.welnodex.yigou.mine.OrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class OrderTest extends ShopTestBase {
    /**
     * Token of the user that cart() signs in; every later direct post in a test sends it.
     */
    private String token;

    /** Logs in and puts num of each sku in the cart; returns the cart ids as the cart screen sends them. */
    private String cart(String... skuAndNum) {
        token = login("13800000001").getToken();
        for (int i = 0; i < skuAndNum.length; i += 2) {
            post("/api/cart/add", "token=" + token + "&skuId=" + skuAndNum[i] + "&num=" + skuAndNum[i + 1]);
        }
        // Cart ids are read back from listWithShop, shop by shop and line by line, and returned as
        // a JSON array string, the form that the ids extra of ConfirmOrderActivity and
        // order/create take.
        JSONArray ids = new JSONArray();
        JSONObject cart = JSON.parseObject(post("/api/cart/listWithShop", "token=" + token));
        for (Object shop : cart.getJSONObject("data").getJSONArray("list")) {
            for (Object line : ((JSONObject) shop).getJSONArray("carts")) ids.add(((JSONObject) line).getString("cartId"));
        }
        return ids.toJSONString();
    }

    /** An order of 4 apples (3.50) and 2 pears (2.80), to the user's default address. */
    private JSONObject order() {
        String ids = cart("101", "4", "102", "2");
        // addressId 1 is sent as the user's address. The returned data holds the orderId and
        // totalAmount that pay() and stored() use.
        return JSON.parseObject(post("/api/order/create", "token=" + token + "&addressId=1&ids=" + ids)).getJSONObject("data");
    }

    private JSONObject stored(JSONObject order) {
        // Looks up the server's own record for the order by orderId; fields such as status,
        // payMode, orderNo and payNo are read from it after each step.
        return server.find("orders", "orderId", order.getString("orderId"));
    }

    private static OrderPayActivity pay(JSONObject order) {
        // The pay screen gets a parcelable bean with only orderId and totalAmount set.
        CreateOrderBean.DataBean bean = new CreateOrderBean.DataBean();
        bean.setOrderId(order.getString("orderId"));
        bean.setTotalAmount(order.getString("totalAmount"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
        intent.putExtra(OrderPayActivity.ORDER_BEAN, bean);
        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();
        // _bean is only set once the screen has loaded, so the test waits before pressing
        // anything.
        waitFor(() -> activity._bean != null);
        return activity;
    }

    private static void choose(OrderPayActivity activity, String mode) {
        // Each laid-out row of the mode list is a CheckBox labelled with its mode, and the one
        // whose text matches is clicked. Only laid-out children are searched, so the mode must be
        // on screen.
        ListView modes = activity.findViewById(R.id.data_lv);
        for (int i = 0; i < modes.getChildCount(); i++) {
            CheckBox box = (CheckBox) modes.getChildAt(i);
            if (mode.equals(box.getText().toString())) box.performClick();
        }
        // Idling runs the work the click posted before the pay button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static OrderDetailActivity detail(JSONObject order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderId", order.getString("orderId"));
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The status label stays empty until the order request returns, so a non-empty label ends
        // the wait.
        waitFor(() -> !text(activity, R.id.order_status_tv).isEmpty());
        return activity;
    }

    @Test
    public void confirmShowsTheCartLinesAddressAndTotalAndMakesTheOrder() {
        // ids is taken before sku 106 is added, so the 106 line is in the cart but not in the
        // order.
        String ids = cart("101", "4", "102", "2");
        post("/api/cart/add", "token=" + token + "&skuId=106&num=1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("ids", ids);
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        waitFor(() -> !text(activity, R.id.total_price_tv).isEmpty() && !text(activity, R.id.name_tv).isEmpty());
        // Only the two chosen lines count: 4 × 3.50 + 2 × 2.80 = 19.60, and two rows show.
        assertEquals("€ 19.60", text(activity, R.id.total_price_tv));
        assertEquals(2, ((ListView) activity.findViewById(R.id.data_lv)).getCount());
        assertEquals("小易", text(activity, R.id.name_tv));
        assertEquals("Calle de Alcalá 20, 3º B, Madrid, Madrid, 28014", text(activity, R.id.address_tv));

        // Confirm creates the order on the server, finishes, and starts OrderPayActivity with a
        // bean carrying 19.60 and the new order id.
        click(activity, R.id.confirm_bt);
        waitFor(activity::isFinishing);
        Intent started = nextStarted();
        assertEquals(OrderPayActivity.class.getName(), started.getComponent().getClassName());
        CreateOrderBean.DataBean bean = started.getParcelableExtra(OrderPayActivity.ORDER_BEAN);
        assertEquals("19.60", bean.getTotalAmount());
        // The new order has status 0, and the cart keeps only the line left out of ids, sku 106.
        assertEquals(0, server.find("orders", "orderId", bean.getOrderId()).getIntValue("status"));
        assertEquals(1, server.list("carts").size());
        assertEquals("106", server.list("carts").get(0).getString("skuId"));
    }

    @Test
    public void cashOnDeliveryAndOfflinePayMoveTheOrderOnAndCloseThePayScreen() {
        String[] modes = {"货到付款", "线下支付"};
        // Each pass calls order() again, signing in and filling the cart anew, so each mode pays
        // its own fresh order.
        for (String mode : modes) {
            JSONObject order = order();
            OrderPayActivity activity = pay(order);
            assertEquals("€ 19.60", text(activity, R.id.price_tv));
            choose(activity, mode);
            click(activity, R.id.confirm_pay_bt);
            waitFor(activity::isFinishing);
            assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
            // Both offline modes move the order to status 1 and store the chosen label as payMode.
            assertEquals(1, stored(order).getIntValue("status"));
            assertEquals(mode, stored(order).getString("payMode"));
        }
    }

    @Test
    public void payWithoutAModeAsksForOneAndAPaidOrderIsRefused() {
        JSONObject order = order();
        OrderPayActivity activity = pay(order);
        // With no mode chosen, the press only shows a toast and the screen stays open.
        click(activity, R.id.confirm_pay_bt);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The order is paid on the server through order/payto, which leaves the payMode asserted
        // below. The screen's own offline pay then gets the already-paid toast and stays open.
        post("/api/order/payto", "token=" + token + "&orderId=" + order.getString("orderId"));
        choose(activity, "线下支付");
        click(activity, R.id.confirm_pay_bt);
        waitFor(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals("货到付款", stored(order).getString("payMode"));
    }

    @Test
    public void onlinePayPostsTheGatewayFormAndLeavesTheOrderUnpaid() {
        JSONObject order = order();
        OrderPayActivity activity = pay(order);
        choose(activity, "在线支付");
        click(activity, R.id.confirm_pay_bt);
        Intent started = nextStarted();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/pay/redsys", started.getStringExtra("form_action"));
        assertEquals("HMAC_SHA256_V1", started.getStringExtra("Ds_SignatureVersion"));
        assertFalse(started.getStringExtra("Ds_Signature").isEmpty());
        // Ds_MerchantParameters is Base64-encoded JSON. Its amount is in cents, so 19.60 becomes
        // 1960, and its order reference is the stored orderNo.
        JSONObject parameters = JSON.parseObject(new String(Base64.decode(started.getStringExtra("Ds_MerchantParameters"), Base64.DEFAULT)));
        assertEquals(stored(order).getString("orderNo"), parameters.getString("DS_MERCHANT_ORDER"));
        assertEquals("1960", parameters.getString("DS_MERCHANT_AMOUNT"));

        PayActivity gateway = Robolectric.buildActivity(PayActivity.class, started).setup().get();
        assertEquals("在线支付", text(gateway, R.id.title_titlebar_tv));
        // Leaving the gateway page finishes only that page: the pay screen stays open, and the
        // order keeps status 0 and an empty payMode.
        click(gateway, R.id.back_titlebar_iv);
        assertTrue(gateway.isFinishing());
        assertFalse(activity.isFinishing());
        assertEquals(0, stored(order).getIntValue("status"));
        assertEquals("", stored(order).getString("payMode"));
    }

    @Test
    public void orderListShowsTheOrdersAndARowOpensItsDetail() {
        JSONObject order = order();
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.data_lv);
        // The test waits for the one order to load, then idles so the row view exists before
        // getChildAt(0) reads it.
        waitFor(() -> list.getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getChildAt(0);
        assertEquals("易购鲜果店", ((TextView) row.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("19.60€", ((TextView) row.findViewById(R.id.tv_total_amount)).getText().toString());
        // The row's root_rl view takes the click and opens OrderDetailActivity with the order's
        // id.
        row.findViewById(R.id.root_rl).performClick();
        Intent started = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(order.getString("orderId"), started.getStringExtra("orderId"));
    }

    @Test
    public void orderDetailShowsTheOrderAndItsOperations() {
        JSONObject order = order();
        OrderDetailActivity activity = detail(order);
        // A status-0 order shows these labels and its orderNo, and only the first operation button
        // is visible.
        assertEquals("待付款", text(activity, R.id.order_status_tv));
        assertEquals(stored(order).getString("orderNo"), text(activity, R.id.order_number_tv));
        assertEquals("未支付", text(activity, R.id.pay_mode_tv));
        assertEquals("€ 19.60", text(activity, R.id.total_price_tv));
        ListView goods = activity.findViewById(R.id.data_lv);
        assertEquals(2, goods.getCount());
        // getView on the adapter builds row 0 without layout. The apple line shows a count of 4
        // and a price of 4 × 3.50 = 14.00.
        View apples = goods.getAdapter().getView(0, null, goods);
        assertEquals("红富士苹果", ((TextView) apples.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(" x 4", ((TextView) apples.findViewById(R.id.count_tv)).getText().toString());
        assertEquals("€ 14.00", ((TextView) apples.findViewById(R.id.price_tv)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.opeartion_two_bt).getVisibility());
        // The first operation reopens payment for the same order.
        click(activity, R.id.opeartion_one_bt);
        Intent started = nextStarted();
        assertEquals(OrderPayActivity.class.getName(), started.getComponent().getClassName());
        CreateOrderBean.DataBean bean = started.getParcelableExtra(OrderPayActivity.ORDER_BEAN);
        assertEquals(order.getString("orderId"), bean.getOrderId());

        // The test writes status 3 on the stored record and opens a new detail screen. That screen
        // shows the received-order state: the first button is hidden and the second starts
        // CommitEvaluteActivity with the orderId.
        stored(order).put("status", 3);
        OrderDetailActivity received = detail(order);
        assertEquals("待评价", text(received, R.id.order_status_tv));
        assertEquals(View.GONE, received.findViewById(R.id.opeartion_one_bt).getVisibility());
        click(received, R.id.opeartion_two_bt);
        started = nextStarted();
        assertEquals(CommitEvaluteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(order.getString("orderId"), started.getStringExtra("orderId"));
    }

    @Test
    public void copyPutsTheOrderAndPayNumbersOnTheClipboard() {
        JSONObject order = order();
        // offlinePay is posted first so the order has a payNo to copy.
        post("/api/order/offlinePay", "token=" + token + "&orderId=" + order.getString("orderId"));
        OrderDetailActivity activity = detail(order);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy button replaces the primary clip, so the clip is read right after each click.
        click(activity, R.id.copy_order_number_tv);
        assertEquals(stored(order).getString("orderNo"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(activity, R.id.copy_pay_number_tv);
        assertEquals(stored(order).getString("payNo"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewOfAReceivedOrderIsStored() {
        JSONObject order = order();
        // The order is put at status 3 on the stored record before the review screen opens.
        stored(order).put("status", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommitEvaluteActivity.class);
        intent.putExtra("orderId", order.getString("orderId"));
        CommitEvaluteActivity activity = Robolectric.buildActivity(CommitEvaluteActivity.class, intent).setup().get();
        ((TextView) activity.findViewById(R.id.evalute_et)).setText("苹果很甜");
        // Text without a rating is refused with a toast.
        click(activity, R.id.commit_bt);
        waitFor(() -> "请选择评分".equals(ShadowToast.getTextOfLatestToast()));
        ((RatingBar) activity.findViewById(R.id.star_rb)).setRating(4);
        // With a rating of 4, submitting finishes the screen, stores one review with star 4 and
        // the text, and moves the order to status 4.
        click(activity, R.id.commit_bt);
        waitFor(activity::isFinishing);
        List<JSONObject> reviews = new ArrayList<>(server.list("reviews"));
        assertEquals(1, reviews.size());
        assertEquals(4, reviews.get(0).getIntValue("star"));
        assertEquals("苹果很甜", reviews.get(0).getString("content"));
        assertEquals(4, stored(order).getIntValue("status"));
    }
}
