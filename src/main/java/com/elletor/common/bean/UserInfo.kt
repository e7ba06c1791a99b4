package com.elletor.common.bean

import java.io.Serializable

/**
 * Every property has a default, so Kotlin also emits a no-argument constructor, and absent values
 * read as 0, "" or false rather than null. firstRegister is the only nullable property. Java
 * serialization writes album as it stands, so the list assigned to it must itself be Serializable.
 */
data class UserInfo (
    var age: Int = 0,// 年龄
    var album: List<String> = emptyList(),
    var appFrom: String  ="",
    var art:String = "",
    var birth: String  ="",// 生日
    var birthString: String  ="",// 生日
    var blacklist: Int = 0,// 黑名单
    var cartoon: String  ="",// 动态头像視頻地址
    var cid: Int = 0,// 城市id
    var city: String  ="",// 城市名
    var cityStr: String  ="",
    var cname: String  ="",
    var compName: String  ="",
    var countryStr: String  ="", // 国家
    var createTime: String  ="", //  创建时间
    var custom: String  ="",// 定制
    var dailyFitness: Int=0,
    var dailyMove: Int=0,
    var dailyStep: Int=0, // 日步数
    var danceAccount: Int=0, // 舞蹈
    var deviceId: String  ="", // 设备id
    var email: String  ="", // 邮箱
    var firstRegister: Boolean? =false, // 是新用戶
    var game: String  ="",//游戏
    var gender: Int = 0,
    var grade: Int = 0,// 成长值
    var height: Int = 0,//身高
    var hobby: String  ="",// 兴趣标签
    var hometown: String  ="", // 家乡
    var identity: String  ="", // 身份证号
    var imageurl: String  ="",// 头像图片
    var imtoken: String  ="",// im token
    var interest: String  ="",
    var ipLocation: String  ="",// ip归属地
    var ipStr: String  ="",
    var isKol:Boolean = false,// 是否是kol
    var isMember:Boolean = false,// 是否是会员
    var language: Int = 0,// 语言类型
    var languageStr:String = "",
    var life: String  ="",//生活习惯
    var loginFrom: Int = 0,// 登录来源
    var loginId: String  ="",//用户唯一id
    var lucky: Int = 0,// 幸运值
    var master: Int = 0,// 是否达人
    var meetScore: Int = 0,
    var meetSum: Int = 0,
    var mobile: String  ="",// 手机号
    var nickname: String  ="",// 昵称
    var onlineStatus: Int = 0,
    var outerUid: String  ="",
    var phoneBrand: String  ="",// 手机品牌
    var phoneCode: String  ="",// 手机区号
    var province: String  ="",
    var provinceStr: String  ="", // 省份
    var pwd: String  ="", // 密码
    var realGender: Int=0,
    var realName: String  ="",//实名名字
    var region: String  ="",// 区域
    var remarkName: String  ="",// 备注名字
    var result: Boolean=false,
    var shadow: String  ="",
    var ship: Int = 0,// 心动小卡
    var shipSum: Int = 0,// 心动卡片
    var signature: String  ="",// 签名
    var skill: String  ="", // 技能标签
    var sports: String  ="",// 运动
    var status: Int = 0,// 用户审核状态
    var token: String  ="",
    var uexperience: Int = 0,// 用户经验值
    var uid: Int = 0,// 用户id
    var ulevel: Int = 0,// 用户类别
    var updateTime: String  ="", // 更新时间
    var wear: String  ="", // 戴什么
    var wechatId: String  ="",// 微信号
    var weight: Int=0,// 体重
    var work: String  ="",// 工作/行业
    var totals: Int=0,
    var url: String  ="",
    var editUser: Boolean=false,//是否打开编辑个人资料页面
) : Serializable {
    // Replaces the generated toString and lists only some properties, so appFrom, identity,
    // deviceId, the password and the tokens never appear in the output. A newly added property
    // will not show up here unless it is added by hand.
    override fun toString(): String {
        return "UserInfo(age=$age, album=$album, art='$art', birth='$birth', birthString='$birthString', blacklist=$blacklist, cartoon='$cartoon', cid=$cid, city='$city', cname='$cname', compName='$compName', createTime='$createTime', custom='$custom', dynamicList=, game='$game', gender=$gender, grade=$grade, hobby='$hobby', hometown='$hometown', imageurl='$imageurl', ipLocation='$ipLocation', language=$language, life='$life', loginId='$loginId', lucky=$lucky, master=$master, meetScore=$meetScore, meetSum=$meetSum, mobile='$mobile', nickname='$nickname', onlineStatus=$onlineStatus, outerUid='$outerUid', phoneBrand='$phoneBrand', phoneCode='$phoneCode', province='$province', region='$region', remarkName='$remarkName', shadow='$shadow', ship=$ship, shipSum=$shipSum, signature='$signature', skill='$skill', sports='$sports', status=$status, uexperience=$uexperience, uid='$uid', ulevel=$ulevel, updateTime='$updateTime', wear='$wear', wechatId='$wechatId', work='$work', totals=$totals, height=$height, weight=$weight, url='$url', interest='$interest', email=$email)"
    }


    companion object {
        /**
         * Fixed so that instances written by Java serialization can still be read after the class
         * changes. Changing the value makes reading older data fail with InvalidClassException.
         * The companion const becomes a static field of UserInfo, where serialization looks for
         * it.
         */
        private const val serialVersionUID = -7454444L
    }
}
