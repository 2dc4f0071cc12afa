package com.ixdarel.userdvehiclemerchant.mine.bean;

/**
 * 竞价记录（BidRecordAdapter 的列表元素，目前不读取任何字段）
 */
public class BidRecordInfo {
}
