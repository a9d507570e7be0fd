/*
 * Stand-in for the AndroidEventBus library (not served by the registries): only what this app
 * calls, delivering for real on the main thread.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Hands the event to each registered @Subscriber method with this tag whose parameter takes it.
     */
    public void post(final Object event, final String tag) {
        // Delivery is always moved to the main thread, unlike AndroidEventBus, whose subscriber
        // mode can also deliver on the posting thread or asynchronously.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    post(event, tag);
                }
            });
            return;
        }
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                Class<?>[] parameters = method.getParameterTypes();
                if (annotation == null || !annotation.tag().equals(tag) || parameters.length != 1) {
                    continue;
                }
                // Only boolean is boxed, so a method taking another primitive never matches a
                // posted event in this stub.
                Class<?> type = parameters[0] == boolean.class ? Boolean.class : parameters[0];
                if (type.isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
