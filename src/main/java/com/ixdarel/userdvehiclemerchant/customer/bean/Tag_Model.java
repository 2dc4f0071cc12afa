/*
 * Pairs a Bitmap with a seleted flag that starts false. The setters store the given values and
 * keep the Bitmap reference as passed.
 */
package com.ixdarel.userdvehiclemerchant.customer.bean;

import android.graphics.Bitmap;

public class Tag_Model {
	private Bitmap image;//图片
	private boolean seleted=false;//是否被选中

	public Bitmap getImage() {
		return image;
	}
	public void setImage(Bitmap image) {
		this.image = image;
	}
	public boolean isSeleted() {
		return seleted;
	}
	public void setSeleted(boolean seleted) {
		this.seleted = seleted;
	}

}
