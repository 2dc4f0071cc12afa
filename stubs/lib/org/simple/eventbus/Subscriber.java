/*
 * Stands in for org.simple.eventbus (AndroidEventBus), which no registry serves.
 * Written from this project's callers: only tag= is used.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记订阅方法：tag 相同且参数类型能接收事件时，事件在主线程送达。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    String tag() default EventBus.DEFAULT_TAG;
}
