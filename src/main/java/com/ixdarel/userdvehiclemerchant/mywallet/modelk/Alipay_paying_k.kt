package com.ixdarel.userdvehiclemerchant.mywallet.modelk

/***
 *  支付宝支付返回体
 */
data class Alipay_paying_k(
    var orderId: String? = null,
    var payInfo: String? = null
)
