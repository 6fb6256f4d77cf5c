/*
 * Shows and edits the signed-in user's profile. Every profile call goes through request(), which
 * posts signed parameters; on a "0" code it closes any open sheet and redraws the page from the
 * returned UserBean. getInfo reads the profile and update saves one field. Three bottom sheets
 * share the editRl overlay and are switched by showSheet, so at most one is visible. A new avatar
 * comes from the album or the camera as bytes and is uploaded through IMineClient, outside
 * request(); on success getInfo reloads the page.
 */
package com.welnodex.yigou.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.itheima.wheelpicker.WheelPicker;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.api.IMineClient;
import com.welnodex.yigou.mine.bean.PicBean;
import com.welnodex.yigou.mine.bean.UserBean;
import com.welnodex.yigou.social.api.ServiceGenerator;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's profile: avatar, name, sex and age from the server. The avatar row opens a sheet that
 * takes a picture from the album or the camera and uploads it; the sex and age rows open wheel
 * pickers whose choice is saved; the name row opens ChangeNameActivity. Pull down reloads.
 */
public class PersonalInfoActivity extends BaseActivity {
    /**
     * These codes keep the three startActivityForResult flows apart in onActivityResult.
     * REQUEST_CAMERA is also the permission request code that onRequestPermissionsResult matches.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;
    private static final int REQUEST_NAME = 3;
    /** Sex by its server value: 0 not set, 1 male, 2 female. */
    private static final String[] SEX = {"未设置", "男", "女"};

    /**
     * ButterKnife.bind in onCreate fills all the bound fields; they are null before that call.
     */
    @BindView(R.id.head_iv)
    ImageView headIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_rl)
    RelativeLayout sexRl;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.age_rl)
    RelativeLayout ageRl;
    @BindView(R.id.photo_album_bt)
    Button photoAlbumBt;
    @BindView(R.id.select_photo_bt)
    Button selectPhotoBt;
    @BindView(R.id.photo_cancel_bt)
    Button photoCancelBt;
    /**
     * The avatar sheet. sexSelectRl and ageSelectRl below are the other two sheets that showSheet
     * switches between.
     */
    @BindView(R.id.select_photo_rl)
    RelativeLayout selectPhotoRl;
    @BindView(R.id.sex_cancel_rl)
    RelativeLayout sexCancelRl;
    @BindView(R.id.sex_confirm_rl)
    RelativeLayout sexConfirmRl;
    @BindView(R.id.sex_wp)
    WheelPicker sexWp;
    @BindView(R.id.sex_select_rl)
    RelativeLayout sexSelectRl;
    @BindView(R.id.age_cancel_rl)
    RelativeLayout ageCancelRl;
    @BindView(R.id.age_confirm_rl)
    RelativeLayout ageConfirmRl;
    @BindView(R.id.age_wp)
    WheelPicker ageWp;
    @BindView(R.id.age_select_rl)
    RelativeLayout ageSelectRl;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    /**
     * The overlay that holds the sheets. showSheet makes it visible whenever a sheet is open and
     * hides it when none is.
     */
    @BindView(R.id.edit_rl)
    RelativeLayout editRl;
    @BindView(R.id.head_rl)
    RelativeLayout headRl;
    @BindView(R.id.name_rl)
    RelativeLayout nameRl;
    @BindView(R.id.root_sv)
    ScrollView rootSv;
    /**
     * The pull-to-refresh frame. request() calls refreshComplete after every reply, so its header
     * is released whatever started the load.
     */
    @BindView(R.id.refresh_fl)
    PtrClassicFrameLayout refreshFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. It must also precede the use of the wheel pickers below.
        ButterKnife.bind(this);
        setBarTitle("个人信息");
        // The sex wheel holds only male and female, so wheel position p stands for server value p
        // + 1 and "not set" (0) cannot be chosen. For example, position 1 is 女 and is saved as 2.
        sexWp.setData(Arrays.asList(SEX[1], SEX[2]));
        List<Integer> ages = new ArrayList<>();
        // Ages run from 1 to 100, so position p holds age p + 1; show() relies on this when it
        // selects position age - 1.
        for (int age = 1; age <= 100; age++) ages.add(age);
        ageWp.setData(ages);
        refreshFl.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content cannot scroll further up, that is,
                // when it is at its top. Otherwise the gesture just scrolls the page.
                return !content.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInfo();
            }
        });
        // The first load. Later reloads come from a pull, a returned name change, or a successful
        // avatar upload.
        getInfo();
    }

    /**
     * One handler serves every listed row, button and sheet control. Ids without their own case
     * fall to default and close the sheet.
     */
    @OnClick({R.id.sex_rl, R.id.age_rl, R.id.photo_album_bt, R.id.select_photo_bt, R.id.photo_cancel_bt,
            R.id.sex_cancel_rl, R.id.sex_confirm_rl, R.id.age_cancel_rl, R.id.age_confirm_rl, R.id.top_rl,
            R.id.head_rl, R.id.name_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_rl:
                showSheet(selectPhotoRl);
                break;
            case R.id.sex_rl:
                showSheet(sexSelectRl);
                break;
            case R.id.age_rl:
                showSheet(ageSelectRl);
                break;
            case R.id.name_rl:
                Intent intent = new Intent(this, ChangeNameActivity.class);
                // Passes the current name for ChangeNameActivity to show. The result is not read
                // for a new name; onActivityResult just reloads the profile.
                intent.putExtra("nickName", nameTv.getText().toString());
                startActivityForResult(intent, REQUEST_NAME);
                break;
            case R.id.photo_album_bt:
                // The sheet is closed before leaving for the picker, so it is no longer open when
                // this screen returns.
                showSheet(null);
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
                break;
            case R.id.select_photo_bt:
                showSheet(null);
                // If the permission is already held, the camera opens at once. Otherwise the
                // answer arrives in onRequestPermissionsResult, which opens the camera only if it
                // was granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                }
                break;
            case R.id.sex_confirm_rl:
                // Adds one to turn the wheel position into the server value, so position 0 (男) is
                // saved as "1".
                update("sex", String.valueOf(sexWp.getCurrentItemPosition() + 1));
                break;
            case R.id.age_confirm_rl:
                // Reads the age itself from the wheel's data rather than deriving it from the
                // position; position 24, for example, gives age 25.
                update("age", String.valueOf(ageWp.getData().get(ageWp.getCurrentItemPosition())));
                break;
            default:
                // top_rl (the dimmed area) and the cancel buttons close the sheet
                showSheet(null);
                break;
        }
    }

    /**
     * Shows one of the three bottom sheets over the dimmed page, or closes them (null).
     */
    private void showSheet(View sheet) {
        // The overlay follows the sheet: visible when one is given, gone for null.
        editRl.setVisibility(sheet == null ? View.GONE : View.VISIBLE);
        // Hides every sheet except the given one, so opening one sheet also closes any other.
        for (View each : new View[]{selectPhotoRl, sexSelectRl, ageSelectRl}) {
            each.setVisibility(each == sheet ? View.VISIBLE : View.GONE);
        }
    }

    private void openCamera() {
        // The result comes back to onActivityResult under REQUEST_CAMERA.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because only the camera permission is requested. A
        // denial does nothing further.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored for all three request codes.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_NAME) {
            // The name is saved by ChangeNameActivity, so the profile is simply read again.
            getInfo();
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // try-with-resources closes the stream once the bytes are read. The whole picture is
            // held in memory before the upload.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                uploadAvatar(Okio.buffer(Okio.source(in)).readByteArray());
            } catch (IOException e) {
                // A read failure shows a tip and uploads nothing.
                tip("图片读取失败");
            }
        } else if (requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null) {
            // without EXTRA_OUTPUT the camera hands back a small picture, enough for an avatar
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // Sends the returned bitmap as a quality-90 JPEG, matching the image/jpeg part that
            // uploadAvatar builds.
            uploadAvatar(jpeg.toByteArray());
        }
    }

    /**
     * Wraps a plain string as a text part for the sign, time and token fields of the multipart
     * request.
     */
    private static RequestBody part(String value) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), value);
    }

    /**
     * Sends the picture as the "avatar" part of a signed multipart request; the new avatar shows
     * after the profile is read again.
     */
    private void uploadAvatar(byte[] picture) {
        // An empty map is signed, so the three values depend only on what getSignRetrofit adds. By
        // position, index 0, 1 and 2 go to the sign, time and token parts that IMineClient
        // declares.
        String[] sign = UserInfoManger.getSignRetrofit(new HashMap<String, String>());
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", "avatar.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), picture));
        // The dialog is shown before enqueue and closed first in both callbacks, so every outcome
        // dismisses it.
        showLoadingDialog();
        ServiceGenerator.createService(IMineClient.class).uploadAvatar(part(sign[0]), part(sign[1]), part(sign[2]), avatar)
                .enqueue(new Callback<PicBean>() {
                    @Override
                    public void onResponse(Call<PicBean> call, Response<PicBean> response) {
                        cancelLoadingDialog();
                        // An HTTP error status gets the same note as a network failure. body() is
                        // read only after the response proves successful.
                        if (!response.isSuccessful()) {
                            tip(NetUtils.NetRequestStatus.NETWORK_ERROR.getNote());
                        } else if ("0".equals(response.body().getCode())) {
                            tip("头像已更新");
                            getInfo();
                        } else {
                            tip(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<PicBean> call, Throwable t) {
                        cancelLoadingDialog();
                        tip(NetUtils.NetRequestStatus.NETWORK_ERROR.getNote());
                    }
                });
    }

    /**
     * Fills the page from the profile. The SEX labels index sex 0, 1 and 2 directly, while the
     * wheels are offset by one: sex 2 selects wheel position 1, and age 30 selects position 29. A
     * value of 0 leaves the wheel where it was.
     */
    private void show(UserBean.DataBean data) {
        LoadImageUrl(headIv, data.getAvatar());
        nameTv.setText(data.getNickName());
        sexTv.setText(SEX[data.getSex()]);
        // An age of 0 is shown as not set.
        ageTv.setText(data.getAge() == 0 ? "未设置" : String.valueOf(data.getAge()));
        if (data.getSex() > 0) sexWp.setSelectedItemPosition(data.getSex() - 1);
        if (data.getAge() > 0) ageWp.setSelectedItemPosition(data.getAge() - 1);
    }

    public void getInfo() {
        // Reads the profile with only the sign parameters. request() handles the reply the same
        // way as an update's.
        request("https://api.shop.example/api/user/info", UserInfoManger.getSignListNoParams());
    }

    /**
     * Saves one field of the profile (sex or age) and shows the profile the server answers.
     */
    private void update(String key, String value) {
        // A single pair, such as key "sex" with value "2", goes to getSignList, and the list it
        // returns is posted.
        List<KeyValuePair> params = Collections.<KeyValuePair>singletonList(new BasicKeyValuePair(key, value));
        request("https://api.shop.example/api/user/update", UserInfoManger.getSignList(params));
    }

    /**
     * Shared by getInfo and update. Both replies are parsed as UserBean, so either success redraws
     * the page the same way.
     */
    private void request(final String url, final List<? extends KeyValuePair> params) {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<UserBean>() {
            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // The dialog opens when the parameters are collected for the request and closes in
                // onComplete.
                showLoadingDialog();
                return params;
            }

            @Override
            public String createUrl() {
                return url;
            }

            @Override
            public void onComplete(UserBean result, NetUtils.NetRequestStatus netRequestStatus) {
                cancelLoadingDialog();
                // Called after every reply, even when no pull started the request.
                refreshFl.refreshComplete();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(result.getCode())) {
                        // A successful save closes the sex or age sheet. On a server error the
                        // sheet stays open, so the choice can be confirmed again.
                        showSheet(null);
                        show(result.getData());
                    } else {
                        tip(result.getMsg());
                    }
                } else {
                    tip(netRequestStatus.getNote());
                }
            }
        });
    }
}
