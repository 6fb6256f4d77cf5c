/*
 * Shows the order total and lets the user pick a payment mode, then settles the order through one
 * of several server calls. The order arrives as a parcelable extra and is kept in dataBean, which
 * every request reads to build its signed order-id parameters. On start, getPayParams fetches
 * online-payment form data into _bean. The confirm button later either forwards that data to
 * PayActivity, posts a cash-on-delivery or offline-payment request, or fetches a client token and
 * opens the Braintree drop-in UI, whose result comes back through onActivityResult.
 */
package com.welnodex.yigou.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.category.bean.CreateOrderBean;
import com.welnodex.yigou.category.bean.OfflineBean;
import com.welnodex.yigou.category.bean.PaypalTokenBean;
import com.welnodex.yigou.category.bean.RedSysBean;
import com.welnodex.yigou.main.PayActivity;
import com.welnodex.yigou.mine.adapter.PayModeAdapter;
import com.welnodex.yigou.mine.bean.PayModeBean;
import com.welnodex.yigou.utils.Tools;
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
 * 下单支付页面
 */
public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.confirm_pay_bt)
    Button confirmPayBt;
    @BindView(R.id.price_tv)
    TextView priceTv;
    /**
     * Order passed in by the caller; stays null when the extra is missing.
     */
    CreateOrderBean.DataBean dataBean;
    @BindView(R.id.data_lv)
    ListView dataLv;
    PayModeAdapter payModeAdapter;
    public static final String ORDER_BEAN="ORDER_BEAN";
    public static final int PAYPAL_REQUEST_CODE=3453;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        // Binding must come before initViews and getIntentData, because both touch the annotated
        // view fields.
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews so priceTv is bound and the adapter exists before data arrives.
        getIntentData();
    }

    private void getIntentData() {
        Intent intent=getIntent();
        if(intent!=null){
             dataBean=intent.getParcelableExtra(ORDER_BEAN);
             if(dataBean!=null){
                 priceTv.setText(Tools.formatPriceText(dataBean.getTotalAmount()));
             }
        }
        // Called even when no order was passed. Its submitNetParams then returns null instead of
        // reading dataBean.
        getPayParams();
    }

    private void initViews() {
        setBarTitle("订单支付");
        payModeAdapter=new PayModeAdapter(this);
        dataLv.setAdapter(payModeAdapter);
        // The three modes start unselected, so confirming without a pick shows the "choose a
        // payment method" tip.
        ArrayList<PayModeBean> payModeBeans=new ArrayList<>();
        payModeBeans.add(new PayModeBean("在线支付",false));
        payModeBeans.add(new PayModeBean("货到付款",false));
        payModeBeans.add(new PayModeBean("线下支付",false));
        payModeAdapter.updateData(payModeBeans,true);
    }

    @OnClick(R.id.confirm_pay_bt)
    public void onViewClicked() {
          //确认支付
        PayModeBean payModeBean=payModeAdapter.getSelectMode();
        if(payModeBean!=null){
            // Dispatches on the selected entry's mode string. The labels must match the strings
            // added in initViews.
            switch (payModeBean.getPayMode()){
                case "Paypal":
                    getPayPalToken(false);
                    break;
                case "货到付款":
                    arrivePay();
                    break;
                case "线下支付":
                    offlinePay();
                    break;
                case "在线支付": {
                        // _bean is only set once getPayParams has completed with code "0". Before
                        // that, or after a failed fetch, this branch starts nothing.
                        if (_bean!=null){

                            // Forwards the form action, merchant parameters, signature and
                            // signature version from the prefetched response to PayActivity.
                            Intent intent=new Intent();
                            intent.putExtra("form_action",_bean.getData().getRedsys().getForm_action());
                            intent.putExtra("Ds_MerchantParameters",_bean.getData().getRedsys().getDs_MerchantParameters());
                            intent.putExtra("Ds_Signature",_bean.getData().getRedsys().getDs_Signature());
                            intent.putExtra("Ds_SignatureVersion",_bean.getData().getRedsys().getDs_SignatureVersion());
                            intent.setClass(OrderPayActivity.this,PayActivity.class);
                            startActivity(intent);
                        }
                }
                    break;
            }
        }else {
            tip("请选择支付方式");
        }
    }
    /**
     * 货到付款
     */
    private void arrivePay() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<OfflineBean>() {
            @Override
            public void onComplete(OfflineBean offlineBean, NetUtils.NetRequestStatus netRequestStatus) {
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    // A code of "0" means success. The screen closes and a success tip is shown;
                    // otherwise the server's message is shown.
                    if ("0".equals(offlineBean.getCode())) {
                        finish();
                        tip("下单成功");
                    } else {
                        tip(offlineBean.getMsg());
                    }
                } else {
                    tip(netRequestStatus.getNote());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // Without an order id no parameters are built and the loading dialog is not shown.
                // That keeps the dialog paired with the cancel in onComplete.
                if(dataBean==null||TextUtils.isEmpty(dataBean.getOrderId())){
                    return null;
                }
                showLoadingDialog();
                List<KeyValuePair> kvPairs = new ArrayList<KeyValuePair>();
                kvPairs.add(new BasicKeyValuePair("orderId", dataBean.getOrderId()));
                return UserInfoManger.getSignList(kvPairs);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/order/payto";
            }
        });
    }
    /**
     * 线下支付
     */
    private void offlinePay() {
        // Same request shape as arrivePay, sent to the offline-payment endpoint instead.
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<OfflineBean>() {
            @Override
            public void onComplete(OfflineBean offlineBean, NetUtils.NetRequestStatus netRequestStatus) {
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    // Shows the success tip before finishing, the reverse of the order in
                    // arrivePay.
                    if ("0".equals(offlineBean.getCode())) {
                        tip("下单成功");
                        finish();
                    } else {
                        tip(offlineBean.getMsg());
                    }
                } else {
                    tip(netRequestStatus.getNote());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                if(dataBean==null||TextUtils.isEmpty(dataBean.getOrderId())){
                    return null;
                }
                showLoadingDialog();
                List<KeyValuePair> kvPairs = new ArrayList<KeyValuePair>();
                kvPairs.add(new BasicKeyValuePair("orderId", dataBean.getOrderId()));
                return UserInfoManger.getSignList(kvPairs);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/order/offlinePay";
            }
        });
    }

    /**
     * isCredit true also hides the PayPal option in the drop-in, leaving the other enabled
     * methods. Android Pay and Venmo are hidden in every case.
     */
    private void getPayPalToken(final boolean isCredit){

        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<PaypalTokenBean>() {
            @Override
            public void onComplete(PaypalTokenBean paypalTokenBean, NetUtils.NetRequestStatus netRequestStatus) {
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(paypalTokenBean.getCode())) {
                        PaypalTokenBean.DataBean data=paypalTokenBean.getData();
                        // The drop-in cannot start without a client token, so an empty one stops
                        // here with a tip.
                        if (data!=null&&!TextUtils.isEmpty(data.getClientToken())){
                            DropInRequest dropInRequest = new DropInRequest()
                                    .clientToken(data.getClientToken());
                            dropInRequest.disableAndroidPay();
                            dropInRequest.disableVenmo();
                            if (isCredit){
                                dropInRequest.disablePayPal();
                            }
                            // Request code 2000 is the value that onActivityResult checks for.
                            startActivityForResult(dropInRequest.getIntent(OrderPayActivity.this), 2000);
                        }else {
                            tip("token 为空");
                        }
                    } else {
                        tip(paypalTokenBean.getMsg());
                    }
                } else {
                    tip(netRequestStatus.getNote());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                // Unlike the other requests, this one only checks dataBean for null, so an empty
                // order id is still sent.
                if(dataBean==null){
                    return null;
                }
                showLoadingDialog();
                List<KeyValuePair> kvPairs = new ArrayList<KeyValuePair>();
                kvPairs.add(new BasicKeyValuePair("orderId",dataBean.getOrderId()));
                return UserInfoManger.getSignList(kvPairs);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/order/readyToPay";
            }
        });

    }
/**
 * Online-payment response cached by getPayParams and read when the user confirms the online mode.
 */
RedSysBean _bean=null;
    private void getPayParams(){
        // Posts to the same endpoint as getPayPalToken. It adds a payment-method field and signs
        // with getSignListPay instead of getSignList.
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<RedSysBean>() {
            @Override
            public void onComplete(RedSysBean redSysBean, NetUtils.NetRequestStatus netRequestStatus) {
                cancelLoadingDialog();
                if (NetUtils.NetRequestStatus.SUCCESS == netRequestStatus) {
                    if ("0".equals(redSysBean.getCode())) {
                        // Only a successful response is kept. On failure _bean keeps its previous
                        // value.
                        _bean=redSysBean;
                    } else {
                        tip(redSysBean.getMsg());
                    }
                } else {
                    tip(netRequestStatus.getNote());
                }
            }

            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                if(dataBean==null){
                    return null;
                }
                showLoadingDialog();
                List<KeyValuePair> kvPairs = new ArrayList<KeyValuePair>();
                kvPairs.add(new BasicKeyValuePair("orderId",dataBean.getOrderId()));
                kvPairs.add(new BasicKeyValuePair("paymentMethod","redsys"));
                return UserInfoManger.getSignListPay(kvPairs);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/order/readyToPay";
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 2000, the drop-in started by getPayPalToken, are handled.
        if (requestCode == 2000) {
            // RESULT_OK is treated as a completed payment. A tip is shown and the screen closes.
            if (resultCode == Activity.RESULT_OK) {
                DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                tip("支付成功");
                finish();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // the user canceled
            } else {
                // an exception may be available in the result intent
                Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
            }
        }
    }
}
