/*
 * Holds an account type and an amount as nullable strings; both default to null, so an empty
 * constructor works.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.modelk

data class Wallet_Purchase_Report_Num_From_A_k(
        var account_type : String? = null, //余额账户类型
        var amt : String? = null //余额充值金额
)
