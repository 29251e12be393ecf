package com.caldazo.yymw.biz.mine;

import static com.caldazo.yymw.AppRun.grant;
import static com.caldazo.yymw.AppRun.idleFor;
import static com.caldazo.yymw.AppRun.next;
import static com.caldazo.yymw.AppRun.waitUntil;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.R;
import com.caldazo.yymw.UserSession;
import com.caldazo.yymw.biz.boot.MainBootActivity;
import com.caldazo.yymw.biz.main.MainActivity2;
import com.caldazo.yymw.net.user.LoginBiz;
import com.caldazo.yymw.server.Store;
import com.caldazo.yymw.utils.PrefsUtils;

import org.robolectric.Robolectric;

import java.util.Random;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Mine area's steps: a fresh account logged in through the app, and the Mine tab reached from the launcher. */
final class MineRun {
    private MineRun() {
    }

    /** A new account on the server, logged in through the app's LoginBiz. */
    static Store.Account freshUser() {
        Store store = AppRun.server().store();
        Store.Account account;
        synchronized (store) {
            String phone;
            do {
                phone = "17" + String.format("%09d", new Random().nextInt(1_000_000_000));
            } while (store.accountByPhone(phone) != null);
            account = store.newAccount(phone, "123456");
        }
        new LoginBiz().attemptLogin(account.cellphone, "123456", null, "1").subscribe();
        waitUntil("the login", UserSession::isLoggedIn);
        return account;
    }

    /** Launcher -> splash -> main screen, then a tap on the Mine tab. */
    static MainActivity2 openMineTab() {
        AppRun.server();
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        PrefsUtils.saveGuideVersion(12);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainBootActivity boot = Robolectric.buildActivity(MainBootActivity.class, launcher).setup().get();
        idleFor(1600);
        MainActivity2 main = next(boot, MainActivity2.class);
        ViewGroup tabs = main.findViewById(R.id.container);
        tabs.getChildAt(3).performClick();
        idleFor(100);
        return main;
    }

    /** The account collects these houses (as User/collect leaves them on the server). */
    static void collect(Store.Account account, String... houseIds) {
        Store store = AppRun.server().store();
        synchronized (store) {
            for (JsonObject h : store.houses) {
                for (String id : houseIds) {
                    if (id.equals(Store.str(h, "id"))) {
                        if (!h.has("collected_by")) h.add("collected_by", new JsonArray());
                        h.getAsJsonArray("collected_by").add(account.uid);
                    }
                }
            }
        }
    }

    /** A booking of the account on the server (as User/booking leaves it), with its status; returns its id. */
    static String book(Store.Account account, String roomId, int status) {
        Store store = AppRun.server().store();
        synchronized (store) {
            JsonObject b = new JsonObject();
            String id = store.newId();
            b.addProperty("booking_id", id);
            b.addProperty("uid", account.uid);
            b.addProperty("room_id", roomId);
            b.addProperty("contact", "看房人" + id);
            b.addProperty("booking_time", "2024-06-0" + (status + 1) + " 10:00");
            b.addProperty("status", String.valueOf(status));
            b.addProperty("create_time", String.valueOf(1717000000 + Integer.parseInt(id)));
            if (!store.seed.has("bookings")) store.seed.add("bookings", new JsonArray());
            store.seed.getAsJsonArray("bookings").add(b);
            return id;
        }
    }

    /** The status the server now holds for a booking. */
    static String bookingStatus(String bookingId) {
        Store store = AppRun.server().store();
        synchronized (store) {
            for (JsonElement e : store.seed.getAsJsonArray("bookings")) {
                JsonObject b = e.getAsJsonObject();
                if (bookingId.equals(Store.str(b, "booking_id"))) return Store.str(b, "status");
            }
            return null;
        }
    }

    static String toast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** Taps the positive button of the dialog on screen. */
    static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof AlertDialog) {
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        } else {
            AppRun.find(d.getWindow().getDecorView(), android.widget.TextView.class, t -> "确定".equals(t.getText().toString())).performClick();
        }
        idleFor(100);
    }

    /** The row view at this adapter position, laid out. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** In the option picker on screen: turns the wheel to the second option and taps 确定. */
    static void pickSecondOption() {
        AppRun.pick(1);
        idleFor(100);
    }

    /** A tap, and the moment before the next one (ButterKnife ignores a second tap in the same frame). */
    static void tap(View view) {
        view.performClick();
        idleFor(50);
    }
}
