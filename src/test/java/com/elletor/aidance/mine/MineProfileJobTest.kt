/*
 * Drives the profile-editing screens in Robolectric and checks two things: the text shown, and
 * what the server stored. Every test logs in with its own phone number first. It then starts
 * UserCenterAct or an edit screen with start. Where the center launches a screen for a result,
 * that screen is started from the recorded intent, and RESULT_OK is fed back through receiveResult
 * so the center refreshes. stored reads the user back through RequestRepository, so assertions on
 * it check what the save calls sent to the server, not just the views.
 */
package com.elletor.aidance.mine

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elletor.aidance.JobTest
import com.elletor.aidance.ui.ac.ModifyNameAct
import com.elletor.aidance.ui.ac.ModifySignatureAct
import com.elletor.aidance.ui.ac.UserCenterAct
import com.elletor.aidance.ui.dialog.AddressPickerDia
import com.elletor.aidance.ui.dialog.ModifyGenderDia
import com.elletor.aidance.ui.dialog.UserAvatarDia
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.yalantis.ucrop.UCropActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

/** Editing my profile: UserCenterAct with its dialogs, ModifyNameAct and ModifySignatureAct. */
class MineProfileJobTest : JobTest() {

    /**
     * Builds the activity of type T with the optional intent and takes it through setup (create
     * through resume), so its bindings and listeners exist before anything is clicked.
     */
    private inline fun <reified T : Activity> start(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    /**
     * Fetches the user with uid as both arguments and blocks the test thread on the result; the !!
     * turns a missing data field into an immediate failure.
     */
    private fun stored(uid: Int) = runBlocking { RequestRepository.getUserInfo(uid, uid).toAwait<BaseBean<UserInfo>>().await().data!! }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals text exactly;
     * any other leaf view ends its branch with null.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text == text -> this
        // Children are tried in index order and the first non-null match wins, so a label present
        // twice resolves to the earlier one.
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    @Test
    fun nameAndSignatureAreSavedFromTheirScreens() {
        // The account is created with a nickname, so the center can show that nickname straight
        // away.
        val me = login("13800001211", "小舞")
        val center = start<UserCenterAct>()
        assertEquals("小舞", center.mBind.tvName.text)
        // No region has been picked yet, so the location row shows 未知.
        assertEquals("未知", center.mBind.tvLocation.text)
        center.mBind.llName.performClick()
        // Tapping the name row records a startActivityForResult; its intent is kept both to start
        // ModifyNameAct and to route the result back under the same request.
        val nameReq = shadowOf(center).nextStartedActivityForResult
        val name = start<ModifyNameAct>(nameReq.intent)
        name.mBind.etMyName.setText("新名字")
        // The counter reads typed characters over the limit: 新名字 is three characters, so 3/15.
        assertEquals("3/15", name.mBind.tvInputCount.text)
        name.mBind.tvSave.performClick()
        // The finish is awaited rather than asserted right after the click, and only then is the
        // result code read.
        waitUntil { name.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(name).resultCode)
        // Robolectric does not pass results between separately built activities; receiveResult
        // hands RESULT_OK to the center, which is what changes tvName.
        shadowOf(center).receiveResult(nameReq.intent, Activity.RESULT_OK, null)
        assertEquals("新名字", center.mBind.tvName.text)

        center.mBind.llSignature.performClick()
        val signReq = shadowOf(center).nextStartedActivityForResult
        val sign = start<ModifySignatureAct>(signReq.intent)
        sign.mBind.etSignature.setText("爱跳舞")
        assertEquals("3/50", sign.mBind.tvInputCount.text)
        sign.mBind.tvSave.performClick()
        waitUntil { sign.isFinishing }
        shadowOf(center).receiveResult(signReq.intent, Activity.RESULT_OK, null)
        assertEquals("爱跳舞", center.mBind.tvSignature.text.toString())
        // Both edits are checked on the server as one pair, so a failed save prints both stored
        // values in the message.
        assertEquals("新名字" to "爱跳舞", stored(me.uid).let { it.nickname to it.signature })
    }

    @Test
    fun emptyOrUnchangedNameAndSignatureAreRefused() {
        val me = login("13800001212", "原名")
        val name = start<ModifyNameAct>()
        // The field still holds the login nickname, so saving is refused as unchanged (您还没有修改过).
        name.mBind.tvSave.performClick()
        assertEquals("您还没有修改过", ShadowToast.getTextOfLatestToast())
        // Clearing empties the field and hides the clear button; the next save then hits the
        // empty-name check instead.
        name.mBind.ivClearInput.performClick()
        assertFalse(name.mBind.ivClearInput.isShown)
        Thread.sleep(510)
        name.mBind.tvSave.performClick()
        assertEquals("昵称不能为空！", ShadowToast.getTextOfLatestToast())
        // Started without an intent, the signature screen refuses an untouched save with the same
        // unchanged message.
        val sign = start<ModifySignatureAct>()
        sign.mBind.tvSave.performClick()
        assertEquals("您还没有修改过", ShadowToast.getTextOfLatestToast())
        // A refused save must leave both screens open and the stored nickname as it was at login.
        assertFalse(name.isFinishing || sign.isFinishing)
        assertEquals("原名", stored(me.uid).nickname)
    }

    @Test
    fun genderAndRegionArePickedInTheirDialogs() {
        val me = login("13800001213")
        val center = start<UserCenterAct>()
        // Before any pick, the gender row shows 保密.
        assertEquals("保密", center.mBind.tvGender.text)
        center.mBind.llGender.performClick()
        (ShadowDialog.getLatestDialog() as ModifyGenderDia).mBind.tvFemale.performClick()
        // The label change is awaited; after it, LoginManager must hold 2, and the same value must
        // also be stored on the server.
        waitUntil { center.mBind.tvGender.text == "女" }
        assertEquals(2, LoginManager.gender)
        center.mBind.llLocation.performClick()
        val address = ShadowDialog.getLatestDialog() as AddressPickerDia
        // Confirm is tapped only once the third wheel has a current item, so all three levels have
        // a value to send.
        waitUntil { address.mBind.addressPicker.thirdWheelView.getCurrentItem<Any>() != null }
        address.mBind.tvConfirm.performClick()
        // Right after picking, the label joins the parts with " ·". A freshly started center
        // instead joins the stored parts with "·" and no spaces, and both forms are asserted
        // exactly as they are.
        waitUntil { center.mBind.tvLocation.text == "广东省 ·广州市 ·荔湾区" }
        val user = stored(me.uid)
        // Gender and the three region parts are compared as one list, so any mismatch prints all
        // four.
        assertEquals(listOf(2, "广东省", "广州市", "荔湾区"), listOf(user.gender, user.province, user.city, user.region))
        assertEquals("广东省·广州市·荔湾区", start<UserCenterAct>().mBind.tvLocation.text)
    }

    @Test
    fun avatarFromTheAlbumIsCroppedAndUploaded() {
        val me = login("13800001214")
        val center = start<UserCenterAct>()
        // Writes a real 64x48 PNG into the cache so the cropper receives decodable image data.
        val photo = File(center.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        center.mBind.tvUploadAvatar.performClick()
        (ShadowDialog.getLatestDialog() as UserAvatarDia).mBind.tvSelect.performClick()
        // The album pick is answered by hand with a file URI to that PNG, after which the center
        // asks for a crop.
        val pick = shadowOf(center).nextStartedActivityForResult
        shadowOf(center).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val cropReq = shadowOf(center).nextStartedActivityForResult
        val crop = start<UCropActivity>(cropReq.intent)
        // The cropper's confirm control has no binding here, so it is found in the window's view
        // tree by its label.
        val ok = crop.window.decorView.find("确定")!!
        waitUntil { ok.performClick(); crop.isFinishing } // the image loads through Glide first
        // The cropper's own result code and result intent are passed back, so the center acts on
        // exactly the crop that was produced.
        shadowOf(center).receiveResult(cropReq.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        waitUntil { ShadowToast.getTextOfLatestToast() == "修改成功" }
        val url = stored(me.uid).imageurl
        // The stored avatar URL must lie under the server's oss/avatar/ path, and LoginManager
        // must hold the same URL.
        assertTrue(url, url.startsWith(server.baseUrl() + "oss/avatar/"))
        assertEquals(url, LoginManager.imageUrl)
    }
}
