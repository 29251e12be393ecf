package com.caldazo.yymw.biz.mine;

import com.caldazo.yymw.AppRun;
import com.caldazo.yymw.server.Store;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The Mine area's steps: the Mine tab reached from the launcher, the account's collections and bookings on the server. */
final class MineRun {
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

    /** The row view at this adapter position, laid out. */
    static View row(RecyclerView rv, int position) {
        AppRun.laidOut(rv, 480, 4000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
