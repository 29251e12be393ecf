/*
 * Turns a notification's extra JSON into an Intent for the matching screen and starts it. The JSON
 * is parsed into a RedirectParam, and only one with a type is mapped by buildIntent from its type
 * string to a target activity. Any failure in parsing or mapping leaves the intent null, so the
 * boot activity opens instead.
 */
package com.caldazo.yymw.jpush;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.caldazo.yymw.bean.RedirectParam;
import com.caldazo.yymw.biz.boot.MainBootActivity;
import com.caldazo.yymw.biz.details.SellHouseDetailActivity;
import com.caldazo.yymw.biz.found.found_detail.NewsDetailActivity;
import com.caldazo.yymw.biz.home.activity_list.activity_detail.ActivityDetailActivity;
import com.caldazo.yymw.biz.mine.my_reservation.ReservationActivity;
import com.caldazo.yymw.biz.mine.step_line.StepLineActivity;
import com.caldazo.yymw.biz.mine.userinfo.UserInfoActivity;
import com.caldazo.yymw.biz.serve.serve_detail.ServeDetailActivity;
import com.caldazo.yymw.utils.AppUtils;
import com.caldazo.yymw.utils.GsonUtils;
import com.caldazo.yymw.web.WebActivity;

class JpushRouter {

    static void openRedirect(Context context, String extraString) {
        RedirectParam redirectParam;
        Intent intent = null;
        // Exceptions from buildIntent are caught here too, e.g. a "news" redirect with an empty
        // news array, and leave intent null.
        try {
            redirectParam = GsonUtils.fromJson(extraString, RedirectParam.class);
            if (redirectParam != null && redirectParam.hasType()) {
                intent = buildIntent(context, redirectParam);
            }
        } catch (Exception e) {
            // do nothing
        }
        // An intent is started directly only when the app is in the foreground. Otherwise, or when
        // intent is null, the main boot activity is started and handed the intent, which may be
        // null.
        // Started from the receiver's context, outside any activity: a new task.
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (AppUtils.isAppForeground() && intent != null) {
            context.startActivity(intent);
        } else {
            MainBootActivity.start(context, 0, intent);
        }
    }

    private static Intent buildIntent(Context context, @NonNull RedirectParam redirect) {
        Intent intent = null;
        RedirectParam.ParamBean param = redirect.getParam();
        String extra = param.getContent();
        String[] newsUUID = param.getNewsParam();
        // Unlisted types fall through and return null; "user" and "auth_identity" ignore the
        // content string, while "news" uses only the first news id.
        switch (redirect.getType()) {
            case "activity":
                intent = ActivityDetailActivity.newIntent(context, extra);
                break;
            case "service":
                intent = ServeDetailActivity.newIntent(context, extra);
                break;
            case "user":
                intent = UserInfoActivity.newIntent(context);
                break;
            case "room":
                intent = SellHouseDetailActivity.getStartIntent(context, extra);
                break;
            case "url":
                intent = WebActivity.newIntent(context, extra);
                break;
            case "news":
                intent = NewsDetailActivity.newIntent(context, newsUUID[0]);
                break;
            case "booking":
                intent = ReservationActivity.newIntent(context, extra, 0);
                break;
            case "auth_identity":
                intent = StepLineActivity.newIntent(context, "2", true);
                break;
        }
        return intent;
    }

}
