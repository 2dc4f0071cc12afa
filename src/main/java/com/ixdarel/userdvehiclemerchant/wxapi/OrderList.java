/*
 * Holder pairing one Order with its CarInfo and a list of VechileGoodsOrder entries; each setter
 * stores the reference it is given, with no copy and no null check.
 */
package com.ixdarel.userdvehiclemerchant.wxapi;

import com.ixdarel.userdvehiclemerchant.customer.bean.CarInfo;

import java.util.List;

public class OrderList {
	private Order order;
	private CarInfo carInfo;
    private List<VechileGoodsOrder> sorder;


	public Order getOrder() {
		return order;
	}
	public void setOrder(Order order) {
		this.order = order;
	}
	public CarInfo getCarInfo() {
		return carInfo;
	}
	public void setCarInfo(CarInfo carInfo) {
		this.carInfo = carInfo;
	}

    public List<VechileGoodsOrder> getSorder() {
        return sorder;
    }

    public void setSorder(List<VechileGoodsOrder> sorder) {
        this.sorder = sorder;
    }
}
