/*
 * Robolectric tests of the home page that MainActivity hosts in its local activity manager, run
 * against the test server from ShopTestBase. home() builds the hub and returns only after the
 * category request has filled the tab strip. page() reaches a pager page through the tag its
 * fragment gets, and pullUp() fakes the drag that asks a page for more goods. first() and
 * firstShows() read the first goods cell and tolerate the moments when the grid is being laid out
 * again. The cart tests read the results in three places: the server's cart lines through
 * cartLine(), the cell labels, and the static MainActivity.badge1.
 */
package com.welnodex.yigou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.welnodex.yigou.R;
import com.welnodex.yigou.ShopTestBase;
import com.welnodex.yigou.category.SecondCategoryActivity;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.shop.bean.SortListBean;
import com.welnodex.yigou.utils.view.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class MainPageNewActivityTest extends ShopTestBase {

    /** The launcher hub, whose home tab shows the home page once the categories have come. */
    private MainPageNewActivity home() {
        // setup() drives create, start and resume, so by the time it returns the hub has already
        // started its tab activities. The cast below relies on the home tab being registered in
        // the local activity manager under MainPageNewActivity's class name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPageNewActivity home = (MainPageNewActivity) main.getLocalActivityManager()
                .getActivity(MainPageNewActivity.class.getName());
        TabLayout tabs = home.findViewById(R.id.category_tl);
        // Four tabs is what the server's category list yields. Waiting for them means the category
        // request has returned before any test reads a page or a tab title.
        waitFor(() -> tabs.getTabCount() == 4);
        return home;
    }

    /** The view of the pager's page at position, once it is made. */
    private static View page(MainPageNewActivity home, int position) {
        // This is the tag FragmentPagerAdapter gives each fragment it adds: "android:switcher:",
        // then the container id, then the item id. With the default getItemId the item id is the
        // position, so position 0 gives "android:switcher:" + R.id.vp + ":0".
        String tag = "android:switcher:" + R.id.vp + ":" + position;
        // Both checks are needed. A fragment can be found by its tag before onCreateView has run,
        // and until then getView() is null.
        waitFor(() -> {
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getView() != null;
        });
        return home.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Drags the page's refresh layout up from the bottom of its content, as for the next page. */
    private static void pullUp(View page) {
        ViewGroup refresh = page.findViewById(R.id.refreshLayout);
        View content = refresh.getChildAt(0);
        // The content is scrolled far past any real height so that scrollTo leaves it at its
        // bottom. The upward drag that follows then starts from the end of the list, which is
        // where a pull for the next page begins.
        content.scrollTo(0, 100000);
        // All four events share t as their down time, which makes them one gesture. Their event
        // times step 50 ms apart.
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y=400, moves up to 300 and then to 200, and lifts at 200. That
        // is a 200 px upward drag along a fixed x of 100.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    /** The first cell of a goods grid, null while the grid is being laid out again. */
    private static View first(RecyclerView grid) {
        // This returns null while adapter changes are still waiting for a layout pass, for example
        // right after a notify. Callers therefore check for null and poll again instead of
        // failing.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    private static boolean firstShows(RecyclerView grid, int id, String text) {
        // The text is read inside the first cell. While no cell is bound the result is false
        // rather than a NullPointerException, so the method can serve as a waitFor condition
        // during relayouts.
        return first(grid) != null && text.equals(text(first(grid), id));
    }

    @Test
    public void categoryTabsComeFromTheServerAndSearchOpensSearch() {
        MainPageNewActivity home = home();
        TabLayout tabs = home.findViewById(R.id.category_tl);
        // These are the titles the server sends, in the order it sends them. Tab i must carry name
        // i.
        String[] names = {"推荐", "水果生鲜", "粮油调味", "休闲零食"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }
        // A swipe of the pager selects its tab.
        ((ViewPager) home.findViewById(R.id.vp)).setCurrentItem(2);
        // Only the pager was moved, yet tab 2 is selected, so the tab strip follows the pager.
        assertEquals(2, tabs.getSelectedTabPosition());
        home.findViewById(R.id.search_rl).performClick();
        // Idling runs the main looper's pending work, so a start that the click posted has
        // happened before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendTabShowsFlashSalesBlocksAndPagedGoods() {
        MainPageNewActivity home = home();
        View page = page(home, 0);
        RecyclerView grid = page.findViewById(R.id.recycle_recomm);
        RecyclerView blocks = page.findViewById(R.id.recycleView_recom);
        HorizontalListView flashSale = page.findViewById(R.id.flash_sale_lv);
        // All three conditions come from the same load of the recommend page: 18 goods in the
        // first page of the grid, 3 blocks, and the today-sale section shown.
        waitFor(() -> grid.getAdapter().getItemCount() == 18 && blocks.getAdapter().getItemCount() == 3
                && page.findViewById(R.id.today_buy_root_rl).getVisibility() == View.VISIBLE);
        // The sale that ended is left out: the soonest live one shows its three goods.
        assertEquals(3, flashSale.getAdapter().getCount());
        // The shown end time is kept for comparison. next_tv moves to the next live sale, which
        // changes both the end time and the goods count, from 3 to 2.
        String firstEnd = text(page, R.id.today_time_tv);
        page.findViewById(R.id.next_tv).performClick();
        assertNotEquals(firstEnd, text(page, R.id.today_time_tv));
        assertEquals(2, flashSale.getAdapter().getCount());

        page.findViewById(R.id.img_bnt_enter).performClick();
        assertEquals(QiangGouActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The first pull adds the next page, taking the grid from 18 goods to 25 (7 more). The
        // second pull finds nothing left: the toast appears and the count stays at 25.
        pullUp(page);
        waitFor(() -> grid.getAdapter().getItemCount() == 25);
        pullUp(page);
        waitFor(() -> "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(25, grid.getAdapter().getItemCount());
    }

    @Test
    public void categoryTabShowsSubCategoriesSeasonGoodsAndItsGoods() {
        MainPageNewActivity home = home();
        ((TabLayout) home.findViewById(R.id.category_tl)).getTabAt(1).select();
        View page = page(home, 1);
        GridView subCategories = page.findViewById(R.id.hot_data_gv);
        RecyclerView season = page.findViewById(R.id.hot_pin_data_lv);
        RecyclerView goods = page.findViewById(R.id.recycle_recomm);
        // The category page is ready once all three lists have loaded: 2 sub-categories, 3 season
        // goods and 9 goods.
        waitFor(() -> subCategories.getAdapter().getCount() == 2 && season.getAdapter().getItemCount() == 3
                && goods.getAdapter().getItemCount() == 9);
        assertEquals(View.VISIBLE, page.findViewById(R.id.hot_category_rl).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.hot_pin_rl).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.new_season_rl).getVisibility());
        // Child 0 of the horizontal list is a container that holds one view per hot good. Its
        // three children must appear in the order the server sent them.
        ViewGroup hot = (ViewGroup) ((HorizontalListView) page.findViewById(R.id.hot_pin_data_lv1)).getChildAt(0);
        assertEquals(3, hot.getChildCount());
        assertEquals("红富士苹果", text(hot.getChildAt(0), R.id.name_tv));
        assertEquals("脐橙", text(hot.getChildAt(1), R.id.name_tv));
        assertEquals("生菜", text(hot.getChildAt(2), R.id.name_tv));

        // The adapter count alone is not enough before the click: getChildAt(1) is null until the
        // grid has laid out its views.
        waitFor(() -> subCategories.getChildCount() == 2);
        // The click targets position 1, the second sub-category. The intent that follows carries
        // the whole sub-category list (2 entries), the clicked index 1 and that entry's name.
        subCategories.performItemClick(subCategories.getChildAt(1), 1, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SecondCategoryActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<SortListBean.DataBean> list = intent.getParcelableArrayListExtra(SecondCategoryActivity.CATEGORY_LIST);
        assertEquals(2, list.size());
        assertEquals(1, intent.getIntExtra(SecondCategoryActivity.CATEGORY_INDEX, -1));
        assertEquals("蔬菜", intent.getStringExtra(SecondCategoryActivity.CATEGORY_NAME));
    }

    @Test
    public void cartButtonsChangeTheCartAndTheBadge() {
        MainPageNewActivity home = home();
        View page = page(home, 0);
        RecyclerView grid = page.findViewById(R.id.recycle_recomm);
        waitFor(() -> first(grid) != null);
        // 红富士苹果 (sku 101) is sold from 2.
        first(grid).findViewById(R.id.btn_add_cart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        login("13800000001");
        first(grid).findViewById(R.id.btn_add_cart).performClick();
        // The first add puts in the minimum of 2. The badge shows 1, one shop in the cart, and the
        // minus button reads as delete because the count is at its minimum.
        waitFor(() -> firstShows(grid, R.id.textView_num, "2") && MainActivity.badge1.getVisibility() == View.VISIBLE);
        assertEquals(2, cartLine("101").getIntValue("num"));
        assertEquals("1", MainActivity.badge1.getText().toString());
        assertEquals("删除", text(first(grid), R.id.btn_plus));

        // One tap of add takes the count from 2 to 4, and the minus button turns back to "-". One
        // tap of minus returns it to 2 and to the delete label.
        first(grid).findViewById(R.id.btn_add).performClick();
        waitFor(() -> firstShows(grid, R.id.textView_num, "4") && firstShows(grid, R.id.btn_plus, "-"));
        first(grid).findViewById(R.id.btn_plus).performClick();
        waitFor(() -> firstShows(grid, R.id.btn_plus, "删除"));
        assertEquals(2, cartLine("101").getIntValue("num"));

        // At the minimum, the minus button removes the line altogether. The server then has no
        // line for sku 101, the cell shows its add-to-cart button again, and the badge is hidden.
        first(grid).findViewById(R.id.btn_plus).performClick();
        waitFor(() -> first(grid) != null && first(grid).findViewById(R.id.btn_add_cart).getVisibility() == View.VISIBLE);
        assertEquals(null, cartLine("101"));
        waitFor(() -> MainActivity.badge1.getVisibility() == View.GONE);
    }

    @Test
    public void deleteOnACategoryTabKeepsTheRestOfTheCart() {
        // Sku 107 is put in the cart through the server API before the UI starts, so the cart
        // opens holding another shop's line. login() returns an object whose token authorises the
        // request.
        post("/api/cart/add", "skuId=107&num=2&token=" + login("13800000001").getToken());
        MainPageNewActivity home = home();
        ((TabLayout) home.findViewById(R.id.category_tl)).getTabAt(1).select();
        View page = page(home, 1);
        RecyclerView goods = page.findViewById(R.id.recycle_recomm);
        waitFor(() -> first(goods) != null);
        first(goods).findViewById(R.id.btn_add_cart).performClick();
        // Two shops' goods in the cart now: the badge counts the shops.
        waitFor(() -> firstShows(goods, R.id.btn_plus, "删除") && "2".equals(MainActivity.badge1.getText().toString()));

        // Deleting sku 101 must leave exactly one cart line, 107 with its count of 2 unchanged.
        // The badge drops back to 1.
        first(goods).findViewById(R.id.btn_plus).performClick();
        waitFor(() -> cartLine("101") == null);
        assertEquals(1, server.list("carts").size());
        assertEquals(2, cartLine("107").getIntValue("num"));
        waitFor(() -> "1".equals(MainActivity.badge1.getText().toString()));
    }

    /** Pulls the page up for more: the pull runs, and ends once the request has failed. */
    private static void failPullUp(View page) {
        // The pull starts the request for more. waitForPullEnd then holds the test until the
        // refresh layout's pull has ended, which against a stopped server means after the request
        // has failed.
        pullUp(page);
        waitForPullEnd(page.findViewById(R.id.refreshLayout));
    }

    @Test
    public void withTheServerGoneCartButtonsAndPullsEndTheirDialogAndIndicator() {
        // Sku 101 is in the cart before the UI loads, so the first cell on both tabs starts at its
        // minimum and shows the delete label.
        post("/api/cart/add", "skuId=101&num=2&token=" + login("13800000001").getToken());
        MainPageNewActivity home = home();
        RecyclerView grid = page(home, 0).findViewById(R.id.recycle_recomm);
        waitFor(() -> firstShows(grid, R.id.btn_plus, "删除"));
        ((TabLayout) home.findViewById(R.id.category_tl)).getTabAt(1).select();
        View category = page(home, 1);
        RecyclerView goods = category.findViewById(R.id.recycle_recomm);
        waitFor(() -> firstShows(goods, R.id.btn_plus, "删除"));

        // From here every request meets a stopped server. Each button press and each pull must
        // still end, closing its dialog or indicator, and the network-failure toast must appear.
        server.stop();
        clickUntilDialogGoes(first(goods).findViewById(R.id.btn_plus));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        failPullUp(category);
        ((TabLayout) home.findViewById(R.id.category_tl)).getTabAt(0).select();
        // grid is the recommend page's list found earlier. Selecting tab 0 brings it back, and its
        // first cell is clicked again without looking the page up.
        clickUntilDialogGoes(first(grid).findViewById(R.id.btn_plus));
        clickUntilDialogGoes(first(grid).findViewById(R.id.btn_add));
        failPullUp(page(home, 0));
    }
}
