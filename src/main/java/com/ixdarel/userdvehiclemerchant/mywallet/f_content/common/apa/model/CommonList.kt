/*
 * Plain data holder for a named business item with two business ids, a selection id defaulting to
 * 0 and a price.
 */
package com.ixdarel.userdvehiclemerchant.mywallet.f_content.common.apa.model

data class CommonList (
        /**
         * 业务id
         */
        var tid:Int,
        var name:String,
        /**
        * 业务OldId
        */
        var oldId:String,
        /**
         * 选择id
         */
        var id:Int = 0,
        var price:String = ""
)
