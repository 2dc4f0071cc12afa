/*
 * Holds a user id string and three nullable Int values, each defaulting to null, with data-class
 * equality and copy.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.modelk

data class Wallet_UserInfo_k(
	var user_id : String? = null, //用户id
	var cbs : Int? = null, //是否设置了交易密码
	var ye : Int? = null, //账户余额
	var cjd : Int? = null //成交单数
)
