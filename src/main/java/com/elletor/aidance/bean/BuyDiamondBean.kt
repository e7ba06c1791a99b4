/*
 * Describes one purchasable package: price amounts, coin and bonus counts, a start and end time,
 * sort weight and status. Every field has a default, so it can be built without arguments, and
 * isSelect is a mutable flag kept with the rest.
 */
package com.elletor.aidance.bean

data class BuyDiamondBean(
    var amount: Double = 0.0,
    var bonusAmount: Int = 0,
    var createdTime: String = "",
    var danceCoinAmount: Int = 0,
    var description: String = "",
    var endTime: String = "",
    var id: Int = 0,
    var isRecommended: Int = 0,
    var packageName: String = "",
    var packageType: Int = 0,
    var sortWeight: Int = 0,
    var startTime: String = "",
    var status: Int = 0,
    var totalAmount: Int = 0,
    var updatedTime: String = "",
    var isSelect: Boolean = false
)
