/*
 * Checks that the launcher hub, MainActivity, opens on the home tab and that each tab button shows
 * its page. The page is hosted as a child activity through the hub's LocalActivityManager, and
 * assertShown checks both which child activity is current and that its window fills
 * main_content_fl. The loop ends on the home tab, so returning to a page already shown is covered
 * too.
 */
package com.welnodex.yigou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.welnodex.yigou.R;
import com.welnodex.yigou.ShopTestBase;
import com.welnodex.yigou.cart.new_cart.NewCartActivity;
import com.welnodex.yigou.mine.PersonalSettingActivity;
import com.welnodex.yigou.shop.ShopListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ShopTestBase {

    @Test
    public void launcherShowsFourTabsAndEachButtonShowsItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.main_page_rb)).isChecked());
        assertShown(activity, MainPageNewActivity.class);
        // Tabs and the pages they should show are paired by index.
        int[] tabs = {R.id.shop_page_rb, R.id.shopping_cart_rb, R.id.mine_rb, R.id.main_page_rb};
        Class<?>[] pages = {ShopListActivity.class, NewCartActivity.class, PersonalSettingActivity.class, MainPageNewActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            RadioButton tab = activity.findViewById(tabs[i]);
            tab.performClick();
            // ButterKnife's click debounce opens again on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tab.isChecked());
            assertShown(activity, pages[i]);
        }
    }

    /** The tab's page fills the hub's content area. */
    private static void assertShown(MainActivity activity, Class<?> page) {
        ViewGroup content = activity.findViewById(R.id.main_content_fl);
        // The current child activity is the page the hub shows.
        Activity current = activity.getLocalActivityManager().getCurrentActivity();
        assertTrue(page.isInstance(current));
        // The child's decor view must be the first child of the content area, meaning its window
        // was put into the hub's layout.
        assertEquals(current.getWindow().getDecorView(), content.getChildAt(0));
    }
}
