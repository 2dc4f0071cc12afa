/*
 * Pairs a Bitmap with two flags, seleted and QR_Code, both false until set. The setters store
 * values as given, and the Bitmap reference is kept, not copied.
 */
package com.ixdarel.userdvehiclemerchant.customer.bean;

import android.graphics.Bitmap;

public class DuoTuFenXiang_Model {
	private Bitmap image;//图片
	private boolean seleted=false;//是否被选中
	private boolean QR_Code=false;//是否为二维码图片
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
	public boolean isQR_Code() {
		return QR_Code;
	}
	public void setQR_Code(boolean qR_Code) {
		QR_Code = qR_Code;
	}
	

}
