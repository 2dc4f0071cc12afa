/*
 * Pairs a phone string with a verify string; an instance built without arguments leaves both null.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.modelk

data class Wallet_login_k(
		var phone : String? = null, //手机号
		var verify : String? = null //验证码
)
