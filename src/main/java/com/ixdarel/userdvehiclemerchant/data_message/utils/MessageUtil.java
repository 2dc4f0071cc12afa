package com.ixdarel.userdvehiclemerchant.data_message.utils;

/**
 * 消息工具类
 */
public class MessageUtil {

}
