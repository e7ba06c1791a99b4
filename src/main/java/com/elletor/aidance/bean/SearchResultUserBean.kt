package com.elletor.aidance.bean

//"city": "",         		  //城市
//"gender": 0,                //性别
//"imageurl": "",      	      //头像
//"nickname": "",             //用户昵称
//"signature": "",            //签名
//"ship": 0,                  //好友关系
//"uid": 0              	  //用户id
data class SearchResultUserBean(
    var city: String = "",
    var gender: Int = 0,
    var imageurl: String = "",
    var nickname: String = "",
    var signature: String = "",
    var ship: Int = 0,
    var uid: Int = 0
)
