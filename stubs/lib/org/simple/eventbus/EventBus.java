/*
 * Stands in for org.simple.eventbus (AndroidEventBus), which no registry serves.
 * Written from this project's callers: getDefault, register, registerSticky, unregister,
 * post(event, tag), postSticky(event, tag), removeStickyEvent(type, tag).
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 事件总线：按 tag 和参数类型把事件交给已注册对象的 @Subscriber 方法，总在主线程送达。
 */
public class EventBus {

    static final String DEFAULT_TAG = "default_tag";
    private static final String TAG = "EventBus";

    private static final EventBus sDefault = new EventBus();

    /** 已注册的对象（同一对象只记一次） */
    private final List<Object> mSubscribers = new ArrayList<Object>();
    /** 粘性事件，postSticky 存入，removeStickyEvent 移除 */
    private final List<StickyEvent> mStickyEvents = new ArrayList<StickyEvent>();
    /** 每个类的订阅方法缓存 */
    private final Map<Class<?>, List<Method>> mMethodCache = new HashMap<Class<?>, List<Method>>();

    public static EventBus getDefault() {
        return sDefault;
    }

    public void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        synchronized (mSubscribers) {
            if (!containsSubscriber(subscriber)) {
                mSubscribers.add(subscriber);
            }
        }
    }

    /**
     * 注册，并把现存的粘性事件马上交给这个对象。
     */
    public void registerSticky(final Object subscriber) {
        register(subscriber);
        if (subscriber == null) {
            return;
        }
        final List<StickyEvent> stickyEvents;
        synchronized (mStickyEvents) {
            stickyEvents = new ArrayList<StickyEvent>(mStickyEvents);
        }
        // 粘性事件总是排进主线程队列，在注册所在的方法（如 onCreate）执行完之后送达：
        // ReserveActivity、AddSaledInfoActivity 先 registerSticky 再绑定控件
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (StickyEvent sticky : stickyEvents) {
                    deliver(subscriber, sticky.mEvent, sticky.mTag);
                }
            }
        });
    }

    public void unregister(Object subscriber) {
        synchronized (mSubscribers) {
            for (int i = mSubscribers.size() - 1; i >= 0; i--) {
                if (mSubscribers.get(i) == subscriber) {
                    mSubscribers.remove(i);
                }
            }
        }
    }

    public void post(final Object event, final String tag) {
        if (event == null) {
            // 空事件没有类型，不送达
            Log.w(TAG, "post null event, tag=" + tag);
            return;
        }
        // Delivery always runs on the main thread in this stub: directly when already there,
        // otherwise through a main-looper Handler. AndroidEventBus instead chooses the thread from
        // each @Subscriber's mode, which defaults to the main thread, and that annotation here has
        // no mode at all.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dispatch(event, tag);
            }
        });
    }

    /**
     * 保存为粘性事件（同 tag 同类型的旧事件被替换）并立即发布。
     */
    public void postSticky(Object event, String tag) {
        if (event == null) {
            Log.w(TAG, "postSticky null event, tag=" + tag);
            return;
        }
        synchronized (mStickyEvents) {
            for (int i = mStickyEvents.size() - 1; i >= 0; i--) {
                StickyEvent sticky = mStickyEvents.get(i);
                if (sameTag(sticky.mTag, tag) && sticky.mEvent.getClass() == event.getClass()) {
                    mStickyEvents.remove(i);
                }
            }
            mStickyEvents.add(new StickyEvent(event, tag));
        }
        post(event, tag);
    }

    /**
     * 移除 tag 相同、且是 eventType 实例的粘性事件（List.class 能移除 ArrayList）。
     */
    public void removeStickyEvent(Class<?> eventType, String tag) {
        synchronized (mStickyEvents) {
            for (int i = mStickyEvents.size() - 1; i >= 0; i--) {
                StickyEvent sticky = mStickyEvents.get(i);
                if (sameTag(sticky.mTag, tag) && boxed(eventType).isInstance(sticky.mEvent)) {
                    mStickyEvents.remove(i);
                }
            }
        }
    }

    // 主线程上直接执行，否则交给主线程的 Handler
    private void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private void dispatch(Object event, String tag) {
        List<Object> subscribers;
        synchronized (mSubscribers) {
            subscribers = new ArrayList<Object>(mSubscribers);
        }
        for (Object subscriber : subscribers) {
            deliver(subscriber, event, tag);
        }
    }

    private void deliver(Object subscriber, Object event, String tag) {
        for (Method method : findMethods(subscriber.getClass())) {
            if (!sameTag(method.getAnnotation(Subscriber.class).tag(), tag)) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            if (types.length == 1 && !boxed(types[0]).isInstance(event)) {
                continue;
            }
            // 送达前可能已被注销（例如前一个订阅方法关闭了页面）
            synchronized (mSubscribers) {
                if (!containsSubscriber(subscriber)) {
                    return;
                }
            }
            try {
                if (types.length == 0) {
                    method.invoke(subscriber);
                } else {
                    method.invoke(subscriber, event);
                }
            } catch (InvocationTargetException e) {
                Log.e(TAG, "subscriber " + method + " failed, tag=" + tag, e.getCause());
            } catch (IllegalAccessException e) {
                Log.e(TAG, "subscriber " + method + " not accessible", e);
            }
        }
    }

    /**
     * 找出类及其父类中带 @Subscriber、参数不超过一个的方法（含私有方法）。
     * 子类覆盖的非私有方法只记一次。
     */
    private List<Method> findMethods(Class<?> clazz) {
        synchronized (mMethodCache) {
            List<Method> methods = mMethodCache.get(clazz);
            if (methods != null) {
                return methods;
            }
            methods = new ArrayList<Method>();
            Set<String> overridden = new HashSet<String>();
            Class<?> current = clazz;
            while (current != null && !isPlatformClass(current.getName())) {
                for (Method method : current.getDeclaredMethods()) {
                    if (method.getAnnotation(Subscriber.class) == null
                            || method.getParameterTypes().length > 1) {
                        continue;
                    }
                    String signature = method.getName() + Arrays.toString(method.getParameterTypes());
                    if (!Modifier.isPrivate(method.getModifiers())) {
                        if (overridden.contains(signature)) {
                            continue;
                        }
                        overridden.add(signature);
                    }
                    method.setAccessible(true);
                    methods.add(method);
                }
                current = current.getSuperclass();
            }
            mMethodCache.put(clazz, methods);
            return methods;
        }
    }

    private static boolean isPlatformClass(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    private boolean containsSubscriber(Object subscriber) {
        for (Object registered : mSubscribers) {
            if (registered == subscriber) {
                return true;
            }
        }
        return false;
    }

    private static boolean sameTag(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    // 基本类型换成包装类型，post(5, tag) 能送到 int 和 Integer 参数
    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        } else if (type == long.class) {
            return Long.class;
        } else if (type == boolean.class) {
            return Boolean.class;
        } else if (type == double.class) {
            return Double.class;
        } else if (type == float.class) {
            return Float.class;
        } else if (type == short.class) {
            return Short.class;
        } else if (type == byte.class) {
            return Byte.class;
        } else if (type == char.class) {
            return Character.class;
        }
        return Void.class;
    }

    private static class StickyEvent {
        final Object mEvent;
        final String mTag;

        StickyEvent(Object event, String tag) {
            mEvent = event;
            mTag = tag;
        }
    }
}
