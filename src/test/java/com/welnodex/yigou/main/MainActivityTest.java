package com.welnodex.yigou.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.welnodex.yigou.R;
import com.welnodex.yigou.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends ShopTestBase {

    @Test
    public void launcherShowsFourTabsAndEachButtonSelectsItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.main_page_rb, R.id.shop_page_rb, R.id.shopping_cart_rb, R.id.mine_rb};
        assertTrue(((RadioButton) activity.findViewById(R.id.main_page_rb)).isChecked());
        assertHomeShown(activity);
        for (int id : tabs) {
            RadioButton tab = activity.findViewById(id);
            tab.performClick();
            assertTrue(tab.isChecked());
        }
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.main_page_rb).performClick();
        // ButterKnife's click debounce opens again on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertHomeShown(activity);
    }

    /** The home tab's page, MainPageNewActivity, fills the hub's content area. */
    private static void assertHomeShown(MainActivity activity) {
        ViewGroup content = activity.findViewById(R.id.main_content_fl);
        assertTrue(activity.getLocalActivityManager().getCurrentActivity() instanceof MainPageNewActivity);
        assertEquals(activity.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView(), content.getChildAt(0));
    }

    @Test
    public void cartBadgeShowsTheCountAndToggleHidesIt() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(View.GONE, MainActivity.badge1.getVisibility());
        MainActivity.setCount(3);
        assertEquals(View.VISIBLE, MainActivity.badge1.getVisibility());
        assertEquals("3", MainActivity.badge1.getText().toString());
        MainActivity.toggle();
        assertEquals(View.GONE, MainActivity.badge1.getVisibility());
    }
}
