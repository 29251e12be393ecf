// Written here because com.trello.rxlifecycle2:rxlifecycle-navi is not served: the two factory
// methods of rxlifecycle-navi 2.x, built over navi 2.0 (RxNavi.observe) and rxlifecycle-android.
package com.trello.rxlifecycle2.navi;

import android.support.annotation.NonNull;

import com.trello.navi2.Event;
import com.trello.navi2.NaviComponent;
import com.trello.navi2.rx.RxNavi;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

/** Turns a Navi component's lifecycle callbacks into a {@link LifecycleProvider}. */
public final class NaviLifecycle {

    /** The component must handle CREATE, START, RESUME, PAUSE, STOP and DESTROY (any Navi activity does). */
    @NonNull
    public static LifecycleProvider<ActivityEvent> createActivityLifecycleProvider(@NonNull NaviComponent activity) {
        return new Provider<ActivityEvent>(activity, true);
    }

    /** The component must handle the fragment events from ATTACH to DETACH (any Navi fragment does). */
    @NonNull
    public static LifecycleProvider<FragmentEvent> createFragmentLifecycleProvider(@NonNull NaviComponent fragment) {
        return new Provider<FragmentEvent>(fragment, false);
    }

    private static final class Provider<E> implements LifecycleProvider<E> {
        private final BehaviorSubject<E> subject = BehaviorSubject.create();
        private final boolean activity;

        @SuppressWarnings("unchecked")
        Provider(NaviComponent component, final boolean activity) {
            this.activity = activity;
            Event<?>[] needed = activity
                    ? new Event<?>[]{Event.CREATE, Event.START, Event.RESUME, Event.PAUSE, Event.STOP, Event.DESTROY}
                    : new Event<?>[]{Event.ATTACH, Event.CREATE, Event.CREATE_VIEW, Event.START, Event.RESUME,
                    Event.PAUSE, Event.STOP, Event.DESTROY_VIEW, Event.DESTROY, Event.DETACH};
            if (!component.handlesEvents(needed)) {
                throw new IllegalArgumentException("NaviComponent does not handle the lifecycle events it needs");
            }
            RxNavi.observe(component, Event.ALL)
                    .filter(new Predicate<Event.Type>() {
                        @Override
                        public boolean test(Event.Type type) {
                            return toEvent(type, activity) != null;
                        }
                    })
                    .map(new Function<Event.Type, E>() {
                        @Override
                        public E apply(Event.Type type) {
                            return (E) toEvent(type, activity);
                        }
                    })
                    .subscribe(subject);
        }

        @NonNull
        @Override
        public Observable<E> lifecycle() {
            return subject.hide();
        }

        @NonNull
        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull E event) {
            return RxLifecycle.bindUntilEvent(subject, event);
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public <T> LifecycleTransformer<T> bindToLifecycle() {
            return activity
                    ? RxLifecycleAndroid.<T>bindActivity((Observable<ActivityEvent>) (Observable<?>) subject)
                    : RxLifecycleAndroid.<T>bindFragment((Observable<FragmentEvent>) (Observable<?>) subject);
        }
    }

    /** The lifecycle event for a Navi event type, or null when the type is not a lifecycle step. */
    static Object toEvent(Event.Type type, boolean activity) {
        if (activity) {
            switch (type) {
                case CREATE: return ActivityEvent.CREATE;
                case START: return ActivityEvent.START;
                case RESUME: return ActivityEvent.RESUME;
                case PAUSE: return ActivityEvent.PAUSE;
                case STOP: return ActivityEvent.STOP;
                case DESTROY: return ActivityEvent.DESTROY;
                default: return null;
            }
        }
        switch (type) {
            case ATTACH: return FragmentEvent.ATTACH;
            case CREATE: return FragmentEvent.CREATE;
            case CREATE_VIEW: return FragmentEvent.CREATE_VIEW;
            case START: return FragmentEvent.START;
            case RESUME: return FragmentEvent.RESUME;
            case PAUSE: return FragmentEvent.PAUSE;
            case STOP: return FragmentEvent.STOP;
            case DESTROY_VIEW: return FragmentEvent.DESTROY_VIEW;
            case DESTROY: return FragmentEvent.DESTROY;
            case DETACH: return FragmentEvent.DETACH;
            default: return null;
        }
    }
}
