/*
 * Keeps the default simple-eventbus EventBus, fetched at construction, so subclasses can post and
 * subscribe through mEventBus.
 */
package com.ixdarel.userdvehiclemerchant.instore.photo;

import org.simple.eventbus.EventBus;

/**
 * 事件分发器提供者
 */
public class Publisher {

	protected EventBus mEventBus;

	public Publisher() {
		mEventBus = EventBus.getDefault();
	}
	
	public EventBus getEventBus() {
		return mEventBus;
	}
}
