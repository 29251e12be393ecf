/*
 * Receives JPush broadcasts, and for every one first posts an "upMsg" event on the event bus
 * before branching on the action. Registration, message, notification, rich-push and connection
 * actions are only logged. Opening a notification refreshes the unread count and passes the
 * notification's extra JSON to JpushRouter, which chooses the screen to open.
 */
package com.caldazo.yymw.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.caldazo.yymw.manager.UnreadCounter;
import com.caldazo.yymw.utils.EventBusUtils;

public class JpushReceiver extends BroadcastReceiver {

    public JpushReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Posted before the action is checked, so it fires for unhandled actions as well.
        EventBusUtils.postEventName("upMsg");
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d("JPush", "[JpushReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[JpushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d("JPush", "[JpushReceiver] 接收到推送下来的通知");
            String notificationId = bundle.getString("cn.jpush.android.NOTIFICATION_ID");
            Log.d("JPush", "[JpushReceiver] 接收到推送下来的通知的ID: " + notificationId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d("JPush", "[JpushReceiver] 用户点击打开了通知");
            String s = bundle.getString("cn.jpush.android.EXTRA");

            // The count is refreshed before routing, so the screen opened next can show it.
            UnreadCounter.fetchUnreadCount();
            JpushRouter.openRedirect(context, s);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d("JPush", "[JpushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            String TAG = "JPush";
            Log.w(TAG, "[JpushReceiver]" + intent.getAction() + " connected state change to " + connected);

        } else {
            Log.d("JPush", "[JpushReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
