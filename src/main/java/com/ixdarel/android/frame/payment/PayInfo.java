/*
 * Carries the details of one payment in plain mutable fields, and its type code selects the
 * channel. Only some fields have getters. toString prints every field, including those without a
 * getter.
 */
package com.ixdarel.android.frame.payment;

/**
 * 支付信息。type：0 微信，1 支付宝，2 E_ACCOUNT，3 Apple Pay，4 银联
 */
public class PayInfo {

    private String orderId;
    private String txnAmt;
    private String payBiz;
    private String tradeName;
    private String tradeInfo;
    private String busId;
    /**
     * Defaults to 0 when it is never set, which is the same code as the first channel in the class
     * list.
     */
    private int type;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTxnAmt() {
        return txnAmt;
    }

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }

    public void setPayBiz(String payBiz) {
        this.payBiz = payBiz;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    public void setTradeInfo(String tradeInfo) {
        this.tradeInfo = tradeInfo;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Used for log output. A field that is null prints as the text null.
     */
    @Override
    public String toString() {
        return "PayInfo{orderId='" + orderId + "', txnAmt='" + txnAmt + "', payBiz='" + payBiz
                + "', tradeName='" + tradeName + "', tradeInfo='" + tradeInfo + "', busId='" + busId
                + "', type=" + type + "}";
    }
}
