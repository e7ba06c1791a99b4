/*
 * Holds a user's coin balance with a status code and user id.
 */
package com.elletor.aidance.bean

data class DanceCoinBean(
    var balance: Int = 0,
    var status: Int = 0,
    var userId: Int = 0
)
