/*
 * Robolectric tests for finding goods: the search screen and its history, search results with
 * sorting and paging, the category screens with and without tabs, the flash sale list and the
 * earlier home page with its banner. Screens are started with start, and the intent each one fires
 * is taken with next. Grids are read through their adapter's data with names, and pull gestures
 * are made from raw touch events by pullUp, pullDown and drag. Network failures are staged either
 * by pointing the request base at an unused local port in offline or by stopping the test server.
 * NetRequestConfig's base and MainActivity's static badge are shared across screens, so offline
 * must put the base back before returning.
 */
package com.welnodex.yigou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cunoraz.tagview.TagView;
import com.welnodex.yigou.R;
import com.welnodex.yigou.ShopTestBase;
import com.welnodex.yigou.category.CategoryActivity;
import com.welnodex.yigou.category.ProductDetailActivity;
import com.welnodex.yigou.category.SecondCategoryActivity;
import com.welnodex.yigou.category.SecondCategoryNoTabActivity;
import com.welnodex.yigou.main.bean.ProductBean;
import com.welnodex.yigou.mine.WebViewActivity;
import com.welnodex.yigou.shop.bean.SortListBean;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Search, search results, the category screens, flash sales, the earlier home page. */
public class FindGoodsTest extends ShopTestBase {

    @After
    public void idleClicks() {
        // ButterKnife's click debounce is static and is let go from the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Each call removes one recorded intent, so it returns null when the screen started
        // nothing (the empty-keyword check relies on this).
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The names of the goods a grid shows, in order. */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's private "mData" list by reflection, so the names cover every good in
        // the adapter, not only the rows laid out on screen.
        for (ProductBean.DataBean.ListBean good : (List<ProductBean.DataBean.ListBean>) ReflectionHelpers.getField(grid.getAdapter(), "mData")) {
            names.add(good.getSpuName());
        }
        return names;
    }

    private static List<String> tags(TagView tags) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            // TagView's children are taken to be TextViews in display order, so the list shows the
            // tags as the user sees them.
            words.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return words;
    }

    /** Drags the refresh layout up from the bottom of its list, as for the next page. */
    private static void pullUp(ViewGroup refresh) {
        RecyclerView list = (RecyclerView) refresh.getChildAt(0);
        // Scrolling to the last item puts the list at its bottom, so an upward drag is read as a
        // load-more rather than a scroll.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A negative step moves the finger upward.
        drag(refresh, -100);
    }

    /** Drags the refresh layout down from the top of its list, as for a refresh. */
    private static void pullDown(ViewGroup refresh) {
        ((RecyclerView) refresh.getChildAt(0)).scrollToPosition(0);
        // A positive step moves the finger downward, with the list already at its top so the drag
        // is read as a refresh.
        drag(refresh, 100);
    }

    private static void drag(ViewGroup refresh, int step) {
        // Idling first applies any pending scroll and layout before the gesture starts.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // A down, two moves and an up, each 50 ms apart, from y=300. With step -100 the finger
        // goes 300, 200, 100 and is lifted at 100; with step 100 it goes 300, 400, 500.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300 + step, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 300 + 2 * step, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 300 + 2 * step, 0));
    }

    /** The page of the banner at position, brought on screen. */
    private static View bannerPage(View banner, int position) {
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // Without smooth scrolling the page settles in a single idle.
        pager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page whose left edge matches the pager's scroll offset is the one on screen; the
            // pager keeps neighbouring pages laid out beside it.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no banner page " + position);
    }

    private static SortListBean.DataBean sort(String id, String name) {
        SortListBean.DataBean bean = new SortListBean.DataBean();
        bean.setSortId(id);
        bean.setSortName(name);
        return bean;
    }

    private static Intent secondCategory(int index, SortListBean.DataBean... sorts) {
        Intent intent = new Intent();
        // The whole list travels as parcelables; the index says which entry is opened, and the
        // name comes from that entry, so an index outside the array throws here.
        intent.putParcelableArrayListExtra(SecondCategoryActivity.CATEGORY_LIST, new ArrayList<>(java.util.Arrays.asList(sorts)));
        intent.putExtra(SecondCategoryActivity.CATEGORY_INDEX, index);
        intent.putExtra(SecondCategoryActivity.CATEGORY_NAME, sorts[index].getSortName());
        return intent;
    }

    private static Intent keyword(String word) {
        return new Intent().putExtra(SearchResultActivity.KEY_NAME, word);
    }

    private SearchActivity search() {
        SearchActivity search = start(SearchActivity.class, new Intent());
        // Waiting for the hot tags means the hot-word request has been answered before a test
        // types or taps.
        waitFor(() -> ((TagView) search.findViewById(R.id.hot_tag_group)).getChildCount() > 0);
        return search;
    }

    private static void type(SearchActivity search, String word) {
        EditText input = search.findViewById(R.id.search_et);
        input.setText(word);
        // Firing the search action is what the keyboard's search key does; setting the text alone
        // starts nothing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static View first(RecyclerView grid) {
        // The first row is looked up again on each call because its holder may have been rebound
        // after the adapter changed.
        grid.scrollToPosition(0);
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        return grid.findViewHolderForAdapterPosition(0).itemView;
    }

    /** With the launcher hub up, adds the grid's first good and takes it out with 删除: the cart tab's badge follows. */
    private void addThenDelete(RecyclerView grid) {
        // Adding to the cart needs a logged-in user.
        login("13800000011");
        // Building the launcher hub brings up the cart tab's badge that the waits below read
        // through MainActivity.badge1.
        Robolectric.buildActivity(MainActivity.class).setup();
        click(first(grid).findViewById(R.id.btn_add_cart));
        // After adding, the row's minus button reads 删除 and the cart badge shows.
        waitFor(() -> "删除".equals(text(first(grid), R.id.btn_plus)) && MainActivity.badge1.getVisibility() == View.VISIBLE);
        click(first(grid).findViewById(R.id.btn_plus));
        // Tapping 删除 empties the server's carts collection and hides the badge again.
        waitFor(() -> server.list("carts").isEmpty() && MainActivity.badge1.getVisibility() == View.GONE);
    }

    @Test
    public void aKeywordOrATagSearchesAndHistoryCanBeCleared() {
        SearchActivity search = search();
        // 苹果 is the first hot tag.
        assertEquals("苹果", tags(search.findViewById(R.id.hot_tag_group)).get(0));
        // With no searches yet, the history section is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.history_rl).getVisibility());

        type(search, "饼干");
        assertEquals("饼干", next(search).getStringExtra(SearchResultActivity.KEY_NAME));
        click(((TagView) search.findViewById(R.id.hot_tag_group)).getChildAt(0));
        assertEquals("苹果", next(search).getStringExtra(SearchResultActivity.KEY_NAME));
        TagView history = search.findViewById(R.id.history_tag_group);
        // History lists the latest search first: 苹果, then 饼干.
        assertEquals(List.of("苹果", "饼干"), tags(history));
        // Tapping a history tag searches its word again.
        click(history.getChildAt(1));
        assertEquals("饼干", next(search).getStringExtra(SearchResultActivity.KEY_NAME));

        click(search.findViewById(R.id.clear_history_tv));
        // Clearing the history hides its whole section.
        assertEquals(View.GONE, search.findViewById(R.id.history_rl).getVisibility());
        click(search.findViewById(R.id.cancel_rl));
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchResultsListSortAndOpenAGood() {
        SearchResultActivity result = start(SearchResultActivity.class, keyword("苹果"));
        RecyclerView grid = result.findViewById(R.id.recycle_recomm);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Before any sort button is tapped, the goods come in the server's order.
        assertEquals(List.of("红富士苹果", "青苹果", "苹果汁"), names(grid));
        assertEquals("苹果", text(result, R.id.bar_title_tv));

        click(result.findViewById(R.id.price_rb));
        // Tapping price_rb reloads the grid in a new order.
        waitFor(() -> names(grid).equals(List.of("苹果汁", "青苹果", "红富士苹果")));
        waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null);
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_out));
        Intent intent = next(result);
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen gets the spuId of the tapped good under "GOOD_ID".
        assertEquals("123", intent.getStringExtra("GOOD_ID"));
    }

    @Test
    public void aSubCategoryOpensOnItsTabWithItsGoods() {
        SecondCategoryActivity second = start(SecondCategoryActivity.class,
                secondCategory(1, sort("11", "水果"), sort("12", "蔬菜")));
        TabLayout tabs = second.findViewById(R.id.category_tl);
        RecyclerView grid = second.findViewById(R.id.recycle_recomm);
        // The tab at CATEGORY_INDEX is selected on open, and the title comes from its name.
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals("蔬菜", text(second, R.id.bar_title_tv));
        waitFor(() -> names(grid).equals(List.of("菠菜", "生菜", "土豆", "胡萝卜")));

        // The tab is clicked through the view that hosts its custom view, as a user's tap would
        // reach it.
        click((View) tabs.getTabAt(0).getCustomView().getParent());
        // Switching to 水果 loads its five goods.
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        // After the last page a sort starts again at page 1.
        pullUp(second.findViewById(R.id.refreshLayout));
        // This toast means a load-more found no further page.
        waitFor(() -> "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()));
        click(second.findViewById(R.id.price_rb));
        waitFor(() -> names(grid).equals(List.of("脐橙", "香梨", "青苹果", "红富士苹果", "砂糖橘")));
        addThenDelete(grid);
    }

    @Test
    public void oneCategoryWithoutTabsSortsByTime() {
        // This screen takes a single category by the raw "categoryId" and "categoryName" keys, not
        // the tab screen's list.
        Intent intent = new Intent().putExtra("categoryId", "11").putExtra("categoryName", "水果");
        SecondCategoryNoTabActivity noTab = start(SecondCategoryNoTabActivity.class, intent);
        RecyclerView grid = noTab.findViewById(R.id.recycle_recomm);
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals("水果", text(noTab, R.id.bar_title_tv));
        click(noTab.findViewById(R.id.time_rb));
        // Tapping time_rb once orders the five fruits as shown.
        waitFor(() -> names(grid).equals(List.of("红富士苹果", "砂糖橘", "青苹果", "香梨", "脐橙")));
        addThenDelete(grid);
    }

    /** Runs the action with the server out of reach, until the screen's loading dialog has closed. */
    private void offline(Runnable action) {
        // Nothing listens on port 1 of the loopback address, so every request fails to connect.
        NetRequestConfig.setApiBase("http://127.0.0.1:1");
        // Clearing toasts makes the latest toast one shown during this action.
        ShadowToast.reset();
        action.run();
        // The action is over once the screen's loading dialog has closed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The base is set back to the test server, so later requests reach it again.
        NetRequestConfig.setApiBase(server.baseUrl());
    }

    /**
     * A refresh and a load-more that fail end their spinners, and the next load-more asks for the
     * page that failed; a failed "+" or 删除 closes the loading dialog and says why.
     */
    private void failuresEndAndTheFailedPageComesNext(Activity screen) {
        RecyclerView grid = screen.findViewById(R.id.recycle_recomm);
        ViewGroup refresh = screen.findViewById(R.id.refreshLayout);
        // The first page holds 15 of the 16 fruits.
        waitFor(() -> grid.getAdapter().getItemCount() == 15);
        offline(() -> pullDown(refresh));
        offline(() -> pullUp(refresh));
        // Back online, a load-more must bring page 2 with the single remaining fruit (16 in all);
        // had the failed pull moved on to page 3, the count would stay 15.
        pullUp(refresh);
        waitFor(() -> grid.getAdapter().getItemCount() == 16);
        // The first fruit is in the cart at its minimum, so its "+" and 删除 buttons both show and
        // both need the network.
        offline(() -> click(first(grid).findViewById(R.id.btn_add)));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        offline(() -> click(first(grid).findViewById(R.id.btn_plus)));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedRequestsOnTheCategoryScreensEndTheirWait() {
        // 16 fruits, so a second page holds one; the user has the first in the cart at its minimum.
        for (int i = 0; i < 11; i++) {
            // Eleven copies of good 101, with spuIds "90" to "910", join the five fruits of
            // category 11, making 16.
            server.list("goods").add(((JSONObject) server.find("goods", "spuId", "101").clone()).fluentPut("spuId", "9" + i));
        }
        // Putting two of sku 101 in the user's cart makes the first row show its cart buttons.
        post("/api/cart/add", "skuId=101&num=2&token=" + login("13800000011").getToken());
        // Both category screens go through the same failures, one after the other.
        failuresEndAndTheFailedPageComesNext(start(SecondCategoryNoTabActivity.class, new Intent().putExtra("categoryId", "11")));
        failuresEndAndTheFailedPageComesNext(start(SecondCategoryActivity.class, secondCategory(0, sort("11", "水果"))));
    }

    @Test
    public void categoriesLeftChildrenAndBannerRight() {
        CategoryActivity category = start(CategoryActivity.class, new Intent());
        ListView left = category.findViewById(R.id.category_lv);
        ListView right = category.findViewById(R.id.goods_lv);
        View banner = category.findViewById(R.id.banner_cb);
        // The left list shows 3 categories, the right shows the first category's 2 children, and
        // the banner has loaded.
        waitFor(() -> left.getCount() == 3 && right.getCount() == 2 && banner.getVisibility() == View.VISIBLE);
        assertEquals(2, ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount());

        click(left.getChildAt(1));
        // Picking the second category reloads the right list, starting with 米面, and the banner,
        // which now has one page.
        waitFor(() -> "米面".equals(((SortListBean.DataBean) right.getItemAtPosition(0)).getSortName())
                && ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount() == 1);
        // Idling lets the right list lay out its new rows before one is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(right.getChildAt(1));
        Intent intent = next(category);
        assertEquals(SecondCategoryActivity.class.getName(), intent.getComponent().getClassName());
        ArrayList<SortListBean.DataBean> list = intent.getParcelableArrayListExtra(SecondCategoryActivity.CATEGORY_LIST);
        // The intent carries the sibling list and the index of the tapped child, here 调味品.
        assertEquals("调味品", list.get(intent.getIntExtra(SecondCategoryActivity.CATEGORY_INDEX, -1)).getSortName());
    }

    @Test
    public void flashSalesPageByPageAndAGoodOpens() {
        QiangGouActivity qiangGou = start(QiangGouActivity.class, new Intent());
        RecyclerView list = qiangGou.findViewById(R.id.recyclerView_goods);
        // The first page holds 10 shops, and a load-more adds one more.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(qiangGou.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("易购鲜果店", text(first, R.id.textView_name));
        RecyclerView goods = first.findViewById(R.id.recycle_item);
        // Each shop row has its own nested grid of goods, here three.
        waitFor(() -> goods.getChildCount() == 3);
        click(goods.getChildAt(0));
        assertEquals("101", next(qiangGou).getStringExtra("GOOD_ID"));
    }

    private MainPageActivity mainPage() {
        MainPageActivity main = start(MainPageActivity.class, new Intent());
        // The page is ready once it has 4 category tabs, the banner, the flash sale block and 3
        // recommended categories.
        waitFor(() -> ((TabLayout) main.findViewById(R.id.category_tl)).getTabCount() == 4
                && main.findViewById(R.id.banner_cb).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.today_buy_root_rl).getVisibility() == View.VISIBLE
                && ((ListView) main.findViewById(R.id.recomment_data_lv)).getCount() == 3);
        return main;
    }

    @Test
    public void earlierHomePageShowsBannerFlashSaleAndCategories() {
        MainPageActivity main = mainPage();
        // The banner at page 1 opens the no-tab category screen for category 11.
        click(bannerPage(main.findViewById(R.id.banner_cb), 1));
        Intent intent = next(main);
        assertEquals(SecondCategoryNoTabActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("11", intent.getStringExtra("categoryId"));

        String end = text(main, R.id.today_time_tv);
        click(main.findViewById(R.id.next_tv));
        // next_tv changes the flash sale time shown.
        assertNotEquals(end, text(main, R.id.today_time_tv));
        click(main.findViewById(R.id.img_bnt_enter));
        assertEquals(QiangGouActivity.class.getName(), next(main).getComponent().getClassName());
        click(main.findViewById(R.id.search_rl));
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());

        ((TabLayout) main.findViewById(R.id.category_tl)).getTabAt(1).select();
        AdapterView<?> subCategories = main.findViewById(R.id.hot_data_gv);
        waitFor(() -> subCategories.getChildCount() == 2
                && main.findViewById(R.id.new_season_rl).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.hot_pin_rl).getVisibility() == View.VISIBLE);
        // performItemClick is called with position 1 and id 1, as a tap on the second cell would.
        subCategories.performItemClick(subCategories.getChildAt(1), 1, 1);
        intent = next(main);
        assertEquals(2, intent.getParcelableArrayListExtra(SecondCategoryActivity.CATEGORY_LIST).size());
        // Here the name travels under the literal "CATEGORY_NAME" key.
        assertEquals("蔬菜", intent.getStringExtra("CATEGORY_NAME"));
    }

    @Test
    public void aBannerShowsItsHtmlOrItsPageUnderItsTitle() {
        MainPageActivity main = mainPage();
        View banner = main.findViewById(R.id.banner_cb);
        // Page 0 has HTML content, which the web screen loads as data under the banner's title.
        click(bannerPage(banner, 0));
        WebViewActivity html = start(WebViewActivity.class, next(main));
        assertEquals("新人专享", text(html, R.id.bar_title_tv));
        assertTrue(shadowOf((WebView) html.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("首单满30减5"));

        // Page 2 opens its page image, a URL on the test server, under its title.
        click(bannerPage(banner, 2));
        WebViewActivity page = start(WebViewActivity.class, next(main));
        assertEquals("粮油节", text(page, R.id.bar_title_tv));
        assertEquals(server.baseUrl() + "/img/ad3-page.png", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void historyIsKeptOnTheDeviceLatestFirstAndAnEmptyKeywordIsRefused() {
        SearchActivity search = search();
        // A keyword of only spaces is refused with a toast, and no search is started.
        type(search, " ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(next(search));
        type(search, "油");
        type(search, "茶");
        type(search, "油");
        // Searching 油 again moves it to the front without a duplicate, so 油, 茶, 油 leaves [油, 茶].
        assertEquals(List.of("油", "茶"), tags(search.findViewById(R.id.history_tag_group)));

        SearchActivity again = search();
        // A new search screen shows the same history, so the history is stored outside the
        // activity.
        assertEquals(List.of("油", "茶"), tags(again.findViewById(R.id.history_tag_group)));
        click(again.findViewById(R.id.clear_history_tv));
        // After clearing, a third search screen starts with no history tags.
        assertEquals(0, ((TagView) search().findViewById(R.id.history_tag_group)).getChildCount());
    }

    @Test
    public void sortOrdersFlipOnASecondTapAndDefaultBringsBackTheServerOrder() {
        SearchResultActivity result = start(SearchResultActivity.class, keyword("油"));
        RecyclerView grid = result.findViewById(R.id.recycle_recomm);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Row i is the order expected after tapping buttons[i]: time and price each flip on a
        // second tap, and default_rb brings back the server's order.
        String[][] orders = {
                {"生抽酱油", "橄榄油", "花生油"}, {"花生油", "橄榄油", "生抽酱油"},
                {"生抽酱油", "花生油", "橄榄油"}, {"橄榄油", "花生油", "生抽酱油"}, {"生抽酱油", "花生油", "橄榄油"}};
        int[] buttons = {R.id.time_rb, R.id.time_rb, R.id.price_rb, R.id.price_rb, R.id.default_rb};
        for (int i = 0; i < buttons.length; i++) {
            click(result.findViewById(buttons[i]));
            // A local copy gives the lambda an effectively final value to compare against.
            List<String> order = List.of(orders[i]);
            waitFor(() -> names(grid).equals(order));
        }
    }

    @Test
    public void pagingStopsAtTheEndAndARefreshStartsOver() {
        SearchResultActivity result = start(SearchResultActivity.class, keyword("苹果"));
        RecyclerView grid = result.findViewById(R.id.recycle_recomm);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        pullUp(result.findViewById(R.id.refreshLayout));
        waitFor(() -> "没有更多的数据了".equals(ShadowToast.getTextOfLatestToast()));
        // The end of the list leaves the three goods in place.
        assertEquals(3, grid.getAdapter().getItemCount());

        QiangGouActivity qiangGou = start(QiangGouActivity.class, new Intent());
        RecyclerView list = qiangGou.findViewById(R.id.recyclerView_goods);
        ViewGroup refresh = qiangGou.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        pullUp(refresh);
        // The flash sale screen uses its own wording for the end of the list.
        waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getItemCount());
        pullDown(refresh);
        // A refresh starts over at page 1, dropping back to 10 shops.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aSingleCategoryHidesTheTabs() {
        // With CATEGORY_CONTENT set, the title comes from the single sort's name, not from
        // CATEGORY_NAME.
        Intent intent = secondCategory(0, sort("12", "蔬菜")).putExtra(SecondCategoryActivity.CATEGORY_CONTENT, true)
                .putExtra(SecondCategoryActivity.CATEGORY_NAME, "水果生鲜");
        SecondCategoryActivity second = start(SecondCategoryActivity.class, intent);
        assertEquals(View.GONE, second.findViewById(R.id.category_fl).getVisibility());
        assertEquals("蔬菜", text(second, R.id.bar_title_tv));
    }

    @Test
    public void earlierHomePageFillsAUsersGridAndBearsABannerWithoutContentAndNoSaleList() {
        login("13800000011");
        // Ad 2 loses its content field, so its banner page must still open something.
        server.find("ads", "adId", "2").remove("content");
        // The flash sale list comes back with no list at all.
        AtomicBoolean asked = new AtomicBoolean();
        // The handler only records that the list was asked for and returns null, so the answer
        // holds no list.
        server.route("/api/flash_sale/list", request -> {
            asked.set(true);
            return null;
        });
        MainPageActivity main = start(MainPageActivity.class, new Intent());
        RecyclerView grid = main.findViewById(R.id.recycle_recomm);
        // Logged in, the page fills its goods grid as well as the banner and the recommended list.
        waitFor(() -> grid.getAdapter().getItemCount() > 0 && asked.get()
                && main.findViewById(R.id.banner_cb).getVisibility() == View.VISIBLE
                && ((ListView) main.findViewById(R.id.recomment_data_lv)).getCount() == 3);
        // A moment for the flash sale answer to reach the screen.
        long answered = System.currentTimeMillis() + 500;
        // The flash sale block is checked only after half a second of wall-clock time, so a late
        // answer would still have had time to show it.
        waitFor(() -> System.currentTimeMillis() > answered);
        // With no flash sale list, the flash sale block stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.today_buy_root_rl).getVisibility());
        click(bannerPage(main.findViewById(R.id.banner_cb), 1));
        // Banner page 1 still opens category 11 without the content field.
        assertEquals("11", next(main).getStringExtra("categoryId"));
    }

    @Test
    public void withTheServerGoneSearchAndFlashSalesEndTheirDialogAndPullAndAskForTheSamePageAgain() {
        // Two of sku 101 in the cart make the first result show 删除.
        post("/api/cart/add", "skuId=101&num=2&token=" + login("13800000011").getToken());
        SearchResultActivity result = start(SearchResultActivity.class, keyword("苹果"));
        RecyclerView grid = result.findViewById(R.id.recycle_recomm);
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("删除", text(first(grid), R.id.btn_plus));
        QiangGouActivity qiangGou = start(QiangGouActivity.class, new Intent());
        RecyclerView list = qiangGou.findViewById(R.id.recyclerView_goods);
        ViewGroup refresh = qiangGou.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        server.stop();
        // With the server stopped, 删除 fails with the network toast.
        clickUntilDialogGoes(first(grid).findViewById(R.id.btn_plus));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        clickUntilDialogGoes(first(grid).findViewById(R.id.btn_add));
        // Both pulls must end their spinners even though their requests fail.
        pullDown(result.findViewById(R.id.refreshLayout));
        waitForPullEnd(result.findViewById(R.id.refreshLayout));
        pullUp(refresh);
        waitForPullEnd(refresh);

        // The restarted server's base URL is set again, so requests reach it.
        NetRequestConfig.setApiBase(server.start().baseUrl());
        pullUp(refresh);
        // The next load-more asks again for the page that failed, page 2, bringing the list to 11.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }
}
