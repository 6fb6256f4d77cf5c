/*
 * Robolectric tests of the "mine" screens, run against the test server from ShopTestBase and
 * logged in as PHONE. They cover the settings tab menu and log-off, editing the profile (sex, age,
 * avatar, nickname, pull to reload), the nickname screen, the address list and editor, account
 * records, withdrawals, the VIP plan purchase, and saving and sharing the invite QR code. Each
 * test drives a screen through its views and then checks both the views and the server's records.
 * user() reads the stored user, so an assertion sees what the app actually sent.
 */
package com.welnodex.yigou.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.itheima.wheelpicker.WheelPicker;
import com.welnodex.yigou.R;
import com.welnodex.yigou.ShopTestBase;
import com.welnodex.yigou.login.LoginActivity;
import com.welnodex.yigou.main.MainActivity;
import com.welnodex.yigou.social.view.SocialActivity;
import com.welnodex.yigou.utils.info.UserInfoManger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class MineTest extends ShopTestBase {
    /**
     * Each test logs in with this phone, and user() looks up the server record by the same number.
     */
    private static final String PHONE = "13800000001";

    /**
     * The text is set directly, with no key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private JSONObject user() {
        return server.find("users", "phone", PHONE);
    }

    @Test
    public void mineTabMenuOpensEachScreenAndLogOffShowsTheLoggedOutState() {
        login(PHONE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_rb).performClick();
        // Clicking mine_rb switches the hub's tab. The settings screen is then fetched from the
        // local activity manager by its class name.
        Activity page = main.getLocalActivityManager().getActivity(PersonalSettingActivity.class.getName());
        waitFor(() -> "小易".equals(text(page, R.id.user_name_tv)));
        ListView menu = page.findViewById(R.id.menu_lv);
        // Menu position i must open screens[i]. There are 8 entries, and the menu's count must
        // match.
        Class<?>[] screens = {PersonalInfoActivity.class, OrderListActivity.class, AddressListActivity.class, AccountRecordActivity.class,
                ApplyCashActivity.class, BuyVIPActivity.class, QrcodeActivity.class, SocialActivity.class};
        assertEquals(screens.length, menu.getCount());
        assertEquals("我的订单", menu.getItemAtPosition(1));
        assertEquals("朋友圈", menu.getItemAtPosition(7));
        for (int i = 0; i < screens.length; i++) {
            // The click passes no view, with position and id both i. Each click is expected to
            // start one activity, which nextStarted() returns.
            menu.performItemClick(null, i, i);
            Intent started = nextStarted();
            if (screens[i] == null) {
                assertNull(started);
            } else {
                assertEquals(screens[i].getName(), started.getComponent().getClassName());
                // The QR screen is the one entry that receives the nickname and the avatar address
                // as extras.
                if (screens[i] == QrcodeActivity.class) {
                    assertEquals("小易", started.getStringExtra("nickName"));
                    assertTrue(started.getStringExtra("avator").endsWith("/img/avatar.png"));
                }
            }
        }

        // While logged in, this button logs off. Afterwards the name shows the logged-out text,
        // the button reads as login, and menu item 0 leads to LoginActivity.
        click(page, R.id.log_off_bt);
        assertFalse(UserInfoManger.isLogin());
        assertEquals("未登录", text(page, R.id.user_name_tv));
        assertEquals("登录", text(page, R.id.log_off_bt));
        menu.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After log-off the same button opens LoginActivity instead of logging off again.
        click(page, R.id.log_off_bt);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void profileSavesSexAgeAndAlbumAvatarAndPullReloadsIt() throws Exception {
        login(PHONE);
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        waitFor(() -> "小易".equals(text(activity, R.id.name_tv)));
        assertEquals("男", text(activity, R.id.sex_tv));
        assertEquals("28", text(activity, R.id.age_tv));

        click(activity, R.id.sex_rl);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sex_select_rl).getVisibility());
        ((WheelPicker) activity.findViewById(R.id.sex_wp)).setSelectedItemPosition(1);
        click(activity, R.id.sex_confirm_rl);
        waitFor(() -> "女".equals(text(activity, R.id.sex_tv)));
        assertEquals(2, user().getIntValue("sex"));
        assertEquals(View.GONE, activity.findViewById(R.id.edit_rl).getVisibility());

        click(activity, R.id.age_rl);
        ((WheelPicker) activity.findViewById(R.id.age_wp)).setSelectedItemPosition(34);
        click(activity, R.id.age_confirm_rl);
        waitFor(() -> "35".equals(text(activity, R.id.age_tv)));
        assertEquals(35, user().getIntValue("age"));

        click(activity, R.id.head_rl);
        click(activity, R.id.photo_album_bt);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An 8x8 PNG, all black, is written into the cache directory and returned as the album
        // pick.
        File picture = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            ImageIO.write(image, "png", out);
        }
        // The pick result is delivered by hand as RESULT_OK, with a file Uri pointing at that PNG.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // the profile read again after the upload has come back before the pull below
        waitFor(() -> "头像已更新".equals(toast()) && !ShadowDialog.getLatestDialog().isShowing());
        // The server stores uploads under /files/. Fetching that path must give back exactly the
        // bytes written, so the upload sends the file unchanged.
        assertTrue(user().getString("avatar").startsWith("/files/"));
        try (InputStream sent = new URL(server.baseUrl() + user().getString("avatar")).openStream()) {
            assertArrayEquals(Files.readAllBytes(picture.toPath()), sent.readAllBytes());
        }

        // With the camera permission granted, select_photo_bt goes straight to the capture intent
        // instead of asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity, R.id.head_rl);
        click(activity, R.id.select_photo_bt);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        click(activity, R.id.name_rl);
        Intent name = nextStarted();
        assertEquals(ChangeNameActivity.class.getName(), name.getComponent().getClassName());
        assertEquals("小易", name.getStringExtra("nickName"));

        // The nickname is changed only in the server's record. The only way the screen can show it
        // is by loading the profile again.
        user().put("nickName", "别处改的");
        View refresh = activity.findViewById(R.id.refresh_fl);
        // The drag goes down over refresh_fl from y=10 through 100 to 400, then lifts. Every event
        // has time 0.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
        waitFor(() -> "别处改的".equals(text(activity, R.id.name_tv)));
    }

    @Test
    public void changeNameRefusesAnEmptyNameAndSavesANewOne() {
        login(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeNameActivity.class).putExtra("nickName", "小易");
        ChangeNameActivity activity = Robolectric.buildActivity(ChangeNameActivity.class, intent).setup().get();
        assertEquals("小易", text(activity, R.id.name_et));
        // A name made only of spaces counts as empty: the toast shows and the screen stays open.
        type(activity, R.id.name_et, "  ");
        click(activity, R.id.finish_rl);
        waitFor(() -> "昵称不能为空".equals(toast()));
        assertFalse(activity.isFinishing());

        type(activity, R.id.name_et, "易购达人");
        click(activity, R.id.finish_rl);
        // A valid name closes the screen with RESULT_OK and is stored on the server.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("易购达人", user().getString("nickName"));
    }

    @Test
    public void addressIsAddedListedAndEdited() {
        login(PHONE);
        ActivityController<AddressListActivity> list = Robolectric.buildActivity(AddressListActivity.class).setup();
        ListView rows = list.get().findViewById(R.id.data_lv);
        // The user starts with one address on the server.
        waitFor(() -> rows.getCount() == 1);
        click(list.get(), R.id.add_address_bt);
        Intent add = nextStarted();
        // Adding passes no address extra, so the editor opens empty.
        assertNull(add.getSerializableExtra("address"));

        EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, add).setup().get();
        // The checks run in order: recipient first, then phone. Choosing a city before a province
        // only shows a toast.
        click(edit, R.id.save_bt);
        waitFor(() -> "请输入收件人".equals(toast()));
        type(edit, R.id.recipients_et, "王芳");
        click(edit, R.id.save_bt);
        waitFor(() -> "请输入手机号".equals(toast()));
        type(edit, R.id.phone_et, "698765432");
        click(edit, R.id.city_rl);
        assertEquals("请先选择省份", toast());
        click(edit, R.id.province_rl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        click(edit, R.id.city_rl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("Barcelona", text(edit, R.id.province_tv));
        assertEquals("Sabadell", text(edit, R.id.city_tv));
        type(edit, R.id.street_et, "Carrer Major 5");
        ((CheckBox) edit.findViewById(R.id.select_cb)).setChecked(true);
        click(edit, R.id.save_bt);
        waitFor(edit::isFinishing);
        // Marking the new address as default clears isDefault on address 1.
        assertEquals(0, server.find("addresses", "addressId", "1").getIntValue("isDefault"));

        // Pausing and resuming makes the list load again, now with 2 rows, and row 1 is the new
        // address.
        list.pause().resume();
        waitFor(() -> rows.getCount() == 2);
        rows.performItemClick(null, 1, 1);
        Intent open = nextStarted();
        EditAddressActivity again = Robolectric.buildActivity(EditAddressActivity.class, open).setup().get();
        assertEquals("王芳", text(again, R.id.recipients_et));
        assertTrue(((CheckBox) again.findViewById(R.id.select_cb)).isChecked());
        type(again, R.id.street_et, "Carrer Major 7");
        click(again, R.id.save_bt);
        waitFor(again::isFinishing);
        JSONObject saved = server.find("addresses", "recipients", "王芳");
        assertEquals("Carrer Major 7", saved.getString("street"));
        assertEquals("Sabadell", saved.getString("city"));
        assertEquals(1, saved.getIntValue("isDefault"));
        // Saving an address that was opened from the list updates it in place. The count stays at
        // 2, and the city and default flag keep their values.
        assertEquals(2, server.list("addresses").size());
    }

    @Test
    public void accountRecordsShowNewestFirst() {
        login(PHONE);
        AccountRecordActivity activity = Robolectric.buildActivity(AccountRecordActivity.class).setup().get();
        ListView rows = activity.findViewById(R.id.data_lv);
        waitFor(() -> rows.getCount() == 3);
        // The row is built straight from the adapter with no convertView, so no layout pass is
        // needed. Row 0 must be the newest record.
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("余额支付  -1.50€", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void withdrawAboveTheBalanceIsRefusedAndWithinItLowersTheBalance() {
        login(PHONE);
        ApplyCashActivity activity = Robolectric.buildActivity(ApplyCashActivity.class).setup().get();
        // The server's balance is 128.50, shown with the euro sign.
        waitFor(() -> "128.50€".equals(text(activity, R.id.balance_tv)));
        // 200 is more than 128.50, so the request is refused and the stored balance does not
        // change.
        type(activity, R.id.textView_price, "200");
        click(activity, R.id.confirm_cash_bt);
        waitFor(() -> "提现金额超出余额".equals(toast()));
        assertEquals("128.50", user().getString("balance"));

        // 128.50 - 28.5 leaves 100.00. A record of -28.50 is appended at index 3, after the three
        // that were there before.
        type(activity, R.id.textView_price, "28.5");
        click(activity, R.id.confirm_cash_bt);
        waitFor(() -> "100.00€".equals(text(activity, R.id.balance_tv)));
        assertEquals("提现申请已提交", toast());
        assertEquals("-28.50", server.list("accountRecords").get(3).getString("amount"));
        // all_cash fills the amount field with the whole balance, without the currency sign.
        click(activity, R.id.all_cash);
        assertEquals("100.00", text(activity, R.id.textView_price));
    }

    @Test
    public void vipPlanIsChosenAndPaymentStaysUnpaid() {
        login(PHONE);
        BuyVIPActivity activity = Robolectric.buildActivity(BuyVIPActivity.class).setup().get();
        ListView plans = activity.findViewById(R.id.select_vip_data_lv);
        waitFor(() -> plans.getCount() == 3);
        // Paying with no plan chosen is refused with a toast.
        click(activity, R.id.confirm_pay_bt);
        assertEquals("请选择VIP套餐", toast());
        // List position 1 is plan "2". Its order is recorded but stays unpaid.
        plans.performItemClick(null, 1, 1);
        assertTrue(text(activity, R.id.vip_des_tv).startsWith("90天内"));
        click(activity, R.id.confirm_pay_bt);
        waitFor(() -> "支付未完成".equals(toast()));
        JSONObject order = server.list("vipOrders").get(0);
        assertEquals("2", order.getString("planId"));
        assertEquals("unpaid", order.getString("status"));
    }

    /** MediaStore.insertImage decodes the saved file with ImageDecoder, which needs native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void inviteShowsTheQrCodeOfTheInviteUrlSavesAndSharesIt() throws Exception {
        login(PHONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrcodeActivity.class)
                .putExtra("avator", server.baseUrl() + "/img/avatar.png").putExtra("nickName", "小易");
        QrcodeActivity activity = Robolectric.buildActivity(QrcodeActivity.class, intent).setup().get();
        assertEquals("小易", text(activity, R.id.textview_name));
        // qrcode is a private field of the activity, read by reflection. It is non-empty once the
        // invite data has loaded.
        waitFor(() -> !TextUtils.isEmpty(ReflectionHelpers.getField(activity, "qrcode")));
        String qrcode = ReflectionHelpers.getField(activity, "qrcode");

        click(activity, R.id.btn_share);
        // Sharing is refused until the picture has been saved.
        assertEquals("请先保存", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.btn_save);
        waitFor(() -> "保存成功".equals(toast()));
        // The file goes to 216shop on external storage, named by the last path segment of the
        // qrcode address, so ".../a/b.png" is saved as "216shop/b.png".
        File saved = new File(Environment.getExternalStorageDirectory(), "216shop/" + qrcode.substring(qrcode.lastIndexOf('/') + 1));
        assertTrue(saved.length() > 0);
        // Saving the same picture a second time is reported as already saved.
        click(activity, R.id.btn_save);
        waitFor(() -> "该图片已保存".equals(toast()));

        click(activity, R.id.btn_share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent. The send carries a content Uri with read
        // permission granted, and reading through it must return the saved file's bytes.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(Files.readAllBytes(saved.toPath()), in.readAllBytes());
        }

        // A picture address that answers with no image (an error page) is not saved.
        user().put("qrcode", server.store("not found".getBytes(StandardCharsets.UTF_8)));
        QrcodeActivity broken = Robolectric.buildActivity(QrcodeActivity.class, intent).setup().get();
        waitFor(() -> !TextUtils.isEmpty(ReflectionHelpers.getField(broken, "qrcode")));
        click(broken, R.id.btn_save);
        waitFor(() -> "保存失败".equals(toast()));
    }
}
