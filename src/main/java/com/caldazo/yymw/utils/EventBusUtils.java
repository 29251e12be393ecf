package com.caldazo.yymw.utils;

import org.greenrobot.eventbus.c;

public class EventBusUtils {

    public static void registerSubscriber(Object subscriber) {
        c.a().a(subscriber);
    }

    public static void unregisterSubscriber(Object subscriber) {
        c.a().b(subscriber);
    }

    /**
     * Events carry only a name. Subscribers tell them apart through EventMessage.isNameEqual.
     */
    public static void postEventName(String eventName) {
        c.a().c(new EventMessage(eventName));
    }

    public static void postEventWithData(String eventName, Object data) {
        c.a().c(new EventMessage(eventName, data));
    }

    public static void postStickyEventName(String eventName) {
        c.a().d(new EventMessage(eventName));
    }

    public static void postStickyObject(Object data) {
        // The name is null, so only a null name check matches this event.
        c.a().d(new EventMessage(null, data));
    }

    public static void postStickyEventWithData(String eventName, Object data) {
        c.a().d(new EventMessage(eventName, data));
    }

    public static void removeAllStickyEvents() {
        c.a().b();
    }
}
