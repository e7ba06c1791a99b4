/*
 * Drives the login, privacy, phone-binding, settings and account-deletion screens end to end
 * against the test server, with every test starting logged out. The helpers launch LoginAct
 * through the launcher intent and other activities through a plain intent. They also pop the last
 * started intent, read the latest toast and fetch a user's server copy through RequestRepository.
 * Results of requests arrive asynchronously, so steps poll with waitUntil. Repeated clicks on one
 * view are spaced 500 ms apart.
 */
package com.elletor.aidance.account

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.os.Looper
import android.text.style.ClickableSpan
import android.widget.TextView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.ui.ac.BindPhoneAct
import com.elletor.aidance.ui.ac.LoginAct
import com.elletor.aidance.ui.ac.MainAct
import com.elletor.aidance.ui.ac.ManageAccountAct
import com.elletor.aidance.ui.ac.SettingsAct
import com.elletor.aidance.ui.ac.WebViewAct
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.ui.dialog.LoginPrivacyDia
import com.elletor.aidance.utils.OnWeChatLoginListener
import com.elletor.aidance.utils.WxLoginUtils
import com.elletor.aidance.wxapi.WXEntryActivity
import com.elletor.aidance.wxapi.WeChatUserInfo
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.serialize.deserialize
import com.elletor.common.utils.serialize.serialize
import com.tencent.mmkv.MMKV
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

class AccountJobTest : JobTest() {

    @Before
    fun loggedOut() {
        LoginManager.setLogin(null) // LoginManager outlives the App of the previous test
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Storing the agreement first skips the first-run privacy dialog. With agreed=false nothing is
     * written, so an agreement stored earlier in the same test still holds.
     */
    private fun launch(agreed: Boolean = true): LoginAct {
        if (agreed) serialize("isAgreement" to true)
        // The launcher intent is used so LoginAct starts with the same intent as at a real app
        // start.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        return Robolectric.buildActivity(LoginAct::class.java, intent).setup().get()
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(app, cls)).setup().get()

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next recorded
     * start and null once none remain; the order of started() calls matters.
     */
    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * The request is awaited on the test thread. data is null when the server returns none, which
     * the callers' `!!` turns into a failure.
     */
    private fun serverUser(uid: Int) = runBlocking {
        RequestRepository.getUserInfo(uid, uid).toAwait<BaseBean<UserInfo>>().await().data
    }

    @Test
    fun firstRunShowsPrivacyDialog_linksOpenAgreement_refuseCloses() {
        val act = launch(agreed = false)
        assertTrue(act.mBind.layoutLogin.isShown)
        // The cast fails the test if the latest dialog is of any other type.
        val dia = ShadowDialog.getLatestDialog() as LoginPrivacyDia
        assertTrue(dia.isShowing)
        val title = act.getString(R.string.privacy_agreement)
        val text = dia.mBind.tvContent.text as Spanned
        // Finds the clickable span whose text is exactly the agreement title and clicks it, as a
        // tap on that link would.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == title }.onClick(dia.mBind.tvContent)
        // Building the activity from the recorded intent opens the page the link asked for, so its
        // title and loaded URL can be checked.
        val web = open(WebViewAct::class.java, started())
        assertEquals(title, web.mBind.tvTitle.text)
        assertEquals("http://docs.example/doc/aidance/Privacy_Policy.html", shadowOf(web.mBind.webView).lastLoadedUrl)
        // Refusing must both dismiss the dialog and finish LoginAct.
        dia.mBind.tvRejected.performClick()
        assertFalse(dia.isShowing)
        assertTrue(act.isFinishing)
    }

    @Test
    fun agreeStoresAgreementAndStartsAds_notAskedAgain() {
        launch(agreed = false)
        (ShadowDialog.getLatestDialog() as LoginPrivacyDia).mBind.tvAgree.performClick()
        // Idling runs the work posted by the agree click. The ad SDK initialisation logs under the
        // tag onInitializationSuccess.
        shadowOf(Looper.getMainLooper()).idle()
        // Boolean::class.javaObjectType reads the boxed value, with false as the default when the
        // key is missing.
        assertTrue(MMKV.defaultMMKV()!!.deserialize("isAgreement", Boolean::class.javaObjectType, false))
        assertTrue(ShadowLog.getLogsForTag("onInitializationSuccess").isNotEmpty())
        // The count of shown dialogs before relaunching; an unchanged count afterwards proves the
        // second launch asked nothing.
        val shown = ShadowDialog.getShownDialogs().size
        launch(agreed = false)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun phoneLoginWithCountdown_thenNickname_thenMain() {
        val phone = "13811110001"
        val act = launch()
        act.mBind.etLoginPhone.setText(phone)
        act.mBind.yinsiChecked.isChecked = true
        act.mBind.tvSendVerify.performClick()
        // Once the code is sent, the button's label counts down ending in 秒, and the button stays
        // unclickable while it counts.
        waitUntil { act.mBind.tvSendVerify.text.endsWith("秒") }
        assertFalse(act.mBind.tvSendVerify.isClickable)
        // Enters the code the server issued for this phone.
        act.mBind.etLoginVerify.setText(server.lastSmsCode(phone))
        act.mBind.tvLogin.performClick()
        waitUntil { act.mBind.layoutNickname.isShown }
        assertFalse(act.mBind.layoutLogin.isShown)
        act.mBind.etNickname.setText("小舞")
        // Two characters entered of at most 15.
        assertEquals("2/15", act.mBind.tvInputLength.text.toString())
        act.mBind.tvConfirm.performClick()
        waitUntil { act.isFinishing }
        // This is the first start recorded in this test, and it must be MainAct.
        assertEquals(MainAct::class.java.name, started()?.component?.className)
        assertTrue(LoginManager.isLogin())
        val stored = serverUser(LoginManager.uid)!!
        assertEquals("小舞", stored.nickname)
        assertEquals(phone, stored.mobile)
    }

    @Test
    fun loginInputChecksRefuseBadInput_andWrongCodeShowsServerMessage() {
        val act = launch()
        act.mBind.tvLogin.performClick()
        assertEquals(act.getString(R.string.login_input_phone_tips), toast())
        act.mBind.etLoginPhone.setText("1234")
        act.mBind.tvSendVerify.performClick()
        assertEquals(act.getString(R.string.login_input_correct_phone), toast())
        act.mBind.etLoginPhone.setText("13811110002")
        act.mBind.ivLoginWechat.performClick()
        assertEquals(act.getString(R.string.login_input_agree_privacy), toast())
        act.mBind.yinsiChecked.isChecked = true
        Thread.sleep(500) // a view takes one click per 500 ms
        act.mBind.tvLogin.performClick()
        assertEquals(act.getString(R.string.login_input_verify_code_tips), toast())
        act.mBind.etLoginVerify.setText("000000")
        Thread.sleep(500)
        act.mBind.tvLogin.performClick()
        // The server's own error message is shown verbatim as a toast, and no login is stored.
        waitUntil { toast() == "验证码错误" }
        assertFalse(LoginManager.isLogin())
    }

    @Test
    fun storedLoginGoesToMain_orToBindingWhenMobileMissing() {
        login("13811110003")
        // With a login already stored, LoginAct finishes at once and starts MainAct.
        val act = launch()
        assertTrue(act.isFinishing)
        assertEquals(MainAct::class.java.name, started()?.component?.className)
        // With a blank mobile, LoginAct stays open on the prefilled nickname page and starts
        // BindPhoneAct instead.
        LoginManager.changUserInfo { it.mobile = "" }
        val again = launch()
        assertFalse(again.isFinishing)
        assertTrue(again.mBind.layoutNickname.isShown)
        assertEquals("舞者", again.mBind.etNickname.text.toString())
        assertEquals(BindPhoneAct::class.java.name, started()?.component?.className)
    }

    @Test
    fun mainShowsHomeAndMineTabs_andRefreshesKolOnResume() {
        login("13811110007")
        // The server now marks the user as KOL while the local copy still says no, so only a
        // refresh by MainAct can make waitUntil succeed.
        runBlocking { RequestRepository.applyJointTalent().toAwait<BaseBean<Any>>().await() }
        assertFalse(LoginManager.isKol())
        val act = open(MainAct::class.java)
        waitUntil { LoginManager.isKol() }
        val tabs = act.mBind.dslTabLayout
        // Each child of the tab layout must be a TextView, otherwise the cast fails.
        val titles = (0 until tabs.childCount).map { (tabs.getChildAt(it) as TextView).text.toString() }
        assertTrue(titles.containsAll(listOf(act.getString(R.string.main_act_tab_main), act.getString(R.string.main_act_tab_mine))))
    }

    @Test
    fun bindPhoneCannotBeSkipped_andStoresTheMobile() {
        val user = runBlocking {
            // A third-party login creates a user without a mobile, which is the case where binding
            // is required.
            RequestRepository.thirdPartLogin("union-1", 2, name = "微信用户").toAwait<BaseBean<UserInfo>>().await().data!!
        }
        LoginManager.setLogin(user)
        val act = open(BindPhoneAct::class.java)
        // Back must not finish the activity, so binding cannot be skipped.
        act.onBackPressed()
        assertFalse(act.isFinishing)
        val phone = "13811110004"
        act.mBind.etBindPhone.setText(phone)
        act.mBind.tvSendVerify.performClick()
        // The code is sent asynchronously, so the test waits until the server has one for this
        // phone.
        waitUntil { server.lastSmsCode(phone) != null }
        act.mBind.etBindVerify.setText(server.lastSmsCode(phone))
        act.mBind.tvBind.performClick()
        waitUntil { act.isFinishing }
        assertEquals(phone, LoginManager.mobile)
        assertEquals(phone, serverUser(user.uid)!!.mobile)
    }

    @Test
    fun weChatLogin_withoutWeChatShowsInstallTip_andRefusedAuthReportsError() {
        val act = launch()
        act.mBind.yinsiChecked.isChecked = true
        act.mBind.ivLoginWechat.performClick()
        // No WeChat client is available here, so the click only shows the install tip.
        assertEquals(act.getString(R.string.login_install_wechat_tips), toast())
        var error = 0
        // Registers a listener directly; the response delivered to WXEntryActivity must reach it.
        WxLoginUtils.wechatLogin(act, object : OnWeChatLoginListener {
            override fun success(weChatUserInfo: WeChatUserInfo) {}
            override fun error(errorCode: Int) { error = errorCode }
        })
        val entry = open(WXEntryActivity::class.java)
        // An auth-denied response is passed to the listener as its error code, and the entry
        // activity finishes.
        entry.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED })
        assertEquals(BaseResp.ErrCode.ERR_AUTH_DENIED, error)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun clearCacheEmptiesTheCachesThenLogoutClearsLoginAndChat() {
        val user = login("13811110005")
        RongIM.connect(user.imtoken, null)
        // The connection must be up first so that logout's switch to SIGN_OUT can be observed.
        waitUntil { RongIM.getInstance().currentConnectionStatus == ConnectionStatus.CONNECTED }
        val act = open(SettingsAct::class.java)
        // A mounted external storage lets externalCacheDir return a directory for the `!!` below.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        // Puts one file into each of the internal and external cache directories.
        val cached = listOf(act.cacheDir, act.externalCacheDir!!).map { java.io.File(it, "clip.mp4").apply { writeText("x") } }
        act.mBind.rlClearCache.performClick()
        assertEquals("缓存已清除", toast())
        assertTrue(cached.none { it.exists() })
        act.mBind.tvLoginOut.performClick()
        val dia = ShadowDialog.getLatestDialog() as CommonDia
        assertEquals(act.getString(R.string.login_out_dia_tips), dia.mBind.tvContent.text)
        // Confirming logout clears the login, signs the chat out and returns to LoginAct.
        dia.mBind.tvConfirm.performClick()
        assertFalse(LoginManager.isLogin())
        assertEquals(ConnectionStatus.SIGN_OUT, RongIM.getInstance().currentConnectionStatus)
        assertTrue(act.isFinishing)
        assertEquals(LoginAct::class.java.name, started()?.component?.className)
    }

    @Test
    fun deleteAccountRemovesItOnServer() {
        val phone = "13811110006"
        val user = login(phone)
        val act = open(ManageAccountAct::class.java)
        assertEquals(phone, act.mBind.tvPhone.text.toString())
        act.mBind.tvCancelAccount.performClick()
        (ShadowDialog.getLatestDialog() as CommonDia).mBind.tvConfirm.performClick()
        waitUntil { toast() == "账号已注销" }
        assertFalse(LoginManager.isLogin())
        assertEquals(LoginAct::class.java.name, started()?.component?.className)
        // Logging in again with the same phone yields a new uid, which proves the old account was
        // removed on the server.
        assertNotEquals(user.uid, login(phone).uid)
    }
}
