/*
 * Receives callbacks from the WeChat OpenSDK: onCreate and onNewIntent pass each launching intent
 * to WxLoginUtils.api.handleIntent, which routes it to onReq or onResp. A share response reports
 * progress to the backend and closes the screen. A successful auth response starts getWxInfo,
 * which trades the returned code for a token and openid, then fetches the user profile and reports
 * the outcome to WxLoginUtils. The code, access_token and openid fields carry state between these
 * steps and the URL getters read them, so each field must be set before its URL is built.
 */
package com.elletor.aidance.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.elletor.aidance.utils.WxLoginUtils
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.logE
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import rxhttp.RxHttp
import rxhttp.tryAwait
import rxhttp.toAwait

class WXEntryActivity : FragmentActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WxLoginUtils.api.handleIntent(intent, this)

        // Passing 0, 0 removes the open and close transition animations, so this screen shows no
        // animation while it handles the callback.
        overridePendingTransition(0, 0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the stored intent keeps getIntent in step with the callback being handled now.
        setIntent(intent)
        WxLoginUtils.api.handleIntent(intent, this)
        overridePendingTransition(0, 0)
    }


    var access_token: String = ""
    var openid: String = ""
    var code: String = ""


    /**
     * 用code获取access_token的url
     */
    val getCodeRequest_URl: String
        get() = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + WxLoginUtils.WX_APP_ID +
                "&secret=" + WxLoginUtils.WX_SECRET + "&code=" + code +
                "&grant_type=authorization_code"

    /**
     * 获取unionID的url
     */
    val getUnionIDRequest_URl: String
        get() = "https://api.weixin.qq.com/sns/userinfo?" +
                "access_token=" + access_token +
                "&openid=" + openid

    override fun onReq(req: BaseReq) {
        logE("openid =   ${req.openId}")
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onResp(baseResp: BaseResp) {

        logE("回调走了","ssssssss")


        // Share responses are checked before errCode, so progress is reported and the screen
        // finishes whether or not the share succeeded.
        if (baseResp.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            logE("分享回调")
            this.scopeLife {
                runCatching {
                    RequestRepository.updateShareProgress().toAwait<BaseBean<Any>>().await()
                }.onSuccess {

                    finish()
                }.onFailure {

                    finish()
                }
                }
            return
        }
        else if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            when (baseResp.type) {
                ConstantsAPI.COMMAND_SENDAUTH -> {
                    //登录回调
                    code = (baseResp as SendAuth.Resp).code
                    getWxInfo(code)
                }

            }
        } else {
            setError(baseResp.errCode)
        }
    }

    fun setError(fail: Int) {
        logE("微信登陆错误${fail}")
        WxLoginUtils.setError(fail)
        finish()
    }

    fun setSuccess(weChatUserInfo: WeChatUserInfo) {
        WxLoginUtils.setSuccess(weChatUserInfo)
        finish()
    }


    private fun getWxInfo(code: String) {

        scopeLife {
            //拿到了微信返回的code,立马再去请求TOKEN
            val tokenRest = RxHttp.get(getCodeRequest_URl).toAwait<WeChatAccTokenBean>().tryAwait()
            // tryAwait yields null for a failed request. A null token or profile, like any error
            // caught below, is reported with the same -100 code.
            if (tokenRest == null) {  // 如果token为空，则登陆失败
                setError(-100)
            } else {  //获取微信用户信息
                // openid and access_token must be stored before the profile request below reads
                // getUnionIDRequest_URl.
                openid = tokenRest.openid
                access_token = tokenRest.access_token

                val userInfo = RxHttp.get(getUnionIDRequest_URl).toAwait<WeChatUserInfo>().tryAwait()

                if (userInfo != null) {
                    logE(userInfo.toString(),"微信用户信息")
                    setSuccess(userInfo)
                } else {  // 如果微信用户信息为空，则登陆失败
                    setError(-100)
                }
            }

        }.catch { e ->
            setError(-100)
        }

    }


}
