package com.caldazo.yymw.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.caldazo.yymw.R;
import com.caldazo.yymw.bean.HouseDetailBean;
import com.caldazo.yymw.biz.bind_phone.BindPhoneActivity;
import com.caldazo.yymw.biz.details.SellHouseDetailActivity;
import com.caldazo.yymw.biz.found.found_detail.NewsDetailActivity;
import com.caldazo.yymw.biz.guide.MainGuideActivity;
import com.caldazo.yymw.biz.home.activity_list.ActivityListActivity;
import com.caldazo.yymw.biz.home.activity_list.activity_detail.ActivityDetailActivity;
import com.caldazo.yymw.biz.home.house_detail.seeapart.SeeApartActivity;
import com.caldazo.yymw.biz.login.LoginActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.biz.mine.advice.AdviceActivity;
import com.caldazo.yymw.biz.mine.my_reservation.ReservationActivity;
import com.caldazo.yymw.biz.mine.publish_house.PublishHouseActivity;
import com.caldazo.yymw.biz.mine.step_line.StepLineActivity;
import com.caldazo.yymw.biz.search.seaching.SearchActivity;
import com.caldazo.yymw.biz.search.search_result.SearchResultActivity;
import com.caldazo.yymw.biz.search.search_result_serve.SearchServeActivity;
import com.caldazo.yymw.biz.serve.serve_detail.ServeDetailActivity;
import com.caldazo.yymw.net.NetManager;
import com.caldazo.yymw.third.login.ThirdLoginInfo;
import com.caldazo.yymw.utils.ToastUtils2;
import com.caldazo.yymw.utils.text.UrlUtils;
import com.caldazo.yymw.web.WebActivity;

/**
 * The app's one router: every method starts one screen with the extras that screen reads.
 * Where a target has its own static newIntent/start/createIntent, that is used.
 * <p>
 * Any context works: a wrapped Activity context is unwrapped; when there is no Activity (the
 * Application, a service) the intent gets FLAG_ACTIVITY_NEW_TASK.
 */
public final class ActivityNavigator {

    /**
     * Main shell (MainActivity2) on tab {@code position}: 0 home, 1 serve, 2 found, 3 mine.
     * Extra "pos". CLEAR_TOP|SINGLE_TOP brings a running shell forward (onNewIntent reads "pos")
     * and closes the screens above it.
     */
    public static void startMain(Context context, int position) {
        Intent intent = MainActivity2.newIntent(context, position);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    /**
     * Main shell on tab {@code position}, handing it a pending Intent or deep-link Uri in extra
     * "extra_open" (MainActivity2 starts the Intent or resolves the Uri).
     */
    public static void startMainWithData(Context context, int position, Parcelable data) {
        Intent intent = MainActivity2.newIntent(context, position, data);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    /** First-run guide pages (MainGuideActivity), no extras. */
    public static void startGuide(Context context) {
        start(context, MainGuideActivity.getStartIntent(context));
    }

    /**
     * Login (LoginActivity), extra "isInMine": when true, closing login returns to the Mine tab.
     * From a non-activity context (e.g. ErrorHandler with the Application) it opens in a new task.
     */
    public static void openLogin(Context context, boolean isInMine) {
        start(context, LoginActivity.newIntent(context, null, isInMine));
    }

    /** Bind a phone to a third-party login (BindPhoneActivity), extra "EXTRA_THIRD_BEAN". */
    public static void openBindPhone(Context context, ThirdLoginInfo info) {
        start(context, BindPhoneActivity.newIntent(context, info));
    }

    /**
     * Auth progress steps (StepLineActivity), extras "type" ("1" paid house auth, "2" real-name
     * review) and "isFinish" (true: back button and, for "2", the status is loaded).
     */
    public static void openAuthPage(Context context, String type, boolean isFinish) {
        start(context, StepLineActivity.newIntent(context, type, isFinish));
    }

    /**
     * Text editor AdviceActivity for a result: mode {@code requestCode} (500 general text,
     * returns extra "general"; 501 complaint/suggestion), prefilled with {@code content}.
     * Extras AdviceActivity.REQUEST_KEY and "content".
     */
    public static void startGeneralEdit(Activity activity, int requestCode, String content) {
        activity.startActivityForResult(AdviceActivity.newIntent(activity, requestCode, content), requestCode);
    }

    /** House detail (SellHouseDetailActivity), extra "roomId". */
    public static void openRoomDetail(Context context, String roomId) {
        start(context, SellHouseDetailActivity.getStartIntent(context, roomId));
    }

    /**
     * House results (SearchResultActivity), extras "type" (e.g. "1" whole rent, "2" shared,
     * "5" apartment, "6" new, "7" second-hand, comma lists allowed), "is_auth", "is_recommend".
     */
    public static void openHouseList(Context context, String type, String isRecommend, String isAuth) {
        start(context, SearchResultActivity.createIntent(context, type, isAuth, isRecommend));
    }

    /** Search entry (SearchActivity), extra "cateId": 1 houses, 2 services. */
    public static void openSearch(Context context, int cateId) {
        start(context, SearchActivity.createIntent(context, cateId));
    }

    /** Book a viewing (SeeApartActivity), extras "bean" (HouseDetailBean) and "id" (house id). */
    public static void openBookViewing(Context context, HouseDetailBean house, String houseId) {
        start(context, SeeApartActivity.newIntent(context, house, houseId));
    }

    /**
     * My reservations (ReservationActivity), extras "bookId" and "index" (tab: 0 mine,
     * 1 unfinished, 2 finished).
     */
    public static void openBooking(Context context, String bookId, int index) {
        start(context, ReservationActivity.newIntent(context, bookId, index));
    }

    /**
     * Publish form of an authenticated house (PublishHouseActivity), extra "id" (auth id / the
     * unpublished house's id). Used after house auth and to edit an unpublished house.
     */
    public static void startHouseEdit(Context context, String houseId) {
        start(context, PublishHouseActivity.start(context, houseId));
    }

    /**
     * Payment of a house-publish order (PaymentActivity), extras "room_id", "order_id",
     * "order_no", "money".
     */
    public static void openPayment(Context context, String roomId, String orderId, String orderNo, String money) {
        start(context, PaymentActivity.newIntent(context, roomId, orderId, orderNo, money));
    }

    /** Service detail (ServeDetailActivity), extra "id". */
    public static void openServeDetail(Context context, String serveId) {
        start(context, ServeDetailActivity.newIntent(context, serveId));
    }

    /** Service results (SearchServeActivity), extras "type" ("1".."4" category), "isAuth", "isRec". */
    public static void openServeList(Context context, String type, String isAuth, String isRec) {
        start(context, SearchServeActivity.newIntent(context, type, isAuth, isRec));
    }

    /** Activity list (ActivityListActivity), extra "cateId" (int). */
    public static void openActivityList(Context context, int cateId) {
        if (context == null) {
            return;
        }
        ActivityListActivity.start(newTaskIfNeeded(context), cateId);
    }

    /** Activity detail (ActivityDetailActivity), extra "id". */
    public static void openActivityDetail(Context context, String activityId) {
        start(context, ActivityDetailActivity.newIntent(context, activityId));
    }

    /** News detail (NewsDetailActivity), extra "id"; also the sign-up page of an activity. */
    public static void openNews(Context context, String newsId) {
        start(context, NewsDetailActivity.newIntent(context, newsId));
    }

    /**
     * In-app browser (WebActivity), extra "extra_url". A server path ("/api.php/...") is put on
     * the API base url; a bare host gets "http://".
     */
    public static void openWeb(Context context, String urlOrPath) {
        if (TextUtils.isEmpty(urlOrPath)) {
            return;
        }
        start(context, WebActivity.newIntent(context, toAbsoluteUrl(urlOrPath)));
    }

    /**
     * Shows a place ("lat,lng") on the web map (setting map_marker_url) in the in-app browser
     * (WebActivity, extra "extra_url").
     */
    public static void showLocation(Context context, String coordinate, String address) {
        if (TextUtils.isEmpty(coordinate)) {
            return;
        }
        String title = address == null ? "" : address;
        String url = System.getProperty("map_marker_url", context.getString(R.string.map_marker_url))
                + "?location=" + Uri.encode(coordinate.trim(), ",")
                + "&title=" + Uri.encode(title)
                + "&content=" + Uri.encode(title)
                + "&output=html&src=" + Uri.encode(context.getPackageName());
        start(context, WebActivity.newIntent(context, url));
    }

    /**
     * A plain message dialog with one OK button when {@code context} is an Activity that is still
     * alive; otherwise (Application context) a toast.
     */
    public static void showMessageDialog(Context context, String message) {
        Activity activity = findActivity(context);
        if (activity != null && !activity.isFinishing()) {
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            ToastUtils2.showToast(message);
        }
    }

    private static void start(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /** The Activity behind {@code context} (a view's context may be a ContextWrapper), or null. */
    private static Activity findActivity(Context context) {
        Context c = context;
        while (c != null) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            if (!(c instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) c).getBaseContext();
            if (base == c) {
                return null;
            }
            c = base;
        }
        return null;
    }

    /**
     * For targets whose own start(Context, ..) builds the intent itself: without an Activity the
     * context is wrapped so that the started intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    private static Context newTaskIfNeeded(Context context) {
        Activity activity = findActivity(context);
        if (activity != null) {
            return activity;
        }
        return new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(intent);
            }
        };
    }

    private static String toAbsoluteUrl(String urlOrPath) {
        String url = urlOrPath.trim();
        if (UrlUtils.isHttpUrl(url)) {
            return url;
        }
        if (url.startsWith("/")) {
            String base = NetManager.baseUrl();
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            return base + url;
        }
        return UrlUtils.ensureScheme(url);
    }
}
