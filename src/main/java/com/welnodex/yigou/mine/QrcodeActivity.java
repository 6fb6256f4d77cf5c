/*
 * Shows a user's invite screen: the avatar and nickname passed in the launching intent, plus a QR
 * code image whose URL is fetched from the share endpoint. The fetched URL is kept in qrcode, and
 * both buttons read it. Saving first runs a storage permission check. A background thread then
 * downloads the image, writes it as a JPEG into a fixed folder on external storage, registers it
 * with MediaStore and reports the outcome to the main thread through handler's arg1 code. Sharing
 * only works after a save, because it looks for that same file, named by the last path segment of
 * the URL.
 */
package com.welnodex.yigou.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.bean.PicBean;
import com.welnodex.yigou.utils.PermissionUtils;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.welnodex.yigou.utils.view.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class QrcodeActivity extends BaseActivity {

    private static final String TAG = "QrcodeActivity";

    @BindView(R.id.imageview_touxiang)
    CircleImageView imageviewTouxiang;
    @BindView(R.id.textview_name)
    TextView textviewName;
    @BindView(R.id.textview_tel)
    TextView textviewTel;
    @BindView(R.id.imageview_qrcode)
    ImageView imageviewQrcode;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.btn_save)
    Button btnSave;
    /**
     * Request code handed to PermissionUtils whenever the storage permissions have to be asked for
     * again.
     */
    private final int REQUEST_CODE_PERMISSIONS = 55;
    private static String[] PERMISSIONS_PHOTO = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * URL of the QR code image from the last successful getInfo response. It stays empty until
     * then, and while it is empty both buttons only show a failure toast.
     */
    private String qrcode="";
    /**
     * Bitmap decoded by the save thread and assigned only from that worker thread.
     */
    Bitmap bitmap;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Wires both buttons, then fills the header from the intent extras "avator" and "nickName",
     * using a placeholder name when the nickname is empty. It then starts the QR code request.
     */
    public void initView() {
        setBarTitle("邀请好友");
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                     if(TextUtils.isEmpty(qrcode)){
                         showToast("保存失败");
                     }else{
                         getPermions(PERMISSIONS_PHOTO,qrcode);
                     }
            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(qrcode)) {
                    showToast("图片分享失败");
                } else {
                    // Rebuilds the path that saveImageToGallery writes to: for a URL ending in
                    // /abc.png the file is abc.png inside the app folder on external storage. A
                    // share therefore only finds a file after a save of the same URL.
                    File file = new File(Environment.getExternalStorageDirectory() + "/216shop/" + qrcode.substring(qrcode.lastIndexOf("/") + 1));
                    if (file.exists()) {
                        Intent intent = new Intent();
                        Uri uri;
                        // From SDK 24 a file:// URI may not leave the app: hand on the FileProvider's.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(QrcodeActivity.this, getPackageName() + ".fileprovider", file);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        Log.d("share", "uri:" + uri);
                        intent.setAction(Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("image/*");
                        startActivity(Intent.createChooser(intent, "分享到"));
                    } else {
                        showToast("请先保存");
                    }
                }
            }
        });
        String avator = getIntent().getStringExtra("avator");
        String nickName = getIntent().getStringExtra("nickName");
        textviewName.setText(TextUtils.isEmpty(nickName) ? "未设置昵称" : nickName);
        LoadImageUrl(imageviewTouxiang, avator);
        getInfo();
    }



    /**
     * POSTs the parameters from UserInfoManger.getSignListNoParams() to the share endpoint. The loading
     * dialog is shown while the parameters are built and is dismissed in onComplete whatever the
     * status.
     */
    public void getInfo() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<PicBean>() {
            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                showLoadingDialog();
                return UserInfoManger.getSignListNoParams();
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/share/create";
            }

            @Override
            public void onComplete(PicBean result, NetUtils.NetRequestStatus netRequestStatus) {
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    // Only qrcode is kept. It drives both the displayed image and the file name
                    // later used for save and share.
                    qrcode=result.getData().getQrcode();
                    LoadImageUrl(imageviewQrcode, qrcode);
                } else {
                    tip(netRequestStatus.getNote());
                }

            }
        });
    }


    /**
     * Receives status codes from the save thread, so toasts appear on the thread the handler was
     * created on: 1 means failed, 2 saved, and 3 a file of that name already exists. Any other
     * arg1 shows nothing.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int save = msg.arg1;
            if (save == 1) {
                showToast("保存失败");
            } else if (save == 2) {
                showToast("保存成功");
            } else if (save == 3) {
                showToast("该图片已保存");
            }
        }
    };

    /**
     * Runs the download and the write off the UI thread. Every outcome comes back as a Message to
     * handler rather than touching views directly.
     */
    public void saveImageToGallery(String url) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                URL mImageUrl = null;
                try {
                    mImageUrl = new URL(url);
                    Log.i("点击图片的url-------------*", url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                try {
                    HttpURLConnection conn = null;
                    conn = (HttpURLConnection) mImageUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // The whole response is decoded into memory before anything is written. It is
                    // then re-encoded as JPEG at quality 100, whatever the source format was.
                    bitmap = BitmapFactory.decodeStream(is);
                    File appDir = new File(Environment.getExternalStorageDirectory(), "216shop");
                    Log.i(TAG,"appDir-->" +appDir.getPath());
                    if (!appDir.exists()) {
                        appDir.mkdir();
                    }
                    // The file name is everything after the last '/', so .../qr/123.png becomes
                    // 123.png. A URL with no '/' keeps the whole string, since lastIndexOf gives
                    // -1 and substring(0) returns all of it.
                    int i = url.lastIndexOf("/");
                    String fileName = url.substring(i + 1);
                    File dest = new File(appDir, fileName);
                    Log.i(TAG,"fileName-->" +fileName);
                    // An existing file with that name counts as already saved. Repeated taps
                    // therefore report code 3 and never overwrite the file. An answer that is no
                    // image (an error page) decodes to null and is reported as failed.
                    if (dest.exists()) {
                        Message message = new Message();
                        message.arg1 = 3;
                        handler.sendMessage(message);
                    } else if (bitmap == null) {
                        Message message = new Message();
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    } else {
                        try {
                            FileOutputStream out = null;
                            out = new FileOutputStream(dest);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                        } catch (FileNotFoundException e) {
                            Log.i(TAG,"FileNotFoundException");
                            Message message = new Message();
                            message.arg1 = 1;
                            handler.sendMessage(message);
                            e.printStackTrace();
                        } catch (IOException e) {
                            Log.i(TAG,"IOException");
                            // The half-written file goes, so the insert below fails too rather
                            // than report it saved, and a later save does not take it as saved.
                            dest.delete();
                            Message message = new Message();
                            message.arg1 = 1;
                            handler.sendMessage(message);
                            e.printStackTrace();
                        }
                        try {
                            // Inserts a copy of the written file into the system image gallery,
                            // using the file name as its title.
                            MediaStore.Images.Media.insertImage(getContentResolver(),
                                    dest.getAbsolutePath(), fileName, null);
                            Message message = new Message();
                            message.arg1 = 2;
                            handler.sendMessage(message);
                        } catch (FileNotFoundException e) {
                            Log.i(TAG,"FileNotFoundException2");
                            Message message = new Message();
                            message.arg1 = 1;
                            handler.sendMessage(message);
                            e.printStackTrace();
                        }
                        // Broadcasts a media scan request for the written file so gallery apps can
                        // list it at its own path.
                        Uri uri = Uri.fromFile(new File(dest.getPath()));
                        Intent intent = new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                        sendBroadcast(intent);
                    }
                    is.close();
                } catch (IOException e) {
                    Log.i(TAG,"IOException2");
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Routes through PermissionUtils. When both storage permissions are already granted, the save
     * runs at once. After an earlier refusal, an explanation dialog is shown whose OK button
     * requests them again. When the user chose not to be asked, they are requested directly. In
     * both request paths the save is not started here.
     */
    public void getPermions(final String[] permissions, final String imageUrl) {
        PermissionUtils.checkMorePermissions(this, permissions, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                //权限通过 操作
                Log.i(TAG,"有权限");
                saveImageToGallery(imageUrl);
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                Log.i(TAG,"onUserHasAlreadyTurnedDown");
                showExplainDialog(permission, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.requestMorePermissions(QrcodeActivity.this, permissions, REQUEST_CODE_PERMISSIONS);
                    }
                });
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                Log.i(TAG,"onUserHasAlreadyTurnedDownAndDontAsk");
                PermissionUtils.requestMorePermissions(QrcodeActivity.this, permissions, REQUEST_CODE_PERMISSIONS);
            }
        });
    }

    /**
     * Only a positive button is set, so the listener runs only when the user confirms. Dismissing
     * the dialog leaves the permissions unrequested.
     */
    private void showExplainDialog(String[] s, DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(QrcodeActivity.this)
                .setTitle("申请权限")
                .setMessage("我们需要摄像头的权限")
                .setPositiveButton("确定", onClickListener)
                .show();
    }

}
