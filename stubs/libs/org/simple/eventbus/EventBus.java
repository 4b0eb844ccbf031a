// Stand-in for AndroidEventBus (org.simple.eventbus): delivers a posted event by reflection to every registered
// @Subscriber method whose tag matches and whose parameter accepts the event, on the thread its mode asks for.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventBus {

    public static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final ExecutorService asyncExecutor = Executors.newCachedThreadPool();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    return;
                }
            }
            List<Subscription> found = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (Class<?> c = subscriber.getClass(); c != null && !isSystemClass(c); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    Subscriber annotation = method.getAnnotation(Subscriber.class);
                    if (annotation == null || method.getParameterTypes().length != 1
                            || !seen.add(method.getName() + method.getParameterTypes()[0].getName())) {
                        continue;
                    }
                    method.setAccessible(true);
                    found.add(new Subscription(subscriber, method, annotation.tag(), annotation.mode()));
                }
            }
            subscriptions.addAll(found);
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (this) {
            List<Subscription> removed = new ArrayList<>();
            for (Subscription s : subscriptions) {
                if (s.subscriber == subscriber) {
                    removed.add(s);
                }
            }
            subscriptions.removeAll(removed);
        }
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Subscription s : subscriptions) {
            if (s.tag.equals(tag) && s.accepts(event)) {
                dispatch(s, event);
            }
        }
    }

    private void dispatch(final Subscription s, final Object event) {
        switch (s.mode) {
            case POST:
                s.invoke(event);
                break;
            case ASYNC:
                asyncExecutor.execute(() -> s.invoke(event));
                break;
            case MAIN:
            default:
                mainHandler().post(() -> {
                    if (subscriptions.contains(s)) {
                        s.invoke(event);
                    }
                });
                break;
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private static boolean isSystemClass(Class<?> c) {
        String name = c.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    private static final class Subscription {
        /**
         * The subscriber is held by a strong reference, so it stays reachable until unregister is
         * called; the real AndroidEventBus keeps subscribers through weak references.
         */
        final Object subscriber;
        final Method method;
        final String tag;
        final ThreadMode mode;
        final Class<?> eventType;

        Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            this.mode = mode;
            this.eventType = boxed(method.getParameterTypes()[0]);
        }

        boolean accepts(Object event) {
            return eventType.isInstance(event);
        }

        /**
         * A subscriber's exception is rethrown. In POST mode it reaches the caller of post, and in
         * MAIN mode it is thrown on the main thread. The real AndroidEventBus catches it and
         * prints the stack trace instead.
         */
        void invoke(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
