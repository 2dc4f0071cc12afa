package com.ixdarel.userdvehiclemerchant.vehiclemanager.addcar.base;

/**
 * @Description: 点击拖动接口
 */
public interface DragMethod {

    //当触发拖动事件时调用，移动数据集合的方法
    void onMove(int fromPosition, int toPosition);

    //当触发滑动事件时调用
    void onSwiped(int position);

    //当拖动或滑动结束时调用的方法
    void onUp();

}
