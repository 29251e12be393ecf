/*
 * Control runs from a button click through pay(), which requests the pay parameters, to either
 * WeChat's hand-off or aliPay(), and ends in queryOrder(), which sets the state label. orderId and
 * orderNo are read from the intent in initData and used by each later step. All subscriptions
 * share one CompositeDisposable that onDestroy disposes. The params observable emits a PayBean for
 * WeChat and a String for Alipay, so the cast in the consumer must match the way chosen.
 */
package com.caldazo.yymw.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.caldazo.yymw.R;
import com.caldazo.yymw.base.BaseActivity;
import com.caldazo.yymw.bean.PayBean;
import com.caldazo.yymw.bean.QueryOrderBean;
import com.caldazo.yymw.net.user.PayBiz;
import com.caldazo.yymw.utils.ToastUtils2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The payment step of an order (a house verification fee): shows the sum and the order, asks the
 * server for the pay parameters of the chosen way (PayBiz), hands them to the payment app when it
 * is installed (WeChat: a PayReq through IWXAPI.sendReq; Alipay: the order string through
 * PayTask.payV2, off the main thread), else says it is missing, then asks the server for the
 * order's state and shows it. Extras "room_id", "order_id", "order_no", "money".
 */
public class PaymentActivity extends BaseActivity {
    /**
     * Alipay counts as installed when this package has a launch intent.
     */
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private String orderId;
    private String orderNo;
    private final PayBiz payBiz = new PayBiz();
    /**
     * Holds every subscription, so onDestroy can cut them off before results reach a destroyed
     * screen's views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /** A failed request or payment call says why in a toast. */
    private final Consumer<Throwable> showError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            // The message may be null for some throwables.
            ToastUtils2.showToast(throwable.getMessage());
        }
    };

    public static Intent newIntent(Context context, String roomId, String orderId, String orderNo, String money) {
        return new Intent(context, PaymentActivity.class)
                .putExtra("room_id", roomId)
                .putExtra("order_id", orderId)
                .putExtra("order_no", orderNo)
                .putExtra("money", money);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so no pending result runs during teardown.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        setToolbarTitleRes(R.id.toolbar, R.string.pay_title);
        // orderId asks for the pay parameters; orderNo is shown and used to query the state.
        orderId = getIntent().getStringExtra("order_id");
        orderNo = getIntent().getStringExtra("order_no");
        ((TextView) findViewById(R.id.tv_pay_money)).setText(getString(R.string.pay_money, getIntent().getStringExtra("money")));
        ((TextView) findViewById(R.id.tv_pay_order)).setText(getString(R.string.pay_order, orderNo));
        findViewById(R.id.btn_pay_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay("1");
            }
        });
        findViewById(R.id.btn_pay_ali).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay("2");
            }
        });
    }

    /** way "1" WeChat, "2" Alipay. */
    private void pay(final String way) {
        // Both requests pass "1" as the second argument and the way itself as the third.
        Observable<?> params = "1".equals(way) ? payBiz.getWxPayParams(orderId, "1", way) : payBiz.getAliPayParams(orderId, "1", way);
        disposables.add(params.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // Only WeChat gets an IWXAPI; a null wx below marks the Alipay path.
                IWXAPI wx = "1".equals(way) ? WXAPIFactory.createWXAPI(PaymentActivity.this, "YOUR_WECHAT_APP_ID", false) : null;
                boolean installed = wx != null
                        ? wx.isWXAppInstalled()
                        : getPackageManager().getLaunchIntentForPackage(ALIPAY_PACKAGE) != null;
                if (!installed) {
                    // With no app installed only this toast is shown, and control still falls
                    // through to queryOrder, so the state label is filled too.
                    ToastUtils2.showToast(getString("1".equals(way) ? R.string.pay_no_wx : R.string.pay_no_ali));
                } else if (wx != null) {
                    // Each PayReq field is copied from the server's PayBean; the app id is
                    // registered before sendReq.
                    PayBean bean = (PayBean) o;
                    PayReq req = new PayReq();
                    req.appId = bean.getAppid();
                    req.partnerId = bean.getPartnerid();
                    req.prepayId = bean.getPrepayid();
                    req.nonceStr = bean.getNoncestr();
                    req.timeStamp = bean.getTimestamp();
                    req.packageValue = bean.getPackageValue();
                    req.sign = bean.getSign();
                    wx.registerApp("YOUR_WECHAT_APP_ID");
                    // sendReq hands the request to WeChat and returns, so queryOrder below runs
                    // right after the hand-off rather than when WeChat reports back.
                    wx.sendReq(req);
                } else {
                    // Returns here because aliPay queries the order itself once the SDK call
                    // finishes.
                    aliPay((String) o);
                    return;
                }
                queryOrder();
            }
        }, showError));
    }

    /** Alipay's SDK blocks while its app pays, so it runs off the main thread; then the order's state. */
    private void aliPay(final String orderString) {
        disposables.add(Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() {
                // Blocks on an io thread until the Alipay app finishes; true asks the SDK to show
                // its loading view.
                return new PayTask(PaymentActivity.this).payV2(orderString, true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> result) {
                // The SDK's result map is not read; the label comes from the server's answer.
                queryOrder();
            }
        }, showError));
    }

    private void queryOrder() {
        // Queries by orderNo, not orderId; the label shows paid only when is_pay is "1", and
        // anything else reads as unpaid.
        disposables.add(payBiz.queryOrder(orderNo, "1", null).subscribe(new Consumer<QueryOrderBean>() {
            @Override
            public void accept(QueryOrderBean bean) {
                ((TextView) findViewById(R.id.tv_pay_state)).setText("1".equals(bean.getIs_pay()) ? R.string.pay_paid : R.string.pay_unpaid);
            }
        }, showError));
    }
}
