package com.ixdarel.userdvehiclemerchant.mywallet.modelk

/***
 *  资金账户流水 提交体
 */
data class Wallet_Account_input_k(
    var charge_state: String? = null, // 充值状态
    var busi_type: String? = null, // 充值类型
    var charge_date: String? = null // 充值时间
)
