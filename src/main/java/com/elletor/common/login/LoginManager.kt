/*
 * Keeps the signed-in user's profile and VIP/ticket account data for the whole app in two LiveData
 * holders built by SerializeLiveDataDelegate over the default MMKV instance. setLogin writes the
 * profile to an in-memory cache and to userInfoLive on the main thread. The login-state, token,
 * nickname, avatar and uid streams are all mapped from userInfoLive. The synchronous getters read
 * the cache first, fall back to the LiveData value, and return fixed defaults when no user is set.
 * Logging out with null also resets the account data.
 */
package com.elletor.common.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.jeremyliao.liveeventbus.utils.ThreadUtils
import com.elletor.common.bean.UserAccountBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.runMian
import com.elletor.common.utils.serialize.SerializeLiveDataDelegate
import com.elletor.common.utils.serialize.UnPeekLiveData
import com.tencent.mmkv.MMKV

/**
 *@Description  //管理用户登录，管理用户登录基本信息
 */
object LoginManager {

    /**
     * Assigned synchronously in setLogin, so the getters see a new user at once even when the
     * LiveData write is deferred through runMian from a background thread.
     */
    private var loginInfoCache: UserInfo? = null

    /**
     * The delegate is built when LoginManager is first initialized, so MMKV must already be set
     * up; otherwise initialization throws IllegalStateException.
     */
    val userInfoLive: MutableLiveData<UserInfo?> by SerializeLiveDataDelegate<UserInfo>(
        null,
        UserInfo::class.java,
        null,
        MMKV.defaultMMKV() ?: throw IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ")
    )

    private var isAppStartFlag = false
    var isAppStart: Boolean
        get() = isAppStartFlag
        set(value) {
            isAppStartFlag = value
        }

    //记录当前是否登录
    val isLoginLive: LiveData<Boolean> = userInfoLive.map {
        // Both a null user and a blank token map to false.
        !it?.token.isNullOrBlank()
    }
    val isAnimationForMainBg = UnPeekLiveData<Boolean>()//提示动画 for main bg
    val refreshVip = UnPeekLiveData<Boolean>()//刷新虚拟票 vip 信息

    val tokenLive: LiveData<String> = userInfoLive.map {
        it?.token ?: ""
    }

    //记录当前昵称
    val nickNameLive: LiveData<String> = userInfoLive.map {
        it?.nickname ?: ""
    }
    val imageUrlLive: LiveData<String> = userInfoLive.map {
        it?.imageurl ?: ""
    }
    val imageUidLive: LiveData<Any> = userInfoLive.map {
        it?.uid ?: ""
    }
    /**
     * The cache wins; until setLogin is called it is null, so the value comes from userInfoLive.
     */
    val userInfo: UserInfo?
        get() = loginInfoCache ?: userInfoLive.value

    fun setLogin(userInfo: UserInfo?) {
        this.loginInfoCache = userInfo
        if (userInfo == null) {//如果为null就reset 会员信息
            // A null user means logout, so the account bean is reset too. The reset runs on the
            // main thread because LiveData.value may only be set there.
            if (ThreadUtils.isMainThread()) updateUserAccount(null) else runMian { updateUserAccount(null) }
        }
        if (ThreadUtils.isMainThread()) {
            this.userInfoLive.value = userInfo
        } else {
            runMian {
                this.userInfoLive.value = userInfo
            }
        }
    }

    //修改用户的信息
    fun changUserInfo(action: (UserInfo) -> Unit) {
        // The action mutates the cached object in place. setLogin then re-posts that same instance
        // so observers are notified.
        if (userInfo != null) {
            action(userInfo!!)
            setLogin(userInfo)
        }
    }

    fun isLogin(): Boolean {
        return !userInfo?.token.isNullOrBlank()
    }

    fun getToken(): String {
        return userInfo?.token ?: ""
    }

    fun getUid(): Int {
        // -1 means no user.
        return userInfo?.uid ?: -1
    }

    fun getNickName():String{
        return userInfo?.nickname ?: ""
    }
    fun getMobile():String{
        return userInfo?.mobile ?: ""
    }
    fun getSignature():String{
        return userInfo?.signature ?: ""
    }
    fun getGender():Int{
        // 5 is returned when no user is set.
        return userInfo?.gender ?: 5
    }
    fun getProvince():String{
        return userInfo?.province ?: ""
    }
    fun getCity():String{
        return userInfo?.city ?: ""
    }
    fun getRegion():String{
        return userInfo?.region ?: ""
    }
    fun isKol(): Boolean {
        return userInfo?.isKol == true
    }
    fun isMember(): Boolean {
        return userInfo?.isMember == true
    }
    fun getImageUrl():String{
        return userInfo?.imageurl ?: ""
    }
    /**
     * These properties' getters would clash on the JVM with getUid() and the other get functions,
     * so JvmName gives them distinct names such as uid().
     */
    val uid: Int @JvmName("uid") get() = getUid()
    val nickName: String @JvmName("nickName") get() = getNickName()
    val mobile: String @JvmName("mobile") get() = getMobile()
    val signature: String @JvmName("signature") get() = getSignature()
    val gender: Int @JvmName("gender") get() = getGender()
    val province: String @JvmName("province") get() = getProvince()
    val city: String @JvmName("city") get() = getCity()
    val region: String @JvmName("region") get() = getRegion()
    val imageUrl: String @JvmName("imageUrl") get() = getImageUrl()
    /**
     * Falls back to a fresh default bean when the LiveData holds null, so the field comparisons
     * below always have an object to read.
     */
    private val userAccount: UserAccountBean get() = userAccountLive.value ?: UserAccountBean()

    //记录当前账号信息
    val userAccountLive: MutableLiveData<UserAccountBean?> by SerializeLiveDataDelegate<UserAccountBean>(
        UserAccountBean(),
        UserAccountBean::class.java,
        null,
        MMKV.defaultMMKV() ?: throw IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ")
    )

    /**
     * Must run on the main thread, since it sets LiveData.value directly.
     */
    fun updateUserAccount(userAccountBean: UserAccountBean?) {
        when (userAccountBean) {
            null -> {//就清空所有数据
                userAccountLive.value = UserAccountBean()
            }
            else -> {
                //需要更新  vipTime ticketNum vipDeadline
                if (userAccount.let {
                        // The new bean is emitted only if vipTime, ticketNum or vipDeadline
                        // differs from the current one. For example, an update with the same three
                        // values and a new value in any other field is dropped.
                        it.vipTime != userAccountBean.vipTime ||
                                it.ticketNum != userAccountBean.ticketNum ||
                                it.vipDeadline != userAccountBean.vipDeadline
                    }) {
                    userAccountLive.value = userAccountBean
                }
            }
        }
    }
}
