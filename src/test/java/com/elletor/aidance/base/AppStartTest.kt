/*
 * Checks what App sets up when Robolectric creates it from the manifest, together with the common
 * helpers it relies on. These are the HTTP host, the MMKV store, the start of ads gated by the
 * stored agreement, LoginManager persistence, serialize and deserialize, PermissionUtils and
 * TitleView. adStarted drains the main looper before it looks for the ad SDK's success log, so it
 * gives a fair answer only after whatever could start ads has been called.
 */
package com.elletor.aidance.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.elletor.aidance.JobTest
import com.elletor.common.bean.UserInfo
import com.elletor.common.dia.PermissionsDescDia
import com.elletor.common.http.HttpHost
import com.elletor.common.login.LoginManager
import com.elletor.common.widgets.TitleView
import com.elletor.common.R
import com.elletor.common.utils.PermissionUtils
import com.elletor.common.utils.serialize.deserialize
import com.elletor.common.utils.serialize.serialize
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

class AppStartTest : JobTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun adStarted(): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowLog.getLogsForTag("onInitializationSuccess").isNotEmpty()
    }

    @Test
    fun appFromManifestSetsUpHttpAndStore_butNoAdsWithoutAgreement() {
        assertTrue(app is App)
        assertEquals(app, App.getInstance())
        assertEquals(server.baseUrl(), HttpHost.host)
        assertTrue(login("13822220001").uid > 0) // a request made through RxHttp as App set it up
        serialize("isAgreement" to false)
        // serialize writes to the default MMKV file under filesDir/mmkv, where the key name
        // appears in the raw file.
        assertTrue(File(app.filesDir, "mmkv/mmkv.default").readText().contains("isAgreement"))
        assertFalse(adStarted())
    }

    @Test
    fun storedAgreementStartsAdsAtAppStart() {
        serialize("isAgreement" to true)
        // Running onCreate again replays an app start with the agreement now stored.
        app.onCreate() // the next start of the app
        assertTrue(adStarted())
    }

    @Test
    fun loginManagerKeepsLoginAcrossNewRead_untilLogout() {
        val user = UserInfo(uid = 42, token = "t42", nickname = "舞者", pwd = "p42", imtoken = "i42")
        // toString must leave out the token, the password and the IM token.
        assertFalse(listOf("t42", "p42", "i42").any { it in user.toString() }) // what a log of the user shows
        LoginManager.setLogin(user)
        assertTrue(LoginManager.isLogin())
        assertEquals(42, LoginManager.uid)
        // The login is persisted under userInfoLive. setLogin(null) removes it, so reading it
        // afterwards returns null.
        val stored = MMKV.defaultMMKV()!!.deserialize("userInfoLive", UserInfo::class.java)
        assertEquals(42, stored.uid)
        assertEquals("舞者", stored.nickname)
        LoginManager.setLogin(null)
        assertFalse(LoginManager.isLogin())
        assertNull(MMKV.defaultMMKV()!!.deserialize("userInfoLive", UserInfo::class.java))
    }

    @Test
    fun serializeRoundTrip() {
        serialize("n" to 7, "user" to UserInfo(uid = 5, nickname = "a"))
        val mmkv = MMKV.defaultMMKV()!!
        assertEquals(7, mmkv.deserialize("n", Int::class.javaObjectType, 0))
        assertEquals("a", mmkv.deserialize("user", UserInfo::class.java).nickname)
        // A missing key returns the given default, here 3.
        assertEquals(3, mmkv.deserialize("none", Int::class.javaObjectType, 3))
    }

    @Test
    fun permissionHelperDeniedThenGranted() {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        PermissionUtils.requestPermission(act, listOf(Manifest.permission.CAMERA), "相机") { results += it }
        // After 300 ms with no answer, the explainer dialog shows above the system's question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val desc = ShadowDialog.getLatestDialog() as PermissionsDescDia
        assertTrue(desc.isShowing)
        val req = shadowOf(act).lastRequestedPermission
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A denial calls back false once and dismisses the explainer.
        assertEquals(listOf(false), results)
        assertFalse(desc.isShowing)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With the permission already granted, the callback gets true before any looper idling and
        // shows no dialog.
        PermissionUtils.requestPermission(act, listOf(Manifest.permission.CAMERA), "相机") { results += it }
        assertEquals(listOf(false, true), results)
    }

    @Test
    fun titleViewFromXmlSizesItsIconsAndAlignsItsTitleLeft() {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Sets the attributes the way an XML layout would: a left icon height of 30px, a right
        // icon height of 20px, a visible right icon and a left-aligned title.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.titles_left_icon_height, "30px")
            .addAttribute(R.attr.titles_right_icon_height, "20px").addAttribute(R.attr.titles_right_icon_show, "true")
            .addAttribute(R.attr.titles_text_gravity, "left").addAttribute(R.attr.titles_text, "标题").build()
        val bar = TitleView(act, attrs).also { act.setContentView(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
        // Widths stay wrap_content while heights take the px values. Since px is not scaled, the
        // expected values are 30 and 20 at any density.
        assertEquals(listOf(wrap, 30, wrap, 20), listOf(R.id.left_view, R.id.iv_right).flatMap { id ->
            bar.findViewById<View>(id).layoutParams.let { listOf(it.width, it.height) } })
        val title = bar.findViewById<View>(R.id.tvTitle)
        // A left-aligned title starts at or after the left view's right edge and ends before the
        // middle of the bar. The message prints the bounds on failure.
        assertTrue("${title.left}..${title.right} of ${bar.width}", title.left >= bar.findViewById<View>(R.id.left_view).right && title.right < bar.width / 2)
    }
}
