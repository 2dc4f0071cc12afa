/*
 * Holds a charge string alongside an account type and an amount; every field is a nullable string
 * defaulting to null.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.modelk

data class Wallet_Purchase_Report_Num_k(
	var charge : String? = null, //充值类型
	var account_type : String? = null, //余额账户类型
	var amt : String? = null //余额充值金额
)
