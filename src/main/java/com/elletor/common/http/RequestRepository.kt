/*
 * Builds request objects for the app's HTTP backend, one function per endpoint, and leaves sending
 * them and reading the reply to the caller. Most functions start from RxHttp.smPost with an
 * endpoint path, taken from NetConstants or written as a literal, and chain named body parameters
 * onto the builder that smPost returns; baiduQuery alone builds a GET with URL query parameters.
 * Besides their own arguments, some functions read shared app state at the moment they are called:
 * LoginManager.uid for the current user, BaseApp.instance for the version name and a context,
 * Udid.uniqueId as a default device id, and isSamsung() to choose a recharge path. No function
 * keeps state between calls, so each call yields a new builder that the caller may extend before
 * sending.
 */
package com.elletor.common.http

import android.text.TextUtils
import com.elletor.common.base.BaseApp
import com.elletor.common.ext.isSamsung
import com.elletor.common.ext.scope
import com.elletor.common.login.LoginManager
import com.elletor.common.scope.AndroidScope
import com.elletor.common.utils.DeviceInfoUtil
import com.elletor.common.utils.Udid
import rxhttp.RxHttp
import rxhttp.RxHttpJsonParam

/**
 * A stateless holder of request factories: every function builds its request from its arguments
 * and from values read at call time, such as LoginManager.uid, so two calls made before and after
 * a login or logout can carry different uid values. Where a builder is returned, the request has
 * only been described, not sent, and the caller can still add parameters to it. Parameters are
 * chained in the order they are written, which fixes the order in which they are added to the
 * builder.
 */
object RequestRepository {

    /**
     * Defaults to listType 1 and language "zh" when the caller gives neither. The "edition" value
     * is not a parameter: it is read from BaseApp.instance.versionName on every call, so
     * BaseApp.instance must already be set when this runs.
     */
    fun gameSearch(listType: Int = 1, language: String = "zh") = RxHttp.smPost(NetConstants.BROWSER_GAME_SEARCH)
        .addKeyNull("listType", listType)
        .addKeyNull("edition", BaseApp.instance.versionName)
        .addKeyNull("language", language)

    /**
     * Uses a plain RxHttp GET, not smPost, so the values travel as URL query parameters rather
     * than in a body. "p", "ie" and "cb" are fixed on every call, with "cb" sent as an empty
     * string; only "wd" changes, and it carries the keyword exactly as the caller passes it.
     */
    fun baiduQuery(keyword: String) = RxHttp.get(NetConstants.BAIDU_QUERY_URL)
        .addQuery("p", "3")
        .addQuery("ie", "UTF-8")
        .addQuery("cb", "")
        .addQuery("wd", keyword)

    /**
     * Adds no parameters of its own; the request is only the smPost builder for the
     * HOT_SEARCH_TEXT path.
     */
    fun hotSearchText() = RxHttp.smPost(NetConstants.HOT_SEARCH_TEXT)

    /**
     * Sends the product id and price as given, with "ticketNum" fixed at 0 for every order built
     * here. The optional url is glued in front of the path, so the default empty string leaves the
     * bare NetConstants.DANCE_ORDER path.
     */
    fun createVipOrder(productId: String, price: Int, url: String = ""): RxHttpJsonParam {
        // The prefix is joined by plain string concatenation and no separator is inserted. For
        // example, a url of "api" and a path of "order" give "apiorder", so a non-empty url must
        // already end where the constant begins.
        return RxHttp.smPost(url + NetConstants.DANCE_ORDER)
            .addKeyNull("productId", productId)
            .addKeyNull("price", price)
            .addKeyNull("ticketNum", 0)
    }

    /**
     * Builds the request that reports a finished purchase to the server. packageName, tradeNo,
     * productId and purchaseToken are required. userId, token and subscriptionId default to null
     * and are handed to addKeyNull as they are, so what a null does to the request depends on
     * addKeyNull.
     */
    fun orderRecharge(
        packageName:String,
        tradeNo: String,
        productId: String,
        purchaseToken: String,
        userId: String? = null,
        token: String? = null,
        subscriptionId: String? = null,
        url: String = ""
    ): RxHttpJsonParam {
        // The whole if-expression is evaluated first and url is put in front of whichever constant
        // it picks. For example, with url "" on a device where isSamsung() is true, the path is
        // just DANCE_ORDER_RECHARGE_GOOGLE; on any other device it is DANCE_ORDER_RECHARGE. The
        // check runs on every call, so the choice always follows the current device.
        val path = url + if (isSamsung()) NetConstants.DANCE_ORDER_RECHARGE_GOOGLE else NetConstants.DANCE_ORDER_RECHARGE
        // The store identifiers go under the body keys "uid", "token", "tradeNo", "productId",
        // "subscriptionId", "purchaseToken" and "packageName". The argument userId is sent under
        // "uid", not under a key of its own name.
        return RxHttp.smPost(path)
            .addKeyNull("uid", userId)
            .addKeyNull("token", token)
            .addKeyNull("tradeNo", tradeNo)
            .addKeyNull("productId", productId)
            .addKeyNull("subscriptionId", subscriptionId)
            .addKeyNull("purchaseToken", purchaseToken)
            .addKeyNull("packageName", packageName)
    }


    /**
     * Builds the version check request. The optional url prefix works the same way as in
     * createVipOrder and orderRecharge.
     */
    fun updateApp(versionCode: Int, url: String = ""): RxHttpJsonParam {
        // The prefix is joined with plain concatenation, so an empty url leaves just
        // NetConstants.DANCE_UPDATE_APP.
        val path = url + NetConstants.DANCE_UPDATE_APP
        // Uses add rather than addKeyNull for both keys. "os" is always the literal "Android" and
        // "vsCode" carries the caller's versionCode as an Int.
        return RxHttp.smPost(path)
            .add("os", "Android")
            .add("vsCode", versionCode)
    }


    /**
     * Sends only the mobile number, under the key "mobile", to the GET_CODE path.
     */
    fun getCode(mobile: String) = RxHttp.smPost(NetConstants.GET_CODE).addKeyNull("mobile", mobile)

    /**
     * Pairs a mobile number with the code that was sent to it. The keys "mobile" and "vcode" match
     * getCode, so the same number should be passed to both calls.
     */
    fun loginVerify(mobile: String, vcode: String) = RxHttp.smPost(NetConstants.LOGIN_VERIFY)
        .addKeyNull("mobile", mobile)
        .addKeyNull("vcode", vcode)

    /**
     * The parameter named mobile holds an email address and is sent under the key "email", while
     * vcode goes under "code". Callers must pass the email in the first position despite the
     * parameter names.
     */
    fun loginEmailVerify(mobile: String, vcode: String) = RxHttp.smPost(NetConstants.EMAIL_LOGIN_VERIFY)
        .addKeyNull("email", mobile)
        .addKeyNull("code", vcode)

    /**
     * Sends a third-party sign-in. Only thirdPartId and thirdPartType are required; the optional
     * profile fields default to null. deviceId is a Kotlin default argument, so Udid.uniqueId is
     * read again on each call that omits it. "phoneType" is always computed on the spot from
     * DeviceInfoUtil.getMarketName with BaseApp.instance as the context.
     */
    fun thirdPartLogin(
        thirdPartId: String,
        thirdPartType: Int,
        email: String? = null,
        gender: String? = null,
        headImage: String? = null,
        name: String? = null,
        deviceId: String = Udid.uniqueId
    ) = RxHttp.smPost("life/third/part/login")
        .addKeyNull("email", email)
        .addKeyNull("thirdPartId", thirdPartId)
        .addKeyNull("thirdPartType", thirdPartType)
        .addKeyNull("gender", gender)
        .addKeyNull("headImage", headImage)
        .addKeyNull("name", name)
        .addKeyNull("deviceId", deviceId)
        .addKeyNull("phoneType", DeviceInfoUtil.getMarketName(BaseApp.instance))

    fun getUserAccountBackground(): AndroidScope = scope { }


    /**
     * Adds no body parameters. Unlike most literal paths in this object, this one begins with "/".
     */
    fun getPriceDict() = RxHttp.smPost("/browser/price/dict")

    /**
     * Sends only the email address, under the key "email", to the path that is named for the
     * bind-email code.
     */
    fun getCodeByEmail(email: String) = RxHttp.smPost(NetConstants.BIND_EMAIL_GET_CODE)
        .addKeyNull("email", email)

    /**
     * Sends the email together with the code received at it, under the keys "email" and "code".
     * The email should be the same one passed to getCodeByEmail.
     */
    fun bindEmailVerifyCode(email: String, code: String) = RxHttp.smPost(NetConstants.BIND_EMAIL_VERIFY_CODE)
        .addKeyNull("email", email)
        .addKeyNull("code", code)

    /**
     * Uses "mobile" and "vcode" as its keys, the same names as loginVerify, but on the path named
     * for binding a phone.
     */
    fun bindPhoneVerifyCode(mobile: String, vcode: String) = RxHttp.smPost(NetConstants.BIND_PHONE_VERIFY_CODE)
        .addKeyNull("mobile", mobile)
        .addKeyNull("vcode", vcode)

    /**
     * Every argument is nullable and defaults to null, and all four are always passed to
     * addKeyNull, whether set or not. In updateUserInfo, by contrast, empty or sentinel values are
     * left out of the request before addKeyNull is ever called.
     */
    fun updateDetail(
        email: String? = null,
        gender: Int? = null,
        imageUrl: String? = null,
        nickName: String? = null
    ) = RxHttp.smPost(NetConstants.UPDATE_USER_INFO)
        .addKeyNull("email", email)
        .addKeyNull("gender", gender)
        .addKeyNull("imageUrl", imageUrl)
        .addKeyNull("nickName", nickName)

    /**
     * Sends an empty body; the request carries nothing but its path.
     */
    fun accountCancel() = RxHttp.smPost(NetConstants.ACCOUNT_CANCEL)


    //##############自家AI作业对比相关接口###############

    /**
     * AI作业对比
     */
    fun uploadVideoTask(videoUrl: String? = null, secondVideoUrl: String? = null) = RxHttp.smPost(NetConstants.UPLOAD_VIDEO)
        .addKeyNull("videoUrl", videoUrl)
        .addKeyNull("secondVideoUrl", secondVideoUrl)

    /**
     * 获取任务结果
     */
    fun getVideoTaskResult(taskId: String) = RxHttp.smPost(NetConstants.GET_TASK_RESULT)
        .addKeyNull("taskId", taskId)


    //########################短视频########################


    /**
     * 获取短视频详情
     * @param videoId Int
     * @return RxHttpJsonParam
     */
    fun videoDetail(videoId: Int) = RxHttp.smPost("/life/video/detail")
        .addKeyNull("videoId", videoId)

    /**
     * 上传短视频
     */
    fun uploadVideo(
        resource: String, // 视频 URL
        title: String, // 视频标题
        durationMs: Long, // 视频时长（毫秒）
        description: String, // 视频描述
        latitude: Double = 0.0, // 纬度，可为空
        longitude: Double = 0.0, // 经度，可为空
        previewDurationMs: Long = 0, // 试看时长，可为空
        previewResource: String = "", // 试看视频地址，可为空
        videoType: Int = 1, // 0 短视频 1 课程
        visibility: Int = 0, // 0-公开 1-私有
        width: Int = 0, // 视频宽度
        height: Int = 0, // 视频高度
        aiPracticeEnabled: Int = 0, // 是否启用跟练功能 0 不开启 1开启
        coverImage: String = "", // 封面图片url
    ) = RxHttp.smPost("life/video/upload")
        .addKeyNull("resource", resource)
        .addKeyNull("durationMs", durationMs)
        .addKeyNull("title", title)
        .addKeyNull("latitude", latitude)
        .addKeyNull("longitude", longitude)
        .addKeyNull("description", description)
        .addKeyNull("previewDurationMs", previewDurationMs)
        .addKeyNull("previewResource", previewResource)
        .addKeyNull("videoType", videoType)
        .addKeyNull("visibility", visibility)
        .addKeyNull("width", width)
        .addKeyNull("height", height)
        .addKeyNull("aiPracticeEnabled", aiPracticeEnabled)
        .addKeyNull("coverImage", coverImage)

    /**
     * 获取视频列表
     */
    fun getVideoList(
        type: Int = 1, // 1推荐 2附近 3关注
        pageNum: Int = 1, // 页码
        pageSize: Int = 20, // 每页数量
        latitude: Double = 0.0, // 纬度
        longitude: Double = 0.0, // 经度
        publishTime: Int = 1, // 筛选时间
        sortType: Int = 0, // 排序类型
        durationType: Int = 1, // 时长筛选
        searchKeyword: String = ""
    ) = RxHttp.smPost("life/video/list")
        .addKeyNull("searchKeyword", searchKeyword)
        .addKeyNull("type", type)
        .addKeyNull("publishTime", publishTime)
        .addKeyNull("sortType", sortType)
        .addKeyNull("durationType", durationType)
        .addKeyNull("pageNum", pageNum)
        .addKeyNull("pageSize", pageSize)
        .addKeyNull("latitude", latitude)
        .addKeyNull("longitude", longitude)

    /**
     * optType 操作类型：0 收藏，1 取消收藏，2 点赞，3 取消点赞
     */
    fun optVideo(
        optType: Int,
        videoId: Int,
    ) = RxHttp.smPost("life/video/opt")
        .addKeyNull("optType", optType)
        .addKeyNull("videoId", videoId)

    /**
     * 关注用户
     */
    fun followUser(
        videoId: Int,
    ) = RxHttp.smPost("life/video/follow/user")
        .addKeyNull("videoId", videoId)

    /**
     * 关注用户
     */
    fun focusUser(
        followUserId: Int,
    ) = RxHttp.smPost("life/video/follow/user")
        .addKeyNull("followUserId", followUserId)

    /**
     * 个人主页关注（code "521"）/ 取关（code "658"），成功时 code 为 1
     */
    fun postHomeBanner(uid: Int, targetUid: Int, code: String) =
        RxHttp.smPost("life/home/banner")
            .addKeyNull("uid", uid)
            .addKeyNull("targetUid", targetUid)
            .addKeyNull("code", code)


    //########################葩聊########################

    /**
     * 发送验证码
     */
    fun sendVerifyCode(
        mobile: String
    ) = RxHttp.smPost("life/note/send")
        .addKeyNull("mobile", mobile)

    /**
     * 验证并登录
     */
    fun verifyAndLogin(
        mobile: String,
        vcode: String
    ) = RxHttp.smPost("life/note/verify/login")
        .addKeyNull("mobile", mobile)
        .addKeyNull("vcode", vcode)

    /**
     * 更新用户信息
     */
    fun updateUserInfo(
        nickName: String = "",
        gender: Int = -1,
        imageUrl: String = "",
        city: String = "",
        province: String = "",
        region: String = "",
        signature: String = ""
    ) = RxHttp.smPost("life/update/detail").apply {
        // Inside apply the builder is the receiver and apply returns that same builder, so every
        // key added here relies on addKeyNull changing the builder it is called on.
        // TextUtils.isEmpty is true for null or a zero-length string, so the default "" leaves
        // "nickName" out of the request entirely.
        if (!TextUtils.isEmpty(nickName)) addKeyNull("nickName", nickName)
        // -1 is the "not given" marker for gender. Any other value is sent, including 0; a call
        // with only gender = 0 yields a request whose single key is "gender".
        if (gender != -1) addKeyNull("gender", gender)
        // imageUrl follows the same rule as nickName: it is sent only when it is non-empty.
        if (!TextUtils.isEmpty(imageUrl)) addKeyNull("imageUrl", imageUrl)
        // province and city are sent as a pair. If either one is non-empty, both keys are added,
        // even when the other is "". For example, city "A" with province "" adds "province" = ""
        // and "city" = "A"; if both are empty, neither key is added.
        if (!TextUtils.isEmpty(city) || !TextUtils.isEmpty(province)) {
            // Province is added before city, and the pair is only ever added together, never one
            // without the other.
            addKeyNull("province", province)
            addKeyNull("city", city)
        }
        // signature is sent only when non-empty, so an empty string cannot be used here to clear
        // an existing signature.
        if (!TextUtils.isEmpty(signature)) addKeyNull("signature", signature)
        // region is handled on its own, separate from the province and city pair, and is sent only
        // when non-empty.
        if (!TextUtils.isEmpty(region)) addKeyNull("region", region)
    }

    /**
     * 创建群聊
     */
    fun createGroupChat() =
        RxHttp.smPost("life/create")
            .addKeyNull("uid", LoginManager.uid)

    /**
     * 获取群成员列表
     */
    fun getGroupUserList(
        gid: Long
    ) =
        RxHttp.smPost("life/user/list")
            .addKeyNull("gid", gid)


    /**
     * 获取群聊详情
     */
    fun getGroupDetail(
        gid: Long
    ) =
        RxHttp.smPost("life/detail")
            .addKeyNull("gid", gid)

    /**
     * 获取IM用户信息
     */
    fun getIMUserInfo(
        type: Int, mid: Long
    ) =
        RxHttp.smPost("life/v2.5.0_user_dia")
            .addKeyNull("type", type)
            .addKeyNull("mid", mid)

    //########################视频比对########################

    /**
     * 路径：/life/video/contrast
     */
    fun videoCompare(videoData: String, videoId: Int) =
        RxHttp.smPost("life/video/contrast")
            .addKeyNull("videoId", videoId)
            .addKeyNull("videoData", videoData)

    // ########################搜索########################

    /**
     *  路径：/life/search/all
     */
    fun searchAll(
        searchKeyword: String,
        pageNum: Int = 1,
        pageSize: Int = 20,
        sortType: Int = 0,
        publishTime: Int = 1,
        durationType: Int = 1
    ) =
        RxHttp.smPost("life/search/all")
            .addKeyNull("searchKeyword", searchKeyword)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("sortType", sortType)
            .addKeyNull("publishTime", publishTime)
            .addKeyNull("durationType", durationType)

    /**
     *  路径：/life/user/search
     */
    fun searchUser(
        searchKeyword: String,
        pageNum: Int = 1,
        pageSize: Int = 20
    ) =
        RxHttp.smPost("life/user/search")
            .addKeyNull("searchKeyword", searchKeyword)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)

    /**
     *  路径：/life/group/search
     */
    fun searchGroup(
        searchKeyword: String, pageNum: Int = 1, pageSize: Int = 999, onlyJoined: Boolean = true
    ) =
        RxHttp.smPost("life/group/search")
            .addKeyNull("searchKeyword", searchKeyword)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("onlyJoined", onlyJoined)

    // ########################用户########################

    fun cancelUser(
        uid: Int
    ) =
        RxHttp.smPost("life/user/cancel")
            .addKeyNull("uid", uid)

    /**
     * Sends the mobile number and code to the "life/bind/mobile" path, using the same
     * "mobile"/"vcode" keys as bindPhoneVerifyCode, which goes to a NetConstants path instead.
     */
    fun bindMobile(
        mobile: String,
        vcode: String
    ) =
        RxHttp.smPost("life/bind/mobile")
            .addKeyNull("mobile", mobile)
            .addKeyNull("vcode", vcode)


    /**
     * 获取用户信息
     * @param targetUid 目标用户id
     * @param uid 当前用户id
     */
    fun getUserInfo(targetUid: Int, uid: Int) =
        RxHttp.smPost("life/user/info")
            .addKeyNull("targetUid", targetUid)
            .addKeyNull("uid", uid)

    //########################推荐视频########################

    /**
     *  推荐视频
     * @param uid 用户id
     */
    fun getRecommendVideo(
        uid: Int, pageNum: Int = 1, pageSize: Int = 20
    ) =
        RxHttp.smPost("life/video/recommend")
            .addKeyNull("uid", uid)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)


    //########################视频播放记录########################

    /**
     *  上传播放记录
     * @param uid 用户id
     * @param videoId 视频id
     */
    fun uploadPlayRecord(
        uid: Int, videoId: Int
    ) =
        RxHttp.smPost("life/video/play/reportOrUpdate")
            .addKeyNull("uid", uid)
            .addKeyNull("videoId", videoId)


    /**
     * 获取播放历史记录
     * @param uid 用户id
     * @param videoType 视频类型
     * @param pageNum 页码
     * @param pageSize 每页数量
     */
    fun getPlayedHistory(
        uid: Int, videoType: Int, pageNum: Int = 1, pageSize: Int = 20
    ) =
        RxHttp.smPost("life/video/play/history/grouped")
            .addKeyNull("uid", uid)
            .addKeyNull("videoType", videoType)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)


    //########################舞团相关########################

    /**
     * 创建舞团
     * @param creatorIdCard 创建者身份证号码
     * @param creatorName 创建者姓名
     * @param creatorPhone 创建者手机号
     * @param logoResource 舞团logoURL
     * @param teamName 舞团名称
     * @param latitude 纬度·
     * @param longitude 经度
     * @param city 所在城市
     * @param description 舞团描述
     */
    fun createDanceTeam(
        creatorIdCard: String,
        creatorName: String,
        creatorPhone: String,
        logoResource: String,
        teamName: String,
        latitude: Double,
        longitude: Double,
        city: String = "广东省深圳市南山区",
        description: String = ""
    ) =
        RxHttp.smPost("life/danceTeam/create")
            .addKeyNull("city", city)
            .addKeyNull("creatorIdCard", creatorIdCard)
            .addKeyNull("creatorName", creatorName)
            .addKeyNull("creatorPhone", creatorPhone)
            .addKeyNull("logoResource", logoResource)
            .addKeyNull("teamName", teamName)
            .addKeyNull("latitude", latitude)
            .addKeyNull("longitude", longitude)
            .addKeyNull("description", description)

    // ########################舞团列表########################

    /**
     * 获取舞团列表
     * @param pageNum 页码
     * @param pageSize 每页数量
     * @param longitude 经度
     * @param latitude 纬度
     * @param searchKeyword 搜索关键词
     */
    fun getDanceTeamList(
        pageNum: Int, pageSize: Int = 20, longitude: Double = 0.0, latitude: Double = 0.0,searchKeyword:String = ""
    ) =
        RxHttp.smPost("life/danceTeam/list")
            .addKeyNull("uid", LoginManager.uid)
            .addKeyNull("latitude", latitude)
            .addKeyNull("longitude", longitude)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("radius", 100)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("searchKeyword", searchKeyword)

    // ########################我的舞团########################

    /**
     * 获取我的舞团
     */
    fun getMyDanceTeam() =
        RxHttp.smPost("life/danceTeam/myDanceTeam")
            .addKeyNull("uid", LoginManager.uid)

    // ########################舞团详情########################

    /**
     * 获取舞团详情
     * @param teamId 舞团id
     */
    fun getTeamDetail(teamId: Int) =
        RxHttp.smPost("life/danceTeam/detail")
            .addKeyNull("teamId", teamId)
            .addKeyNull("uid", LoginManager.uid)

    //#############舞团首页

    /**
     * 解散舞团
     */
    fun dismissDanceTeam(teamId: Int) =
        RxHttp.smPost("life/danceTeam/dismiss")
            .addKeyNull("teamId", teamId)
            .addKeyNull("uid", LoginManager.uid)

    /**
     * 退出舞团
     */
    fun quitDanceTeam() =
        RxHttp.smPost("life/danceTeam/quit")
            .addKeyNull("uid", LoginManager.uid)

    //#############舞团成员列表

    /**
     * 获取舞团成员列表
     */
    fun getDanceMemberList(teamId: Int, pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/danceTeam/member/list")
            .addKeyNull("teamId", teamId)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", LoginManager.uid)


    //#############播放相关

    /**
     * 删除播放记录
     */
    fun deletePlayRecordByType(videoType: Int) =
        RxHttp.smPost("life/video/play/delete")
            .addKeyNull("videoType", videoType)
            .addKeyNull("uid", LoginManager.uid)

    //#############移除社团用户

    /**
     * 移除社团用户
     */
    fun removeTeamMember(teamId: Int, targetUserIds: String) =
        RxHttp.smPost("life/danceTeam/kick")
            .addKeyNull("teamId", teamId)
            .addKeyNull("targetUserIds", targetUserIds)
            .addKeyNull("uid", LoginManager.uid)

    //#############设置或取消副队长

    /**
     * 设置或取消副队长
     */
    fun setOrCancelAdmin(isSet: Boolean, targetUserId: Int, teamId: Int) =
        RxHttp.smPost("life/danceTeam/set/viceCaptain")
            .addKeyNull("isSet", isSet)
            .addKeyNull("targetUserId", targetUserId)
            .addKeyNull("teamId", teamId)
            .addKeyNull("uid", LoginManager.uid)

    //#############转让队长

    /**
     * 转让队长
     */
    fun transferLeader(newCaptainUserId: Int, teamId: Int) =
        RxHttp.smPost("life/danceTeam/transfer/captain")
            .addKeyNull("newCaptainUserId", newCaptainUserId)
            .addKeyNull("teamId", teamId)
            .addKeyNull("uid", LoginManager.uid)

    //#############修改队内昵称

    /**
     *  修改队内昵称
     */
    fun modifyNameInTeam(teamId: Int, teamNickname: String) =
        RxHttp.smPost("life/danceTeam/member/nickname")
            .addKeyNull("teamId", teamId)
            .addKeyNull("teamNickname", teamNickname)
            .addKeyNull("uid", LoginManager.uid)

    //#############加入舞团申请列表

    /**
     *  加入舞团申请列表
     */
    fun getApplyList(pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/danceTeam/apply/list")
            .addKeyNull("uid", LoginManager.uid)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)

    //#############别人对我的邀请列表

    /**
     *  别人对我的邀请列表
     */
    fun getOtherInvite(pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/danceTeam/invite/list")
            .addKeyNull("uid", LoginManager.uid)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)

    //#############好友列表

    /**
     * 好友列表
     * @param pageNum 页码
     * @param pageSize 每页数量
     */
    fun getFriendList(pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/friend/list")
            .addKeyNull("uid", LoginManager.uid)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)


    //#############邀请加入舞团

    /**
     * 邀请加入舞团
     * @param targetUserIds 目标用户id
     */
    fun inviteDanceTeam(targetUserIds: String) =
        RxHttp.smPost("life/danceTeam/invite")
            .addKeyNull("uid", LoginManager.uid)
            .addKeyNull("targetUserIds", targetUserIds)

    //#############邀请加入群聊

    /**
     * 邀请加入群聊
     * @param targetUsers 目标用户id
     * @param gid 群聊id
     */
    fun inviteGroup(targetUsers: String, gid: Long) =
        RxHttp.smPost("life/invite")
            .addKeyNull("uid", LoginManager.uid)
            .addKeyNull("gid", gid)
            .addKeyNull("targetUsers", targetUsers)

    //#############粉丝列表

    /**
     * 粉丝列表
     * @param pageNum 页码
     * @param pageSize 每页数量
     */
    fun getFansList(pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/follower/list")
            .addKeyNull("uid", LoginManager.uid)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)

    //#############关注列表

    /**
     * 关注列表
     * @param pageNum 页码
     * @param pageSize 每页数量
     */
    fun getFocusList(pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/user/following/list")
            .addKeyNull("uid", LoginManager.uid)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)

    //#############修改群昵称

    /**
     * 修改群昵称
     * @param gid 群聊id
     * @param groupNickname 群昵称
     */
    fun alertGroupNickname(gid: Long, groupNickname: String) =
        RxHttp.smPost("life/alter/group/nickname")
            .addKeyNull("uid", LoginManager.uid)
            .addKeyNull("gid", gid)
            .addKeyNull("groupNickname", groupNickname)

    //#############移除群聊用户

    /**
     *  移除群聊用户
     * @param gid 群聊id
     * @param targetUid 目标用户id
     */
    fun removeGroupMember(gid: Long, targetUid: String) =
        RxHttp.smPost("life/kick")
            .addKeyNull("gid", gid)
            .addKeyNull("targetUid", targetUid)
            .addKeyNull("uid", LoginManager.uid)

    //#############修改群信息

    /**
     *  修改群信息
     * @param gid 群聊id
     * @param infoType 要修改的字段名
     * @param infoValue 要修改的值
     */
    fun alertGroupInfo(gid: Long, infoType: String, infoValue: String) =
        RxHttp.smPost("life/alter")
            .addKeyNull("gid", gid)
            .addKeyNull(infoType, infoValue)
            .addKeyNull("uid", LoginManager.uid)

    //#############修改舞团

    /**
     *  修改舞团
     */
    fun alertTeamInfo(teamId: Int, infoType: String, infoValue: String) =
        RxHttp.smPost("life/danceTeam/update")
            .addKeyNull("teamId", teamId)
            .addKeyNull(infoType, infoValue)
            .addKeyNull("uid", LoginManager.uid)

    //#############退出群聊 解散群聊

    /**
     *  退出群聊
     */
    fun quitChatGroup(gid: Long) =
        RxHttp.smPost("life/quit")
            .addKeyNull("gid", gid)
            .addKeyNull("uid", LoginManager.uid)


    //#############发布团员广场动态

    /**
     *  发布团员广场动态
     */
    fun publishMoment(teamId: Int, content: String, mediaType: Int, mediaUrls: String) =
        RxHttp.smPost("life/dance/moment/publish")
            .addKeyNull("teamId", teamId)
            .addKeyNull("content", content)
            .addKeyNull("mediaType", mediaType)
            .addKeyNull("mediaUrls", mediaUrls)
            .addKeyNull("uid", LoginManager.uid)

    //#############发布舞团通知

    /**
     *  发布舞团通知
     */
    fun publicDanceTeamNotice(teamId: Int, content: String) =
        RxHttp.smPost("life/dance/notification/publish")
            .addKeyNull("teamId", teamId)
            .addKeyNull("content", content)
            .addKeyNull("uid", LoginManager.uid)

    //#############获取团员广场

    /**
     * 获取团员广场
     */
    fun getMomentList(teamId: Int, pageNum: Int, pageSize: Int = 200) =
        RxHttp.smPost("life/dance/moment/list")
            .addKeyNull("teamId", teamId)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", LoginManager.uid)

    //#############设置群管理员

    /**
     * 设置群管理员  opt 0设置 1取消设置
     */
    fun setGroupAdmin(gid: Long, opt: Int, targetUid: Int) =
        RxHttp.smPost("/life/set/group/admin")
            .addKeyNull("gid", gid)
            .addKeyNull("opt", opt)
            .addKeyNull("targetUid", targetUid)
            .addKeyNull("uid", LoginManager.uid)

    //#############转让群聊

    /**
     * 转让群聊
     */
    fun transferGroup(gid: Long, targetUid: Int) =
        RxHttp.smPost("life/transfer/group")
            .addKeyNull("gid", gid)
            .addKeyNull("targetUid", targetUid)
            .addKeyNull("uid", LoginManager.uid)

    //#############处理加入舞团申请

    /**
     * 处理加入舞团申请
     * @param applyUserId 申请用户id status 1同意 2拒绝
     * @param status 状态
     * @param teamId 团队id
     */
    fun handleApply(applyUserId: Int, status: Int, teamId: Int) =
        RxHttp.smPost("life/danceTeam/apply/handle")
            .addKeyNull("applyUserId", applyUserId)
            .addKeyNull("status", status)
            .addKeyNull("teamId", teamId)
            .addKeyNull("uid", LoginManager.uid)

    //#############同意拒绝别人的邀请

    /**
     * 邀请舞团处理
     */
    fun handleInvite(status: Int, teamId: Int) =
        RxHttp.smPost("/life/danceTeam/invite/handle")
            .addKeyNull("status", status)
            .addKeyNull("teamId", teamId)
            .addKeyNull("uid", LoginManager.uid)

    //#############评论

    /**
     * 评论
     */
    fun addComment(content: String, momentId: Int, parentId: Int = 0) =
        RxHttp.smPost("life/dance/moment/comment")
            .addKeyNull("content", content)
            .addKeyNull("momentId", momentId)
            .addKeyNull("uid", LoginManager.uid)
            .apply {
                // 0 is the marker for a top-level comment. With the default parentId = 0 the
                // request carries only "content", "momentId" and "uid"; any other value adds
                // "parentId", which makes the comment a reply.
                if (parentId != 0) {
                    // Added inside apply, after "uid", on the same builder; this depends on
                    // addKeyNull changing that builder rather than returning a new one.
                    addKeyNull("parentId", parentId)
                }
            }

    //#############点赞

    /**
     * 点赞
     */
    fun likeMoment(momentId: Int) =
        RxHttp.smPost("life/dance/moment/like")
            .addKeyNull("momentId", momentId)
            .addKeyNull("uid", LoginManager.uid)

    //#############删除动态

    /**
     * 删除动态
     */
    fun deleteMoment(momentId: Int) =
        RxHttp.smPost("life/dance/moment/delete")
            .addKeyNull("momentId", momentId)
            .addKeyNull("uid", LoginManager.uid)

    //#############加精动态

    /**
     * 加精动态
     */
    fun featuredMoment(momentId: Int, isFeatured: String) =
        RxHttp.smPost("life/dance/moment/featured")
            .addKeyNull("momentId", momentId)
            .addKeyNull("isFeatured", isFeatured)
            .addKeyNull("uid", LoginManager.uid)

    //#############置顶动态

    /**
     * 置顶动态
     */
    fun topMoment(isTop: String, momentId: Int) =
        RxHttp.smPost("life/dance/moment/top")
            .addKeyNull("isTop", isTop)
            .addKeyNull("momentId", momentId)
            .addKeyNull("uid", LoginManager.uid)

    //#############动态详情

    /**
     * 动态详情
     */
    fun momentDetail(momentId: Int) =
        RxHttp.smPost("life/dance/moment/detail")
            .addKeyNull("momentId", momentId)
            .addKeyNull("uid", LoginManager.uid)

    //#############删除评论

    /**
     * 删除评论
     */
    fun deleteComment(commentId: Int) =
        RxHttp.smPost("life/dance/moment/comment/delete")
            .addKeyNull("commentId", commentId)
            .addKeyNull("uid", LoginManager.uid)

    //#############获取加精列表

    /**
     * 获取加精列表
     */
    fun getFeaturedList(teamId: Int, pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/dance/moment/featured/list")
            .addKeyNull("teamId", teamId)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", LoginManager.uid)

    //#############申请加入舞团

    /**
     *  申请加入舞团
     */
    fun applyJoinTeam(teamId: Int) =
        RxHttp.smPost("life/danceTeam/apply")
            .addKeyNull("teamId", teamId)
            .addKeyNull("uid", LoginManager.uid)

    //#############撤销申请

    /**
     * 撤销申请
     */
    fun cancelApply() =
        RxHttp.smPost("life/danceTeam/apply/cancel")
            .addKeyNull("uid", LoginManager.uid)

    //#############获取所有通知消息

    /**
     * 获取所有通知消息
     */
    fun getNotificationList(teamId: Int, pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/dance/notification/list")
            .addKeyNull("teamId", teamId)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", LoginManager.uid)


    //#############获取所有通知消息（通知页面）

    /**
     * 获取所有通知消息（通知页面）
     * @param notificationType 通知类型
     * @param pageNum 页码
     * @param pageSize 每页数量
     */
    fun getNotificationByType(notificationType: Int, pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/notification/list/byType")
            .addKeyNull("notificationType", notificationType)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", LoginManager.uid)

    //#############获取用户已发布视频

    /**
     *  获取用户已发布视频
     * @param videoType 视频类型
     * @param pageNum 页码
     * @param pageSize 每页数量
     */
    fun getUserVideoList(uid: Int, videoType: Int, pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/user/published/videos")
            .addKeyNull("videoType", videoType)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", uid)

    //#############获取用户已发布视频 (课程)

    /**
     * 获取用户已发布视频
     * @param uid 用户id
     * @param pageNum 页码
     * @param pageSize 每页数量
     */
    fun getUserCourseList(uid: Int, pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/user/published/teaching/videos")
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", uid)

    //#############获取未读数量

    /**
     * 获取每种消息类型下的未读消息数
     */
    fun getUnreadCount() =
        RxHttp.smPost("life/notification/unread/count/allTypes")
            .addKeyNull("uid", LoginManager.uid)

    //#############视频评论列表

    /**
     * 视频评论列表
     * @param videoId 视频id
     * @param pageNum 页码
     * @param pageSize 每页数量
     */
    fun getCommentList(videoId: Int, pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/video/comment/list")
            .addKeyNull("videoId", videoId)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", LoginManager.uid)

    //#############视频评论

    /**
     * 视频评论
     * @param videoId 视频id
     * @param text 评论内容
     */
    fun remarkVideo(videoId: Int, text: String) =
        RxHttp.smPost("life/video/remark")
            .addKeyNull("text", text)
            .addKeyNull("videoId", videoId)
            .addKeyNull("uid", LoginManager.uid)

    //#############视频评论回复

    /**
     * 视频评论回复
     */
    fun replayRemark(videoId: Int, text: String, parent: Int) =
        RxHttp.smPost("life/video/remark")
            .addKeyNull("text", text)
            .addKeyNull("videoId", videoId)
            .addKeyNull("parent", parent)
            .addKeyNull("uid", LoginManager.uid)

    //#############视频评论回复列表

    /**
     * 视频评论回复列表
     */
    fun getReplyComments(remarkId: Int, pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/video/comment/replies")
            .addKeyNull("remarkId", remarkId)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", LoginManager.uid)

    //#############视频评论删除

    /**
     * 视频评论删除
     * @param remarkIds 评论id
     */
    fun deleteVideoComment(remarkIds: String) =
        RxHttp.smPost("life/video/comment/delete/batch")
            .addKeyNull("remarkIds", remarkIds)
            .addKeyNull("uid", LoginManager.uid)

    //#############点赞评论

    /**
     * 点赞评论
     * @param remarkId 评论id
     */
    fun likeComment(remarkId: Int) =
        RxHttp.smPost("life/video/comment/like")
            .addKeyNull("remarkId", remarkId)
            .addKeyNull("uid", LoginManager.uid)

    //#############取消点赞评论

    /**
     * 取消点赞评论
     */
    fun unlikeComment(remarkId: Int) =
        RxHttp.smPost("life/video/comment/unlike")
            .addKeyNull("remarkId", remarkId)
            .addKeyNull("uid", LoginManager.uid)

    //#############收藏视频列表

    /**
     * 收藏视频列表
     */
    fun getFavoriteVideo(videoType: Int, pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/user/favorite/videos")
            .addKeyNull("videoType", videoType)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", LoginManager.uid)

    //#############点赞视频列表

    /**
     *  点赞视频列表
     */
    fun getLikedVideo(videoType: Int, pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/user/like/videos")
            .addKeyNull("videoType", videoType)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", LoginManager.uid)

    //#############批量操作视频

    /**
     * 批量操作视频
     */
    fun batchOptVideo(optType: Int, videoIds: String) =
        RxHttp.smPost("life/video/opt/batch")
            .addKeyNull("optType", optType)
            .addKeyNull("videoIds", videoIds)
            .addKeyNull("uid", LoginManager.uid)

    //#############获取舞币账号信息

    /**
     * 获取舞币账号信息
     */
    fun getDanceCoin() =
        RxHttp.smPost("life/danceCoin/account")
            .addKeyNull("uid", LoginManager.uid)

    //#############申请联合艺人

    /**
     * 申请联合艺人
     */
    fun applyJointTalent() =
        RxHttp.smPost("life/kol/apply")
            .addKeyNull("uid", LoginManager.uid)

    //#############礼物列表

    /**
     * 礼物列表
     */
    fun getGiftList() =
        RxHttp.smPost("life/danceCoin/gift/configs")
            .addKeyNull("uid", LoginManager.uid)

    //#############获取签到信息

    /**
     * 获取签到信息
     */
    fun getSignInfo() =
        RxHttp.smPost("life/danceCoin/signIn/info")
            .addKeyNull("uid", LoginManager.uid)

    //#############签到

    /**
     * 签到
     */
    fun userSignIn() =
        RxHttp.smPost("life/danceCoin/signIn")
            .addKeyNull("uid", LoginManager.uid)

    //#############获取套餐列表

    /**
     * 获取套餐列表
     */
    fun getCoinPackage() =
        RxHttp.smPost("life/danceCoin/packages")
            .addKeyNull("uid", LoginManager.uid)

    //#############赠送礼物

    /**
     * 赠送礼物
     */
    fun giveGift(giftId: Int, key: String, value: Int) =
        RxHttp.smPost("life/danceCoin/gift/send")
            .addKeyNull("giftId", giftId)
            .addKeyNull(key, value)
            .addKeyNull("uid", LoginManager.uid)

    //#############获取赠送礼物列表

    /**
     * 获取赠送礼物列表
     */
    fun getReceiveGifts(key: String, value: Int, pageNum: Int, pageSize: Int = 20) =
        RxHttp.smPost("life/danceCoin/gift/senderStats")
            .addKeyNull(key, value)
            .addKeyNull("pageNum", pageNum)
            .addKeyNull("pageSize", pageSize)
            .addKeyNull("uid", LoginManager.uid)


    //#############已读公告

    /**
     * 已读公告
     */
    fun readNoticeByType(notificationType: Int) =
        RxHttp.smPost("life/notification/mark/read/byType")
            .addKeyNull("notificationType", notificationType)
            .addKeyNull("uid", LoginManager.uid)

    //#############意见反馈

    /**
     * 意见反馈
     * @param content 反馈内容
     */
    fun submitFeedback(content: String) =
        RxHttp.smPost("life/dance/feedback/submit")
            .add("content", content)
            .add("uid", LoginManager.uid)


    //#############获取所有的任务列表

    /**
     * 获取所有的任务列表
     */
    fun getTaskList(taskType: Int = -1) =
        RxHttp.smPost("life/task/list")
            .addKeyNull("uid", LoginManager.uid)
            .apply {
                // -1 is the "all types" marker, so the default request carries only "uid". Any
                // other value, 0 included, adds "taskType".
                if (taskType != -1) {
                    // Added after "uid" on the builder that apply hands back, so the returned
                    // request contains this key only when the check above passed.
                    addKeyNull("taskType", taskType)
                }
            }

    //# 更新观看广告视频进度

    /**
     * 更新观看广告视频进度
     */
    fun updateAdProgress() =
        RxHttp.smPost("life/task/progress/ad")
            .addKeyNull("uid", LoginManager.uid)

    //#############领取任务奖励

    /**
     * 领取任务奖励
     */
    fun claimTaskReward(taskIds: String) =
        RxHttp.smPost("life/task/batch/claim")
            .addKeyNull("taskIds", taskIds)
            .addKeyNull("uid", LoginManager.uid)

    //#############更新分享进度

    /**
     * 更新分享进度
     */
    fun updateShareProgress() =
        RxHttp.smPost("life/task/progress/share")
            .addKeyNull("uid", LoginManager.uid)


    //#############申请加入群聊

    /**
     * 申请加入群聊
     */
    fun applyGroup(groupId: Long) =
        RxHttp.smPost("life/apply")
            .addKeyNull("groupId", groupId)
            .addKeyNull("uid", LoginManager.uid)

    //#############获取个人主页粉丝关注数量

    /**
     * 获取个人主页粉丝关注数量
     */
    fun getUserFansFocusCount(targetUid: Int) =
        RxHttp.smPost("life/user/stats")
            .addKeyNull("targetUid", targetUid)
            .addKeyNull("uid", LoginManager.uid)

    //#############删除视频

    /**
     * 删除视频
     */
    fun deleteMyVideo(videoId: Int) =
        RxHttp.smPost("life/video/delete/my")
            .addKeyNull("videoId", videoId)
            .addKeyNull("uid", LoginManager.uid)

    //#############获取点赞收藏评论数量

    /**
     *  获取点赞收藏评论数量
     */
    fun getAnalysisData(videoId: Int) =
        RxHttp.smPost("life/video/analysis/data")
            .addKeyNull("videoId", videoId)
            .addKeyNull("uid", LoginManager.uid)

    //#############上传跟练分数

    /**
     *  上传跟练分数
     */
    fun uploadPracticeScore(videoId: Int, score: Int) =
        RxHttp.smPost("life/video/score/submit")
            .addKeyNull("videoId", videoId)
            .addKeyNull("score", score)
            .addKeyNull("uid", LoginManager.uid)

}
