package com.ixdarel.userdvehiclemerchant.mywallet.modelk

/***
 *  与员工分账所需要的数据
 */
data class Wallet_Employee_Num_k(
    var xsuser_id:String? = null, // 员工id
    var xsuser_name:String? = null, // 员工姓名
    var account_type:String? = null,// 分账状态
    var charge:String? = null // 分账金额
)
