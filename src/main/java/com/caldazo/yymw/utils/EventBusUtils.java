/*
 * Thin wrappers over the default greenrobot EventBus. Subscribers register and unregister
 * themselves, and every event is posted as an EventMessage that carries a name and optional data.
 * Events go out either normally or as sticky events, which stay cached for later subscribers until
 * removeAllStickyEvents clears them.
 */
package com.caldazo.yymw.utils;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void registerSubscriber(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregisterSubscriber(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void postEventName(String eventName) {
        EventBus.getDefault().post(new EventMessage(eventName));
    }

    public static void postEventWithData(String eventName, Object data) {
        EventBus.getDefault().post(new EventMessage(eventName, data));
    }

    public static void postStickyEventName(String eventName) {
        EventBus.getDefault().postSticky(new EventMessage(eventName));
    }

    public static void postStickyObject(Object data) {
        // Sticky post with a null name, so subscribers can tell this event apart only by its data.
        EventBus.getDefault().postSticky(new EventMessage(null, data));
    }

    public static void postStickyEventWithData(String eventName, Object data) {
        EventBus.getDefault().postSticky(new EventMessage(eventName, data));
    }

    public static void removeAllStickyEvents() {
        EventBus.getDefault().removeAllStickyEvents();
    }
}
