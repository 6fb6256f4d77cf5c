/*
 * Shows one order, fetched by the "orderId" extra each time the screen resumes, and offers copy,
 * pay and review actions. getDetail posts the signed id and on success hands the order to show,
 * which stores it in order and fills every view from it. The two operation buttons read that
 * stored order, so they rely on show having run. The first starts OrderPayActivity with a bean
 * holding the order's id and total, and the second starts CommitEvaluteActivity with the id. The
 * copy controls end in onViewClicked, which picks what to copy by which view was clicked.
 */
package com.welnodex.yigou.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnodex.yigou.BaseActivity;
import com.welnodex.yigou.R;
import com.welnodex.yigou.category.CommitEvaluteActivity;
import com.welnodex.yigou.category.OrderPayActivity;
import com.welnodex.yigou.category.bean.CreateOrderBean;
import com.welnodex.yigou.mine.adapter.OrderProductAdapter;
import com.welnodex.yigou.mine.bean.OrderDetailBean;
import com.welnodex.yigou.mine.bean.OrderListBean;
import com.welnodex.yigou.utils.Tools;
import com.welnodex.yigou.utils.info.UserInfoManger;
import com.welnodex.yigou.utils.net.BasicKeyValuePair;
import com.welnodex.yigou.utils.net.KeyValuePair;
import com.welnodex.yigou.utils.net.NetExcutor;
import com.welnodex.yigou.utils.net.listener.CommonNetUIListener;
import com.welnodex.yigou.utils.net.request.NetRequestConfig;
import com.welnodex.yigou.utils.net.tools.NetUtils;
import com.welnodex.yigou.utils.view.ListViewInScroll;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情 of the "orderId" extra: status, address, goods, prices, the order and pay numbers (a tap
 * on copy puts one on the clipboard) and the operation buttons: pay an unpaid order, review a
 * received one. The order is read again whenever the screen comes back.
 */
public class OrderDetailActivity extends BaseActivity {
    /** The order's status by its number. */
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "待评价", "已完成"};

    @BindView(R.id.order_status_iv)
    ImageView orderStatusIv;
    @BindView(R.id.order_status_tv)
    TextView orderStatusTv;
    @BindView(R.id.order_code_tv)
    TextView orderCodeTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.data_lv)
    ListViewInScroll dataLv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.tarnsport_price_tv)
    TextView tarnsportPriceTv;
    @BindView(R.id.return_price_tv)
    TextView returnPriceTv;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.copy_order_number_tv)
    TextView copyOrderNumberTv;
    @BindView(R.id.pay_mode_tv)
    TextView payModeTv;
    @BindView(R.id.pay_number_tv)
    TextView payNumberTv;
    @BindView(R.id.copy_pay_number_tv)
    TextView copyPayNumberTv;
    @BindView(R.id.order_time_tv)
    TextView orderTimeTv;
    @BindView(R.id.opeartion_one_bt)
    Button opeartionOneBt;
    @BindView(R.id.opeartion_two_bt)
    Button opeartionTwoBt;

    private OrderProductAdapter adapter;
    private String orderId;
    /**
     * Set by show from the latest fetch; the button listeners read it when tapped rather than when
     * they are created.
     */
    private OrderListBean.DataBean.ListBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        setBarTitle("订单详情");
        orderId = getIntent().getStringExtra("orderId");
        adapter = new OrderProductAdapter(this);
        dataLv.setAdapter(adapter);
        // The pay-number copy view is wired by hand to the same handler as the order-number views,
        // which then tells them apart by view identity.
        copyPayNumberTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        opeartionOneBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only orderId and totalAmount are copied into a fresh CreateOrderBean, which
                // OrderPayActivity receives under its ORDER_BEAN key.
                CreateOrderBean.DataBean bean = new CreateOrderBean.DataBean();
                bean.setOrderId(order.getOrderId());
                bean.setTotalAmount(order.getTotalAmount());
                Intent intent = new Intent(OrderDetailActivity.this, OrderPayActivity.class);
                intent.putExtra(OrderPayActivity.ORDER_BEAN, bean);
                startActivity(intent);
            }
        });
        opeartionTwoBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderDetailActivity.this, CommitEvaluteActivity.class);
                intent.putExtra("orderId", order.getOrderId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the order after returning from payment or review, so the
        // status and buttons match the server.
        getDetail();
    }

    /**
     * The order number, or the pay number, to the clipboard.
     */
    @OnClick({R.id.order_number_tv, R.id.copy_order_number_tv})
    public void onViewClicked(View view) {
        // A reference comparison: a click from copyPayNumberTv copies the pay number, and
        // order_number_tv and copy_order_number_tv copy the order number.
        CharSequence number = view == copyPayNumberTv ? payNumberTv.getText() : orderNumberTv.getText();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The label "number" names the clip; the text is whatever the view shows at that moment,
        // which is empty if the order has not loaded.
        clipboard.setPrimaryClip(ClipData.newPlainText("number", number));
        tip("已复制");
    }

    private void show(OrderListBean.DataBean.ListBean order) {
        this.order = order;
        // The status is used as an index into STATUS, e.g. 0 shows "待付款" and 3 shows "待评价".
        orderStatusTv.setText(STATUS[order.getStatus()]);
        orderCodeTv.setText("订单号：" + order.getOrderNo());
        OrderListBean.DataBean.ListBean.AddressBean address = order.getAddress();
        nameTv.setText(address.getRecipients());
        phoneTv.setText(address.getPhone());
        List<String> parts = new ArrayList<>();
        // The same order as the address list screen: street, cityOne, city, province, stamp, with
        // empty parts skipped before joining with ", ".
        for (String part : new String[]{address.getStreet(), address.getCityOne(), address.getCity(), address.getProvince(), address.getStamp()}) {
            if (!TextUtils.isEmpty(part)) parts.add(part);
        }
        addressTv.setText(TextUtils.join(", ", parts));
        adapter.updateData(order.getGoods(), true);
        totalPriceTv.setText(Tools.formatPriceText(order.getTotalAmount()));
        tarnsportPriceTv.setText(Tools.formatPriceText(order.getFreight()));
        returnPriceTv.setText(Tools.formatPriceText(order.getReturnAmount()));
        orderNumberTv.setText(order.getOrderNo());
        // An empty or null pay mode reads "未支付" instead of a blank label.
        payModeTv.setText(TextUtils.isEmpty(order.getPayMode()) ? "未支付" : order.getPayMode());
        payNumberTv.setText(order.getPayNo());
        orderTimeTv.setText(order.getCreateTime());
        // Pay is visible only at status 0 and review only at status 3; at other statuses both are
        // gone, so neither can be tapped.
        opeartionOneBt.setVisibility(order.getStatus() == 0 ? View.VISIBLE : View.GONE);
        opeartionTwoBt.setVisibility(order.getStatus() == 3 ? View.VISIBLE : View.GONE);
    }

    private void getDetail() {
        NetExcutor.executorCommonRequest(this, new CommonNetUIListener<OrderDetailBean>() {
            @Override
            public NetRequestConfig.Method getMethod() {
                return NetRequestConfig.Method.POST;
            }

            @Override
            public Object submitNetParams() {
                List<KeyValuePair> kvPairs = new ArrayList<KeyValuePair>();
                // The id from the intent, the only field added before signing.
                kvPairs.add(new BasicKeyValuePair("orderId", orderId));
                return UserInfoManger.getSignList(kvPairs);
            }

            @Override
            public String createUrl() {
                return "https://api.shop.example/api/order/detail";
            }

            @Override
            public void onComplete(OrderDetailBean result, NetUtils.NetRequestStatus netRequestStatus) {
                // Network failure is checked first, so result is read only after a successful
                // transfer; after that, a "0" code is the only path to show.
                if (NetUtils.NetRequestStatus.SUCCESS != netRequestStatus) {
                    tip(netRequestStatus.getNote());
                } else if (!"0".equals(result.getCode())) {
                    tip(result.getMsg());
                } else {
                    show(result.getData());
                }
            }
        });
    }
}
