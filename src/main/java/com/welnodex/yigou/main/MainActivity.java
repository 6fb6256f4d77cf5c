/*
 * Hosts the four main pages inside one window through ActivityGroup. Each tab click starts that
 * page's activity through the local activity manager and places the page window's decor view in
 * the content frame. The cart badge is the static badge1, pointed at this activity's message
 * button in onCreate and released in onDestroy. While a hub exists, other screens can set the
 * badge with setCount or hide it with toggle. The hub also registers with ActivityManagerUtils so
 * the login flow can close it.
 */
package com.welnodex.yigou.main;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnodex.yigou.R;
import com.welnodex.yigou.cart.new_cart.NewCartActivity;
import com.welnodex.yigou.mine.PersonalSettingActivity;
import com.welnodex.yigou.shop.ShopListActivity;
import com.welnodex.yigou.utils.ActivityManagerUtils;

/**
 * The hub: its four radio buttons show the home page, the shops, the cart and the mine page in its
 * content area; badge1 shows the number of shops in the cart on the cart tab.
 */
public class MainActivity extends ActivityGroup {
    /**
     * Set by WXEntryActivity after a login: the hub opens on the mine tab.
     */
    public static final String LOGIN_STATUS = "LOGIN_STATUS";
    /**
     * These are indices into both PAGES and the buttons array in showPage, so both must list the
     * tabs in this same order.
     */
    private static final int HOME = 0;
    private static final int SHOPS = 1;
    private static final int CART = 2;
    private static final int MINE = 3;
    /**
     * The page of each tab.
     */
    private static final Class<?>[] PAGES = {
            MainPageNewActivity.class, ShopListActivity.class, NewCartActivity.class, PersonalSettingActivity.class};

    /**
     * Static so other screens can reach the badge without holding this activity; it points at a
     * view of one MainActivity instance.
     */
    public static Button badge1;

    @BindView(R.id.main_page_rb)
    RadioButton mainPageRb;
    @BindView(R.id.shopping_cart_rb)
    RadioButton shoppingCartRb;
    @BindView(R.id.mine_rb)
    RadioButton mineRb;
    @BindView(R.id.shop_page_rb)
    RadioButton shopPageRb;
    @BindView(R.id.btn_msg)
    Button btnMsg;
    private FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered so that ActivityManagerUtils.finishActivity(MainActivity.class) can close
        // this hub after a login.
        ActivityManagerUtils.getInstance().addActivity(this);
        content = findViewById(R.id.main_content_fl);
        // Set before toggle() runs, so the badge starts hidden.
        badge1 = btnMsg;
        toggle();
        // Only the presence of the extra is tested; any value opens the mine tab.
        showPage(getIntent().hasExtra(LOGIN_STATUS) ? MINE : HOME);
    }

    @Override
    protected void onDestroy() {
        ActivityManagerUtils.getInstance().removeActivity(this);
        // The static is cleared only if it still points at this instance's button, so a newer hub
        // that already took the slot keeps its badge.
        if (badge1 == btnMsg) badge1 = null;
        super.onDestroy();
    }

    @OnClick({R.id.main_page_rb, R.id.shopping_cart_rb, R.id.mine_rb, R.id.shop_page_rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_page_rb:
                showPage(HOME);
                break;
            case R.id.shop_page_rb:
                showPage(SHOPS);
                break;
            case R.id.shopping_cart_rb:
                showPage(CART);
                break;
            case R.id.mine_rb:
                showPage(MINE);
                break;
        }
    }

    private void showPage(int index) {
        RadioButton[] buttons = {mainPageRb, shopPageRb, shoppingCartRb, mineRb};
        // The radio button is checked by hand so the tab stays in step when the page is chosen
        // from code, e.g. at startup.
        buttons[index].setChecked(true);
        // The old page's view is removed before the new one is added, so only one page fills the
        // frame.
        content.removeAllViews();
        // The page class's name is its id in the local activity manager, one id per tab.
        Window page = getLocalActivityManager().startActivity(PAGES[index].getName(), new Intent(this, PAGES[index]));
        content.addView(page.getDecorView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows count on the cart tab's badge.
     */
    public static void setCount(int count) {
        // Shows the number as given, so 3 shows "3". badge1 must be set, which means a hub must
        // exist.
        badge1.setText(String.valueOf(count));
        badge1.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the cart tab's badge.
     */
    public static void toggle() {
        // Does nothing when no hub has set badge1.
        if (badge1 != null) badge1.setVisibility(View.GONE);
    }
}
