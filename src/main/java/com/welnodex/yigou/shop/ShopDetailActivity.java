/*
 * Hosts a shop's pages as three child activities inside a TabHost, switched by three radio
 * buttons, under a title bar with back, search, scan and cart actions. onCreate binds the views
 * and reads the shop id and name from the launching intent. initViews then wires the listeners,
 * adds the tabs and clicks one button according to the "index" extra. Each button runs selectItem
 * to restyle the bar, then switches the TabHost to the matching tab. A finished scan returns
 * through onActivityResult, which opens the scanned product for a logged-in user.
 */
package com.welnodex.yigou.shop;

import android.Manifest;
import android.app.ActivityGroup;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnodex.yigou.R;
import com.welnodex.yigou.cart.new_cart.NewCartActivity;
import com.welnodex.yigou.category.ProductDetailActivity;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.main.SearchActivity;
import com.welnodex.yigou.shop.view.CategoryListActivity;
import com.welnodex.yigou.shop.view.MainPageShopActivity;
import com.welnodex.yigou.shop.view.ShopCartActivity;
import com.welnodex.yigou.utils.PermissionPageUtils;
import com.welnodex.yigou.utils.PermissionUtils;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.renny.zxing.Activity.CaptureActivity;

public class ShopDetailActivity extends ActivityGroup {
    private TabHost tabHost;
    @BindView(R.id.main_page_rb)
    RadioButton mainPageRb;
    @BindView(R.id.shopping_cart_rb)
    RadioButton shoppingCartRb;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.imageBtn_cart)
    ImageButton imageBtnCart;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(R.id.tab_BinHaiBureau)
    TabHost tabBinHaiBureau;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.main_rg)
    LinearLayout mainRg;
    @BindView(R.id.main_cart_rb)
    RadioButton mainCartRb;
    @BindView(R.id.back_titlebar_iv)
    ImageView backTitlebarIv;
    @BindView(R.id.scan_rl)
    FrameLayout scanRl;
    @BindView(R.id.search_rl)
    FrameLayout searchRl;


    /**
     * Passed to PermissionUtils when the camera permission is asked for again; the scanner result
     * uses the separate REQUEST_SCAN code.
     */
    private final int REQUEST_CODE_PERMISSIONS = 55;//请求权限code
    /**
     * Checked permissions
     */
    //动态权限申请
    private static String[] PERMISSIONS = {
            Manifest.permission.CAMERA,

    };


    /**
     * Request code for CaptureActivity; onActivityResult acts only on a result that carries this
     * code together with RESULT_OK.
     */
    private final static int REQUEST_SCAN = 0;

    /**
     * Tags for the tab specs, paired by position with classes; the text never shows because
     * getIndicator ignores it.
     */
    private final String[] tags = {"店铺主页", "商家信息", "查看商品"};
    public static final String SHOP_ID = "SHOP_ID";
    /**
     * Tab i runs classes[i]: 0 is ShopCartActivity, 1 is CategoryListActivity and 2 is
     * MainPageShopActivity.
     */
    private final Class<?>[] classes = {ShopCartActivity.class, CategoryListActivity.class, MainPageShopActivity.class};
    /**
     * Tab positions used by selectItem and setCurrentTab. The buttons map crosswise: mainCartRb
     * opens MAIN_PAGE_TAB, shoppingCartRb opens CART_TAB and mainPageRb opens INFO_TAB.
     */
    private static final int MAIN_PAGE_TAB = 0;
    private static final int CART_TAB = 1;
    private static final int INFO_TAB = 2;
    private String shopId;
    private String shopName;
    /**
     * Set only when the intent carried a non-empty SHOP_ID; only then does every tab intent get
     * the id as "SHOP_ID_F".
     */
    private boolean hasShopId = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail3);
        // Binding must follow setContentView so the ids resolve, and must precede getIntentData,
        // which writes to tvShopname.
        ButterKnife.bind(this);
        getIntentData();
        // initViews reads hasShopId, so getIntentData has to run first.
        initViews();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            shopId = intent.getStringExtra(SHOP_ID);
            // The name is kept so selectItem can put it back into the title for CART_TAB and
            // INFO_TAB after MAIN_PAGE_TAB has replaced it.
            shopName = intent.getStringExtra("name");
            tvShopname.setText(shopName);
            if (!TextUtils.isEmpty(shopId)) hasShopId = true;
        }
    }

    private void initViews() {
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ShopDetailActivity.this, SearchActivity.class);
                startActivity(it);
            }
        });
        scanRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below Android 6.0 the camera permission is granted at install time, so the
                // scanner opens directly; from 6.0 on, getPermions decides.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Intent intent = new Intent(ShopDetailActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_SCAN);
                } else {
                    getPermions(PERMISSIONS);

                }


            }
        });

        backTitlebarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imageBtnCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login the login screen opens instead of the cart; the cart intent
                // carries the extra "if" set to "1".
                if (UserInfoManger.isLogin()) {
                    Intent intent = new Intent(ShopDetailActivity.this, NewCartActivity.class);
                    intent.putExtra("if","1");

                    startActivity(intent);
                } else {//登录
                    startActivity(new Intent(ShopDetailActivity.this, LoginActivity.class));
                }
            }
        });

        // 传递的参数 决定是否显示特定页卡

        int index = getIntent().getIntExtra("index", 0);
        // index comes from the "index" extra and defaults to 0; it is applied at the end of this
        // method, once the tabs exist.
        Log.i("ShopDetailActivity", "index-->" + index);

        // These listeners use tabHost, which is assigned further down. That works because the
        // performClick calls at the end come after the assignment, and user clicks arrive only
        // after initViews returns.
        mainPageRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(INFO_TAB);
                tabHost.setCurrentTab(INFO_TAB);
            }
        });

        shoppingCartRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(CART_TAB);
                tabHost.setCurrentTab(CART_TAB);
            }
        });
        mainCartRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(MAIN_PAGE_TAB);
                tabHost.setCurrentTab(MAIN_PAGE_TAB);
            }
        });


        tabHost = findViewById(R.id.tab_BinHaiBureau);
        // Setup with the local activity manager lets each tab's content be an intent that starts a
        // child activity in this ActivityGroup; without it, addTab with intent content throws.
        tabHost.setup(this.getLocalActivityManager());
        for (int i = 0; i < tags.length; i++) {
            Intent tabIntent = new Intent(this, classes[i]);
            if (hasShopId) tabIntent.putExtra("SHOP_ID_F", shopId);
            // Tabs are added in array order, so MAIN_PAGE_TAB, CART_TAB and INFO_TAB index
            // directly into tags and classes.
            tabHost.addTab(tabHost.newTabSpec(tags[i]).setIndicator(getIndicator(0, tags[i])).setContent(tabIntent));
        }

        // Traced: index 0 clicks mainPageRb and shows INFO_TAB (MainPageShopActivity). Index 1
        // clicks shoppingCartRb and shows CART_TAB (CategoryListActivity). Any other value clicks
        // nothing, so selectItem never runs and the bar keeps its layout state.
        if (index == MAIN_PAGE_TAB) {
            mainPageRb.performClick();
        } else if (index == CART_TAB) {
            shoppingCartRb.performClick();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Inflates a fresh ImageView on each call because a view can have only one parent; id and tag
     * are unused, so every tab gets the same indicator.
     */
    private View getIndicator(int id, String tag) {
        ImageView iv = (ImageView) LayoutInflater.from(this).inflate(R.layout.indicator_tab_home, null);
        return iv;
    }


    /**
     * 获取权限
     */
    public void getPermions(String[] PERMISSIONS) {
        // The parameter shadows the static field, so the re-requests below ask for the array
        // passed in. When the permission is granted, the scanner opens. On a plain denial, an
        // explaining dialog appears whose OK asks again. On a denial with "don't ask again", a
        // dialog offers the settings page.
        PermissionUtils.checkMorePermissions(this, PERMISSIONS, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                Intent intent = new Intent(ShopDetailActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_SCAN);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                showExplainDialog(permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestMorePermissions(ShopDetailActivity.this, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
                    }
                });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ShopDetailActivity.this);
                builder.setTitle("提示");
                builder.setMessage("您已拒绝了打开相机的权限，请去设置界面重新获取相机权限");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionPageUtils permissionPageUtils = new PermissionPageUtils(ShopDetailActivity.this);
                        permissionPageUtils.jumpPermissionPage();
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
                // This request is sent right after show, without waiting for either button, so it
                // runs while the dialog is still on screen.
                PermissionUtils.requestMorePermissions(ShopDetailActivity.this, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
            }

        });
    }


    /**
     * 显示提示权限的对话框
     */
    private void showExplainDialog(String[] permission, DialogInterface.OnClickListener onClickListener) {
        // The permission array is not read; the dialog has only a positive button, and it runs the
        // given listener, which here is the re-request in getPermions.
        new AlertDialog.Builder(this)
                .setTitle("申请权限")
                .setMessage("我们需要摄像头的权限")
                .setPositiveButton("确定", onClickListener)
                .show();
    }

    /**
     * 根据position切换选中的页卡并更新标题栏
     */

    private void selectItem(int position) {

        // Each branch sets all three radio buttons, because they sit in a LinearLayout rather than
        // a RadioGroup and are not mutually exclusive on their own. CART_TAB shows imageBtnCart
        // again after another tab hid it.
        switch (position) {
            // Only this case replaces the shop name with a fixed title.
            case MAIN_PAGE_TAB:
                mainCartRb.setChecked(true);
                shoppingCartRb.setChecked(false);
                mainPageRb.setChecked(false);
                imageBtnCart.setVisibility(View.GONE);
                tvShopname.setText("店铺主页");
                scanRl.setVisibility(View.GONE);
                searchRl.setVisibility(View.GONE);
                break;
            case CART_TAB:
                mainCartRb.setChecked(false);
                mainPageRb.setChecked(false);
                shoppingCartRb.setChecked(true);
                imageBtnCart.setVisibility(View.VISIBLE);
                tvShopname.setText(shopName);
                // Scan and search are visible only while CART_TAB is selected.
                scanRl.setVisibility(View.VISIBLE);
                searchRl.setVisibility(View.VISIBLE);
                break;
            case INFO_TAB:
                mainPageRb.setChecked(true);
                tvShopname.setText(shopName);
                shoppingCartRb.setChecked(false);
                mainCartRb.setChecked(false);
                imageBtnCart.setVisibility(View.GONE);
                scanRl.setVisibility(View.GONE);
                searchRl.setVisibility(View.GONE);
                break;
        }
    }




    /**
     * 处理二维码扫描结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK) {
            // Without a login nothing opens: OK leads to LoginActivity and the scanned code is
            // dropped, so the user must scan again after logging in.
            if (!UserInfoManger.isLogin()) {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(ShopDetailActivity.this);
                builder.setTitle("提示");
                builder.setMessage("您当前未登录，无法查看商品，请登录后尝试");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ShopDetailActivity.this, LoginActivity.class);
                        startActivity(intent);

                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();

                return;
            }
            // The scanner's "barCode" extra is passed on unchanged as the product id "GOOD_ID".
            String barCode = data.getStringExtra("barCode");
            Intent intent = new Intent(ShopDetailActivity.this, ProductDetailActivity.class);
            intent.putExtra("GOOD_ID", barCode);
            startActivity(intent);
        }
    }


}
