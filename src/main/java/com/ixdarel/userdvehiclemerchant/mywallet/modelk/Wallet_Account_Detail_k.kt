package com.ixdarel.userdvehiclemerchant.mywallet.modelk

/***
 *  资金账户详单
 */
data class Wallet_Account_Detail_k(
    var charge_id: String? = null, // 流水号
    var account_id: String? = null // 账户id
)
