/*
 * Holds one friend's profile with friendStatus and friendTime; every property has a zero, empty or
 * false default, so it can be built without arguments.
 */
package com.elletor.aidance.bean

/**
 * isSelect is the only Boolean property here, false unless set.
 */
data class FriendBean(var age: Int = 0,
				  	  var city: String = "",
					  var friendStatus: Int = 0,
					  var friendTime: String = "",
					  var gender: Int = 0,
					  var imageurl: String = "",
					  var nickname: String = "",
					  var province: String = "",
					  var signature: String = "",
					  var uid: Int = 0,
					  var isSelect: Boolean = false
					 )
