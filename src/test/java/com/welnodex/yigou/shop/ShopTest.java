/*
 * Robolectric tests of the shop screens, run against the test server from ShopTestBase. detail()
 * builds a shop's detail screen for shop "1" at a given starting index. tab() switches that
 * screen's TabHost and returns the intent behind a tab, and the tests build each tab activity from
 * that intent themselves. The tests cover the shop list tab with its category filter, the detail
 * screen's tabs, search, scan and cart buttons, scanning with or without the camera permission and
 * a login, the products page's cart buttons (including with the server stopped), the categories
 * tree, and the shop profile. row() lets the cell checks wait for RecyclerView layout.
 */
package com.welnodex.yigou.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renny.zxing.Activity.CaptureActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.ShopTestBase;
import com.welnodex.yigou.cart.new_cart.NewCartActivity;
import com.welnodex.yigou.category.ProductDetailActivity;
import com.welnodex.yigou.category.SecondCategoryActivity;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.main.MainActivity;
import com.welnodex.yigou.main.SearchActivity;
import com.welnodex.yigou.shop.adapter.shop.LevelSonAdapter;
import com.welnodex.yigou.shop.bean.SortListBean;
import com.welnodex.yigou.shop.bean.category_list.CategoryListSon;
import com.welnodex.yigou.shop.view.CategoryListActivity;
import com.welnodex.yigou.shop.view.MainPageShopActivity;
import com.welnodex.yigou.shop.view.ShopCartActivity;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.welnodex.yigou.utils.view.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ShopTest extends ShopTestBase {

    /** The view of a list's row, once the list has laid it out. */
    private static View row(RecyclerView list, int position) {
        // A holder exists only once the list has laid out that position. The lookup is repeated
        // after the wait because the holder is not kept.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** A shop's detail as the shop list opens it. */
    private static ShopDetailActivity detail(int index) {
        // These are the extras the shop list puts on its intent: shop id, shop name and the
        // starting index.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra(ShopDetailActivity.SHOP_ID, "1").putExtra("name", "易购鲜果店").putExtra("index", index);
        return Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
    }

    /** The intent that the detail's tab at index holds. */
    private static Intent tab(ShopDetailActivity detail, int index) {
        TabHost tabHost = detail.findViewById(R.id.tab_BinHaiBureau);
        // The tab must be made current before its spec can be read. The spec's content intent is
        // the one the TabHost would launch for that tab.
        tabHost.setCurrentTab(index);
        ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(tabHost).getCurrentTabSpec());
        return spec.getContentAsIntent();
    }

    @Test
    public void shopsTabListsCategoriesAndTheShopsOfTheChosenOne() {
        login("13800000091");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.shop_page_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper has idled, the current activity of the local manager is the shop list
        // that the click switched to.
        ShopListActivity shops = (ShopListActivity) main.getLocalActivityManager().getCurrentActivity();
        RecyclerView categories = shops.findViewById(R.id.recyclerCategory);
        RecyclerView list = shops.findViewById(R.id.recyclerShops);
        // Before any choice the list holds 3 shops. There are 4 categories, the first being the
        // all-shops entry, and the first shop row shows 4 goods side by side.
        waitFor(() -> categories.getAdapter() != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("全部商铺", text(row(categories, 0), R.id.name_rb));
        assertEquals(4, ((HorizontalListView) row(list, 0).findViewById(R.id.shops_lv)).getAdapter().getCount());

        // Choosing category 2 narrows the list to one shop and checks that category's button. The
        // sales figure comes from the server.
        row(categories, 2).findViewById(R.id.name_rb).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "易购超市".equals(text(row(list, 0), R.id.shop_name_tv)));
        assertTrue(((RadioButton) row(categories, 2).findViewById(R.id.name_rb)).isChecked());
        assertEquals("3560", text(row(list, 0), R.id.shop_sale_tv));

        // Entering a shop passes its id "2", its name and index 0 under the same keys that
        // detail() uses.
        row(list, 0).findViewById(R.id.enter_shop_tv).performClick();
        Intent intent = shadowOf(shops).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("SHOP_ID"));
        assertEquals("易购超市", intent.getStringExtra("name"));
        assertEquals(0, intent.getIntExtra("index", -1));
        // The looper is idled at the end so that work posted by the click runs within this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailTabsSearchScanAndCart() {
        login("13800000092");
        ShopDetailActivity detail = detail(0);
        TabHost tabHost = detail.findViewById(R.id.tab_BinHaiBureau);
        // Tabs 0 to 2 hold these activities, and each tab gets the detail's shop id as SHOP_ID_F.
        Class<?>[] pages = {ShopCartActivity.class, CategoryListActivity.class, MainPageShopActivity.class};
        for (int i = 0; i < pages.length; i++) {
            Intent page = tab(detail, i);
            assertEquals(pages[i].getName(), page.getComponent().getClassName());
            assertEquals("1", page.getStringExtra("SHOP_ID_F"));
        }
        // Opened from a shop's label (index 0) on the profile; the categories tab comes last.
        assertTrue(((RadioButton) detail.findViewById(R.id.main_page_rb)).isChecked());
        // The buttons map to tabs 0, 2 and 1 in that order: main_page_rb opens tab 2 and
        // shopping_cart_rb opens tab 1. Each button is checked after its click.
        int[] buttons = {R.id.main_cart_rb, R.id.main_page_rb, R.id.shopping_cart_rb};
        int[] shown = {0, 2, 1};
        for (int i = 0; i < buttons.length; i++) {
            detail.findViewById(buttons[i]).performClick();
            assertEquals(shown[i], tabHost.getCurrentTab());
            assertTrue(((RadioButton) detail.findViewById(buttons[i])).isChecked());
        }
        detail.findViewById(R.id.search_rl).performClick();
        assertEquals(SearchActivity.class.getName(), started(detail));

        // With the camera granted, the scan starts for a result. The scanner is built from that
        // same intent, and what it delivers for "102" is passed back, so a logged-in user lands on
        // product 102.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.scan_rl).performClick();
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        scanner.deliver("102");
        shadowOf(detail).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent product = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("102", product.getStringExtra("GOOD_ID"));

        assertEquals(View.VISIBLE, detail.findViewById(R.id.imageBtn_cart).getVisibility());
        detail.findViewById(R.id.imageBtn_cart).performClick();
        Intent cart = shadowOf(detail).getNextStartedActivity();
        assertEquals(NewCartActivity.class.getName(), cart.getComponent().getClassName());
        // The cart button passes "1" under the "if" key.
        assertEquals("1", cart.getStringExtra("if"));

        // Back leaves the shop only, not the app.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void scanAsksForTheCameraAndALoginFirst() {
        // This test has no login and no camera permission. Robolectric records the permission
        // request as an activity started for a result with the request-permissions action. The
        // dialog's positive button then opens this package's settings page.
        ShopDetailActivity detail = detail(1);
        // A camera refused for good: the dialog leads to the app's settings page.
        detail.findViewById(R.id.scan_rl).performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(detail).getNextStartedActivityForResult().intent.getAction());
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.welnodex.yigou", settings.getDataString());

        // A scan without a login asks to log in instead of opening the good.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.scan_rl).performClick();
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The scan result is built by hand with the barCode extra. Without a login, an AlertDialog
        // asks the user to log in, and its positive button opens LoginActivity.
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("barCode", "102"));
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您当前未登录，无法查看商品，请登录后尝试", shadowOf(login).getMessage().toString());
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), started(detail));
    }

    @Test
    public void productsPageShowsTheShopsGoodsWithCartButtons() {
        login("13800000093");
        // The hub is built first because the waits below read MainActivity.badge1.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = tab(detail(0), 0);
        ShopCartActivity page = Robolectric.buildActivity(ShopCartActivity.class, intent).setup().get();
        RecyclerView grid = page.findViewById(R.id.recycle_recomm);
        // Shop 1 sells 7 goods, and row 0 is sku 101.
        waitFor(() -> grid.getAdapter().getItemCount() == 7);
        assertEquals("红富士苹果", text(row(grid, 0), R.id.textView_name));

        // The steps are the same as on the home page. Add puts in 2, add again makes 4, minus goes
        // back to 2 and shows delete, and minus at 2 removes the line and hides the badge.
        row(grid, 0).findViewById(R.id.btn_add_cart).performClick();
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null && "删除".equals(text(row(grid, 0), R.id.btn_plus))
                && MainActivity.badge1.getVisibility() == View.VISIBLE);
        assertEquals(2, cartLine("101").getIntValue("num"));
        row(grid, 0).findViewById(R.id.btn_add).performClick();
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null && "4".equals(text(row(grid, 0), R.id.textView_num)));
        assertEquals(4, cartLine("101").getIntValue("num"));

        row(grid, 0).findViewById(R.id.btn_plus).performClick();
        waitFor(() -> cartLine("101") != null && cartLine("101").getIntValue("num") == 2);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null && "删除".equals(text(row(grid, 0), R.id.btn_plus)));
        row(grid, 0).findViewById(R.id.btn_plus).performClick();
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null
                && row(grid, 0).findViewById(R.id.btn_add_cart).getVisibility() == View.VISIBLE);
        assertNull(cartLine("101"));
        waitFor(() -> MainActivity.badge1.getVisibility() == View.GONE);

        // Tapping ll_out on row 1 opens the detail page of good 102.
        row(grid, 1).findViewById(R.id.ll_out).performClick();
        Intent product = shadowOf(page).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("102", product.getStringExtra("GOOD_ID"));
    }

    @Test
    public void cartButtonsCloseTheirDialogAndSayWhyWhenTheServerFails() {
        login("13800000095");
        Robolectric.buildActivity(MainActivity.class).setup();
        ShopCartActivity page = Robolectric.buildActivity(ShopCartActivity.class, tab(detail(0), 0)).setup().get();
        RecyclerView grid = page.findViewById(R.id.recycle_recomm);
        waitFor(() -> grid.getAdapter().getItemCount() == 7);
        row(grid, 0).findViewById(R.id.btn_add_cart).performClick();
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null && "删除".equals(text(row(grid, 0), R.id.btn_plus))
                && MainActivity.badge1.getVisibility() == View.VISIBLE);

        // From here the minus and add buttons each meet a stopped server. The toasts are reset
        // first so that an older toast cannot satisfy the wait. Each press must end with the
        // network-error note and no dialog showing.
        server.stop();
        int[] buttons = {R.id.btn_plus, R.id.btn_add};
        for (int button : buttons) {
            ShadowToast.reset();
            row(grid, 0).findViewById(button).performClick();
            waitFor(() -> NetUtils.NetRequestStatus.NETWORK_ERROR.getNote().equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void productsPageWithoutALoginAsksToLogIn() {
        // With no login, the products page shows the login dialog instead of goods, and its grid
        // stays empty.
        Intent intent = tab(detail(0), 0);
        ShopCartActivity page = Robolectric.buildActivity(ShopCartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您当前未登录，无法查看商品，请登录后尝试", shadowOf(login).getMessage().toString());
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), started(page));
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recycle_recomm)).getAdapter().getItemCount());
    }

    @Test
    public void categoriesPageShowsTheShopsTreeAndALogoOpensItsGoods() {
        login("13800000094");
        Intent intent = tab(detail(0), 1);
        CategoryListActivity page = Robolectric.buildActivity(CategoryListActivity.class, intent).setup().get();
        RecyclerView left = page.findViewById(R.id.recycler_left_shop);
        RecyclerView right = page.findViewById(R.id.recycler_right_shop);
        // The right-hand list gets its adapter once the tree has loaded. The left list holds 2 top
        // categories, and the first card on the right has 2 items.
        waitFor(() -> right.getAdapter() != null);
        assertEquals(2, left.getAdapter().getItemCount());
        assertEquals("水果", text(row(right, 0), R.id.tv_name_level2));
        RecyclerView items = row(right, 0).findViewById(R.id.recycler_items);
        assertEquals(2, items.getAdapter().getItemCount());

        // The fruit button is captured before row 1 is tapped. It is tapped again at once, before
        // the relayout, and the right-hand list still ends on the second category.
        View fruit = row(left, 0).findViewById(R.id.name_rb);
        row(left, 1).findViewById(R.id.name_rb).performClick();
        // A second tap before the list has laid out again has no position yet: it is let go.
        fruit.performClick();
        waitFor(() -> "饮料".equals(text(row(right, 0), R.id.tv_name_level2)));
        RecyclerView drinks = row(right, 0).findViewById(R.id.recycler_items);
        assertEquals("果汁", text(row(drinks, 0), R.id.tv_name_level3));
        // Tapping an item's logo opens SecondCategoryActivity with content mode on, the category's
        // name, index 1, and the sort ids "32" and "321" as the tab list.
        row(drinks, 0).findViewById(R.id.iv_logo_level3).performClick();
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(SecondCategoryActivity.class.getName(), goods.getComponent().getClassName());
        assertTrue(goods.getBooleanExtra("CATEGORY_CONTENT", false));
        assertEquals("饮料", goods.getStringExtra("CATEGORY_NAME"));
        assertEquals(1, goods.getIntExtra("CATEGORY_INDEX", -1));
        ArrayList<SortListBean.DataBean> tabs = goods.getParcelableArrayListExtra("CATEGORY_LIST");
        assertEquals("32", tabs.get(0).getSortId());
        assertEquals("321", tabs.get(1).getSortId());
    }

    @Test
    public void aCardWithoutSonsShowsNoneOfTheCardBefore() {
        // Here the right-hand list gets a hand-made adapter. A card with one son shows one nested
        // item. After the card is swapped for one without sons and the adapter is notified, the
        // rebound row must show no items.
        CategoryListActivity page = Robolectric.buildActivity(CategoryListActivity.class).setup().get();
        RecyclerView right = page.findViewById(R.id.recycler_right_shop);
        List<CategoryListSon> cards = new Gson().fromJson("[{categoryName:'水果',sons:[{categoryName:'苹果'}]}]",
                new TypeToken<List<CategoryListSon>>() {}.getType());
        right.setLayoutManager(new GridLayoutManager(page, 1));
        right.setAdapter(new LevelSonAdapter(page, cards));
        assertEquals(1, ((RecyclerView) row(right, 0).findViewById(R.id.recycler_items)).getChildCount());

        cards.set(0, new Gson().fromJson("{categoryName:'饮料'}", CategoryListSon.class));
        right.getAdapter().notifyDataSetChanged();
        waitFor(() -> "饮料".equals(text(row(right, 0), R.id.tv_name_level2)));
        assertEquals(0, ((RecyclerView) row(right, 0).findViewById(R.id.recycler_items)).getChildCount());
    }

    @Test
    public void categoriesPageShowsRefusalsAndAsksGuestsToLogIn() {
        // Shop id 99 is unknown to the server, and the screen says so in a toast.
        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), CategoryListActivity.class)
                .putExtra(CategoryListActivity.SHOP_ID_1, "99");
        Robolectric.buildActivity(CategoryListActivity.class, unknown).setup();
        waitFor(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));

        CategoryListActivity page = Robolectric.buildActivity(CategoryListActivity.class, tab(detail(0), 1)).setup().get();
        RecyclerView right = page.findViewById(R.id.recycler_right_shop);
        waitFor(() -> right.getAdapter() != null);
        RecyclerView items = row(right, 0).findViewById(R.id.recycler_items);
        // A guest who taps an item's logo gets the login dialog, and its positive button opens
        // LoginActivity.
        row(items, 0).findViewById(R.id.iv_logo_level3).performClick();
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), started(page));
    }

    @Test
    public void shopListLoadsForAGuestToo() {
        // No login is needed for the shop list: 3 shops and 4 categories load.
        ShopListActivity shops = Robolectric.buildActivity(ShopListActivity.class).setup().get();
        RecyclerView list = shops.findViewById(R.id.recyclerShops);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals(4, ((RecyclerView) shops.findViewById(R.id.recyclerCategory)).getAdapter().getItemCount());
    }

    @Test
    public void profilePageShowsTheShop() {
        Intent intent = tab(detail(0), 2);
        // The decor view lets text() search the whole window of the profile page.
        View page = Robolectric.buildActivity(MainPageShopActivity.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> "易购鲜果店".equals(text(page, R.id.shop_name_tv)));
        assertEquals("每日新到的水果和果汁，产地直供。", text(page, R.id.shop_desc_tv));
        assertEquals("910001001", text(page, R.id.tv_phone_shop));
        assertEquals("fruit@shop.example", text(page, R.id.tv_email_shop));
        assertEquals("Calle de Alcalá 120, Madrid", text(page, R.id.tv_address_shop));
    }
}
