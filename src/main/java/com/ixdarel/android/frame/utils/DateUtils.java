package com.ixdarel.android.frame.utils;

/**
 * 日期工具基类，应用的 MyDateUtils 在此之上扩展。
 */
public class DateUtils {
}
