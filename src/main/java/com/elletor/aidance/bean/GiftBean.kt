/*
 * Mutable gift record; every property has a default, so Kotlin also generates a no-argument
 * constructor.
 */
package com.elletor.aidance.bean

data class GiftBean(
        var createdTime: String = "",
        var giftName: String = "",
        var iconUrl: String = "",
        var id: Int = 0,
        var price: Double = 0.0,
        var receiveAmount: Int = 0,
        var sort: Int = 0,
        var status: Int = 0,
        var updatedTime: String = "",

        var isSelect: Boolean = false,

        )
