/*
 * Holds one platform's sync summary: its type, success and failure counts, account and binding
 * flag. SyncPlatfrom_Adapter uses these to choose the row layout, the logo and where a tap leads.
 */
package com.ixdarel.userdvehiclemerchant.oneKeySync.bean;

import android.graphics.Bitmap;

public class SyncPlatfromModel {
    private Bitmap bitmap;//图片
    /**
     * Type 1 gets its own logo, no account line and no bind button. The adapter treats every other
     * value as a third-party platform.
     */
    private int f_plattype; // 二手车之家的为1
    private int successListNum; //同步成功列表数量
    private int falseListNum; //同步失败列表数量
    private String Account; //帐号
    /**
     * Defaults to false (unbound) until setStatus is called with 1.
     */
    private boolean status;// 绑定的状态  true 已绑定   false 未绑定

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getF_plattype() {
        return f_plattype;
    }

    public void setF_plattype(int f_plattype) {
        this.f_plattype = f_plattype;
    }

    public int getSuccessListNum() {
        return successListNum;
    }

    public void setSuccessListNum(int successListNum) {
        this.successListNum = successListNum;
    }

    public int getFalseListNum() {
        return falseListNum;
    }

    public void setFalseListNum(int falseListNum) {
        this.falseListNum = falseListNum;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Takes the numeric code: 0 sets false and 1 sets true. Any other value, such as 2, leaves the
     * flag as it was, which is false if it was never set.
     */
    public void setStatus(int status) {
        if (status == 0) {
            this.status = false;
        } else if (status == 1) {
            this.status = true;
        }
    }
}
