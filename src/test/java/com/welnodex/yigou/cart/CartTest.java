package com.welnodex.yigou.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welnodex.yigou.R;
import com.welnodex.yigou.ShopTestBase;
import com.welnodex.yigou.cart.new_cart.NewCartActivity;
import com.welnodex.yigou.cart.new_cart.NewCartDetailActivity;
import com.welnodex.yigou.category.AddCartActivity;
import com.welnodex.yigou.category.ConfirmOrderActivity;
import com.welnodex.yigou.category.ProductDetailActivity;
import com.welnodex.yigou.category.ShopCartActivity;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.main.MainActivity;
import com.welnodex.yigou.main.MainPageNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends ShopTestBase {

    /**
     * Session token of the user that cart() signs in; the cart posts send it, so it is only set
     * once cart() has run.
     */
    private String token;

    /** Signs a user in with these skus and quantities in the cart, in this order. */
    private void cart(String... skuNums) {
        // Arguments pair up as sku id then quantity, so an odd count would read past the end of
        // the array. With no arguments the user is only signed in, which is how the home-grid test
        // uses it.
        token = login("13800000001").getToken();
        for (int i = 0; i < skuNums.length; i += 2) {
            post("/api/cart/add", "skuId=" + skuNums[i] + "&num=" + skuNums[i + 1] + "&token=" + token);
        }
    }

    /** The launcher hub on its home tab, once the recommend page's goods grid has a cell. */
    private MainPageNewActivity home() {
        // setup() runs the hub through create, start and resume; its home page lives in the local
        // activity manager under its class name, not as a separately started activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageNewActivity home = (MainPageNewActivity) main.getLocalActivityManager()
                .getActivity(MainPageNewActivity.class.getName());
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<index>, so this
        // finds page 0 of the vp pager. The wait holds until that page's view exists and its
        // recommend grid has laid out at least one child, which needs the goods request to have
        // returned.
        String tag = "android:switcher:" + R.id.vp + ":0";
        waitFor(() -> {
            Fragment page = home.getSupportFragmentManager().findFragmentByTag(tag);
            return page != null && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.recycle_recomm)).getChildCount() > 0;
        });
        return home;
    }

    private static View row(RecyclerView list, int position) {
        // Returns null while the row is not laid out, so callers inside waitFor can poll without a
        // NullPointerException; rowShows checks for that before comparing the text.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static boolean rowShows(RecyclerView list, int position, int id, String value) {
        return row(list, position) != null && value.equals(text(row(list, position), id));
    }

    private NewCartDetailActivity cartDetail(int position) {
        // The position extra is a shop's index in the cart's shop list, the same index the cart
        // tab sends when a row is clicked. setClassName needs the app package so Robolectric can
        // resolve the activity.
        Intent intent = new Intent().putExtra("position", position);
        return Robolectric.buildActivity(NewCartDetailActivity.class,
                intent.setClassName("com.welnodex.yigou", NewCartDetailActivity.class.getName())).setup().get();
    }

    @Test
    public void aGoodFromTheHomeGridShowsAndTheSheetAddsTheChosenCount() {
        // With no pairs cart() only signs in, so the add button later opens the sheet instead of
        // the login screen.
        cart();
        MainPageNewActivity home = home();
        RecyclerView grid = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":0")
                .getView().findViewById(R.id.recycle_recomm);
        // Clicking the first grid cell records a start intent on the hub, and building
        // ProductDetailActivity from that intent passes on whatever extras the grid sent.
        click(row(grid, 0));
        Intent open = shadowOf(home).getNextStartedActivity();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        // The name arrives from a background request, so the test polls for it before reading the
        // price, rule and shop text.
        waitFor(() -> "红富士苹果".equals(text(detail, R.id.good_name_tv)));
        assertEquals("€ 3.50", text(detail, R.id.good_price_tv));
        assertEquals("2公斤起购", text(detail, R.id.good_rule_tv));
        assertEquals("易购鲜果店", text(detail, R.id.good_shop_tv));

        click(detail.findViewById(R.id.add_cart_bt));
        AddCartActivity sheet = Robolectric.buildActivity(AddCartActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView specs = sheet.findViewById(R.id.data_lv);
        // Idling lays out the spec list's rows, because getChildAt(1) is null before that. Picking
        // row 1 switches the price to that spec's 9.90 and updates the selected label.
        shadowOf(Looper.getMainLooper()).idle();
        specs.performItemClick(specs.getChildAt(1), 1, 1);
        assertEquals("€ 9.90", text(sheet, R.id.price_tv));
        assertEquals("已选：礼盒装", text(sheet, R.id.select_mode_tv));
        // Net one plus beyond the minus leaves the count at 4, and that exact count must reach the
        // server line for sku 901 after confirm.
        click(sheet.findViewById(R.id.plus_rl));
        click(sheet.findViewById(R.id.plus_rl));
        click(sheet.findViewById(R.id.minus_rl));
        assertEquals("4", text(sheet, R.id.count_tv));
        click(sheet.findViewById(R.id.confirm_add_bt));
        // The sheet finishes once the add request has returned; only then is the server's line
        // read.
        waitFor(sheet::isFinishing);
        assertEquals(4, cartLine("901").getIntValue("num"));
        // The home page's cart follows: one shop in the cart now.
        waitFor(() -> MainActivity.badge1.getVisibility() == View.VISIBLE && "1".equals(MainActivity.badge1.getText().toString()));
    }

    /**
     * Opens a product detail page directly. GOOD_ID carries the good id or a scanned code, and
     * skuid, when not null, picks the sku.
     */
    private static ProductDetailActivity detail(String goodId, String skuId) {
        return Robolectric.buildActivity(ProductDetailActivity.class,
                new Intent().setClassName("com.welnodex.yigou", ProductDetailActivity.class.getName())
                        .putExtra("GOOD_ID", goodId).putExtra("skuid", skuId)).setup().get();
    }

    @Test
    public void aScannedCodeOrSkuidPicksItsSkuAndUnknownCodesOrGuestsAreStopped() {
        // A 13-digit code as GOOD_ID with no skuid still resolves to a sku, shown by its price of
        // 9.90; good 110 with skuid 902 shows that sku's 22.00.
        ProductDetailActivity scanned = detail("8410000009013", null);
        waitFor(() -> "€ 9.90".equals(text(scanned, R.id.good_price_tv)));
        assertEquals("红富士苹果", text(scanned, R.id.good_name_tv));
        ProductDetailActivity recommended = detail("110", "902");
        waitFor(() -> "€ 22.00".equals(text(recommended, R.id.good_price_tv)));
        // Not signed in: the add button asks for a login.
        click(scanned.findViewById(R.id.add_cart_bt));
        assertEquals(LoginActivity.class.getName(), shadowOf(scanned).getNextStartedActivity().getComponent().getClassName());

        // An unknown id brings the server's error toast, and after that the add button starts
        // nothing.
        ProductDetailActivity unknown = detail("999", null);
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(unknown.findViewById(R.id.add_cart_bt));
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void theCartTabListsEachShopWithItsTotal() {
        // Two shops: sku 101 at 3.50 × 2 gives shop 0 its 7.0€ total, and sku 107 gives shop 1 its
        // 3.0€. Waiting on row 1 means both rows are bound before they are read.
        cart("101", "2", "107", "2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.shopping_cart_rb));
        NewCartActivity page = (NewCartActivity) main.getLocalActivityManager().getCurrentActivity();
        RecyclerView shops = page.findViewById(R.id.recycler_new_cart);
        waitFor(() -> rowShows(shops, 1, R.id.tv_total_amount, "3.0€"));
        assertEquals("易购鲜果店", text(row(shops, 0), R.id.tv_shop_name));
        assertEquals("7.0€", text(row(shops, 0), R.id.tv_total_amount));
        assertEquals("20", text(row(shops, 0), R.id.tv_min_buy));
        // badge1 counts shops, not items or lines, so two shops give 2.
        assertEquals("2", MainActivity.badge1.getText().toString());
        // On the tab there is no way back.
        assertEquals(View.GONE, page.findViewById(R.id.bar_back_tv).getVisibility());

        // A shop row opens NewCartDetailActivity with that row's own index, here 1.
        click(row(shops, 1));
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(NewCartDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    @Test
    public void plusAndMinusChangeTheServerAndTheHomeCartFollows() {
        // home() is built first, so its cart badge is live when the detail page later changes the
        // cart.
        cart("101", "2", "107", "2");
        home();
        waitFor(() -> "2".equals(MainActivity.badge1.getText().toString()));
        // Index 1 is the second shop, which holds only sku 107, so row 0 on this page is that
        // line.
        NewCartDetailActivity detail = cartDetail(1);
        RecyclerView lines = detail.findViewById(R.id.recycler_new_cart_detail);
        waitFor(() -> rowShows(lines, 0, R.id.tv_num_newDetail, "2"));
        assertEquals("易购超市", text(detail, R.id.textView));

        // Each press goes to the server and the row redraws from the answer. From 2, plus gives 4
        // and minus gives 2 again, so each press moves the count by 2.
        click(row(lines, 0).findViewById(R.id.tv_btnP));
        waitFor(() -> rowShows(lines, 0, R.id.tv_num_newDetail, "4"));
        assertEquals(4, cartLine("107").getIntValue("num"));
        click(row(lines, 0).findViewById(R.id.tv_btnM));
        waitFor(() -> rowShows(lines, 0, R.id.tv_num_newDetail, "2"));
        // A minus from 2 takes the line to zero: the server drops it and the list empties instead
        // of showing 0.
        click(row(lines, 0).findViewById(R.id.tv_btnM));
        waitFor(() -> lines.getAdapter().getItemCount() == 0);
        assertNull(cartLine("107"));
        // The shop has left the cart: the screen shows an empty cart, not the other shop.
        assertEquals("0.00 €", text(detail, R.id.tv_min_rest));
        assertFalse(detail.findViewById(R.id.btn_pay).isEnabled());
        // EventBusRefreshCart: the home page reloads its cart, one shop now.
        waitFor(() -> "1".equals(MainActivity.badge1.getText().toString()));
    }

    @Test
    public void theMinimumLineSaysWhatIsMissingMinusToZeroDropsALineAndPaySendsTheIds() {
        cart("101", "2", "102", "2");
        // The shop sells from 21 here, the cart holds 12.60; the last step reaches 21 exactly.
        server.find("shops", "shopId", "1").put("minBuyMomeny", "21");
        NewCartDetailActivity detail = cartDetail(0);
        RecyclerView lines = detail.findViewById(R.id.recycler_new_cart_detail);
        TextView min = detail.findViewById(R.id.tv_min_rest);
        // While the cart is short, the line shows 21 − 12.60 = 8.4 in gray. The wait also needs
        // row 1, so that its minus button can be pressed.
        waitFor(() -> "8.4€".equals(min.getText().toString()) && row(lines, 1) != null);
        assertEquals(Color.GRAY, min.getCurrentTextColor());

        // Row 1 is sku 102 at 2, so one minus removes it. That leaves 7.00 and a shortfall of 21 −
        // 7 = 14, and the remaining line moves to row 0.
        click(row(lines, 1).findViewById(R.id.tv_btnM));
        waitFor(() -> lines.getAdapter().getItemCount() == 1 && "14€".equals(min.getText().toString()));
        assertNull(cartLine("102"));
        assertEquals("红富士苹果", text(row(lines, 0), R.id.tv_spuName_newDetail));

        // Each plus adds 2 apples: 4 × 3.50 = 14 leaves 7 short, and 6 × 3.50 = 21 meets the
        // minimum. At that point the line shows 21.0€ in the tab_select color instead of gray, and
        // the test pins each text format exactly.
        click(row(lines, 0).findViewById(R.id.tv_btnP));
        waitFor(() -> "7€".equals(min.getText().toString()));
        click(row(lines, 0).findViewById(R.id.tv_btnP));
        waitFor(() -> "21.0€".equals(min.getText().toString()));
        assertEquals(detail.getResources().getColor(R.color.tab_select), min.getCurrentTextColor());

        // Pay sends only the remaining cart id, as a JSON array string in the ids extra, opens
        // ConfirmOrderActivity and finishes the detail page.
        click(detail.findViewById(R.id.btn_pay));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("[\"" + cartLine("101").getString("cartId") + "\"]", intent.getStringExtra("ids"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theShopCartOverlayShowsOneShopsItems() {
        cart("101", "2", "107", "2");
        // Shop 2 holds only sku 107. The overlay's SHOP_CART_ID limits the list to that shop, so
        // one line shows and sku 101 stays out.
        ShopCartActivity overlay = Robolectric.buildActivity(ShopCartActivity.class,
                new Intent().setClassName("com.welnodex.yigou", ShopCartActivity.class.getName())
                        .putExtra(ShopCartActivity.SHOP_CART_ID, "2")).setup().get();
        RecyclerView lines = overlay.findViewById(R.id.recycler_shop_cart);
        waitFor(() -> rowShows(lines, 0, R.id.tv_spuName_newDetail, "生菜"));
        assertEquals(1, lines.getAdapter().getItemCount());

        // A plus on the overlay changes only sku 107 on the server; sku 101 keeps its 2.
        click(row(lines, 0).findViewById(R.id.tv_btnP));
        waitFor(() -> rowShows(lines, 0, R.id.tv_num_newDetail, "4"));
        assertEquals(4, cartLine("107").getIntValue("num"));
        assertEquals(2, cartLine("101").getIntValue("num"));
        // Minus to zero takes the shop's last item out: the overlay empties.
        click(row(lines, 0).findViewById(R.id.tv_btnM));
        waitFor(() -> rowShows(lines, 0, R.id.tv_num_newDetail, "2"));
        click(row(lines, 0).findViewById(R.id.tv_btnM));
        waitFor(() -> lines.getAdapter().getItemCount() == 0);

        // Clicking fl_shop_cart closes the overlay.
        click(overlay.findViewById(R.id.fl_shop_cart));
        assertTrue(overlay.isFinishing());
    }
}
