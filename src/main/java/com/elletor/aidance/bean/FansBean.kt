/*
 * Holds one follower's profile, follow time and isMutualFollow code; every property defaults to
 * zero or empty, so it can be built without arguments.
 */
package com.elletor.aidance.bean

data class FansBean(
        var age: Int = 0,
        var city: String = "",
        var followTime: String = "",
        var gender: Int = 0,
        var imageurl: String = "",
        var isMutualFollow: Int = 0,
        var nickname: String = "",
        var province: String = "",
        var signature: String = "",
        var uid: Int = 0
)
