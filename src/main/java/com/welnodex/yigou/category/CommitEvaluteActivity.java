/*
 * Lets the user rate a received order and posts the rating through NetExcutor's common request
 * flow. The listener supplies POST, the signed parameter list and the URL. onComplete tells apart
 * a failed request, a server code other than "0" and success; on success it tips and closes the
 * screen.
 */
package com.welnodex.yigou.category;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.mine.bean.ResultBean;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价: stars and a text on the received order of the "orderId" extra; commit sends them.
 */
public class CommitEvaluteActivity extends BaseActivity {
    @BindView(R.id.star_rb)
    RatingBar starRb;
    @BindView(R.id.commit_bt)
    Button commitBt;
    @BindView(R.id.evalute_et)
    EditText evaluteEt;
    /**
     * Read once in onCreate from the intent and sent unchanged with each commit.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_evalute);
        ButterKnife.bind(this);
        setBarTitle("评价");
        orderId = getIntent().getStringExtra("orderId");
    }

    @OnClick(R.id.commit_bt)
    public void onViewClicked() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<ResultBean>() {
            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // The dialog is shown while the parameters are built and cancelled at the top of
                // onComplete, whatever the outcome.
                showLoadingDialog();
                List<KeyValuePair> kvPairs = new ArrayList<KeyValuePair>();
                kvPairs.add(new BasicKeyValuePair("orderId", orderId));
                // The rating is cut to a whole star count, so 3.5 stars send "3".
                kvPairs.add(new BasicKeyValuePair("star", String.valueOf((int) starRb.getRating())));
                kvPairs.add(new BasicKeyValuePair("content", evaluteEt.getText().toString()));
                // The three pairs go through UserInfoManger.getSignList, and its return value is
                // what the request sends.
                return UserInfoManger.getSignList(kvPairs);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/order/evaluate";
            }

            @Override
            public void onComplete(ResultBean result, NetUtils.NetRequestStatus netRequestStatus) {
                cancelLoadingDialog();
                // Checks run in order: request status first, then the server's code, so result is
                // only read after a successful request.
                if (NetUtils.NetRequestStatus.SUCCESS != netRequestStatus) {
                    tip(netRequestStatus.getNote());
                } else if (!"0".equals(result.getCode())) {
                    tip(result.getMsg());
                } else {
                    tip("评价成功");
                    finish();
                }
            }
        });
    }
}
