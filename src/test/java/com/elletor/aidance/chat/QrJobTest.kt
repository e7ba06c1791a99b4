/*
 * Round-trips QR codes through the app. A code shown by UserQrCodeAct is copied into a PNG file,
 * fed to ScanAct as an album pick and decoded. Each test then checks the screen or server state
 * the scan leads to. MediaBitmap replaces MediaStore's getBitmap so the album pick yields the
 * file's real pixels. saved and scan both go through the one cache file that png writes, so each
 * new image replaces the previous one.
 */
package com.elletor.aidance.chat

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import com.elletor.aidance.JobTest
import com.elletor.aidance.bean.ChatGroupListBean
import com.elletor.aidance.bean.GroupDetail
import com.elletor.aidance.bean.MyDanceTeam
import com.elletor.aidance.ui.ac.ConversationAct
import com.elletor.aidance.ui.ac.ManageGroupAct
import com.elletor.aidance.ui.ac.OthersPeopleAct
import com.elletor.aidance.ui.ac.ScanAct
import com.elletor.aidance.ui.ac.UserQrCodeAct
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

/**
 * QR codes: UserQrCodeAct draws and saves a code, ScanAct reads it back from an album image and acts
 * on it. Native graphics, so that the saved image holds what the screen draws and decodes back.
 */
@Config(shadows = [QrJobTest.MediaBitmap::class])
class QrJobTest : JobTest() {

    /** Robolectric's MediaStore.Images.Media.getBitmap hands back a blank 100x100 bitmap; this one reads the image. */
    @Implements(MediaStore.Images.Media::class)
    class MediaBitmap {
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(cr: ContentResolver, url: Uri): Bitmap = cr.openInputStream(url)!!.use { ImageIO.read(it) }
                .let { Bitmap.createBitmap(it.getRGB(0, 0, it.width, it.height, null, 0, it.width), it.width, it.height, Bitmap.Config.ARGB_8888) }
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The default Intent carries no extras; callers pass one when the screen needs them.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * Writes pixels as an RGB PNG at a fixed cache path, replacing any earlier file. The alpha
     * byte of each pixel is not kept.
     */
    private fun png(w: Int, h: Int, pixels: IntArray) = File(app.cacheDir, "code.png").apply {
        ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply { setRGB(0, 0, w, h, pixels, 0, w) }, "png", this)
    }

    /**
     * Saves the code shown by [intent]'s UserQrCodeAct to the gallery; the code it shows as an image file (Robolectric's
     * default graphics draw no view snapshot, so the saved picture itself holds no code).
     */
    private fun saved(intent: Intent): File {
        val qr = start(UserQrCodeAct::class.java, intent)
        // Sets up the resolver so the gallery insert gets a Uri with an output stream registered
        // for it.
        shadowOf(qr.contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(qr.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), ByteArrayOutputStream())
        qr.mBind.tvSave.performClick()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // The code is taken from the ImageView's bitmap, not from the gallery write.
        val code = (qr.mBind.ivQrcode.drawable as BitmapDrawable).bitmap
        // Copies all w*h pixels in row order into the PNG that the scan reads.
        return png(code.width, code.height, IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) })
    }

    /** Picks [image] in ScanAct's album. */
    private fun scan(image: File): ScanAct {
        val scan = start(ScanAct::class.java)
        scan.mBind.llScanByAlbum.performClick()
        val pick = shadowOf(scan).nextStartedActivityForResult
        // The album entry starts a picker for a result; answering with the file's Uri starts the
        // decoding.
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        return scan
    }

    @Test
    fun myCodeSavedAndScannedOpensMyPage() {
        val me = login("13800015033", "扫码人")
        val scan = start(ScanAct::class.java)
        scan.mBind.llMyQrcode.performClick()
        // The my-code entry starts UserQrCodeAct, and its Intent is replayed to show and save the
        // user's own code.
        val image = saved(shadowOf(scan).nextStartedActivity)
        val read = scan(image)
        val page = shadowOf(read).nextStartedActivity
        assertEquals(OthersPeopleAct::class.java.name, page.component!!.className)
        // Scanning your own code opens your own user page, and ScanAct finishes.
        assertEquals(me.uid, page.extras!!.get("targetUid"))
        assertTrue(read.isFinishing)
    }

    @Test
    fun teamCodeScannedAppliesToJoin() {
        login("13800015032", "舞者")
        login("13800015031", "队长")
        val team = runBlocking {
            RequestRepository.createDanceTeam("11010519491231002X", "张三", "", "", "晨光舞团", 0.0, 0.0, "").toAwait<BaseBean<Any>>().await()
            // The team is created by the captain, so getMyDanceTeam returns the new team's id.
            RequestRepository.getMyDanceTeam().toAwait<BaseBean<MyDanceTeam>>().await().data!!.member!!.danceTeamId
        }
        // As ManageDanceTeamAct opens it.
        val image = saved(Intent(app, UserQrCodeAct::class.java).putExtra("qrCodeType", "DanceTeamID")
            .putExtra("qrCodeContent", team.toString()).putExtra("nickName", "晨光舞团"))
        // The dancer logs back in and scans, which applies to join.
        login("13800015032")
        val read = scan(image)
        waitUntil { read.isFinishing }
        val mine = runBlocking { RequestRepository.getMyDanceTeam().toAwait<BaseBean<MyDanceTeam>>().await().data!! }
        // The application stands with status 3, the same status CommunityJobTest expects after
        // applying from the community tab.
        assertEquals(3 to "晨光舞团", mine.status to mine.danceTeam!!.teamName)
    }

    @Test
    fun groupCodeScannedJoinsAndOpensTheChat() {
        login("13800015032", "舞者")
        login("13800015031", "队长")
        val group = runBlocking { RequestRepository.createGroupChat().toAwait<BaseBean<GroupDetail>>().await().data!! }
        val manage = start(ManageGroupAct::class.java, Intent(app, ManageGroupAct::class.java).putExtra("chatId", group.imGroupId.toString()))
        // Waits until the screen shows the group's name before opening its code.
        waitUntil { manage.mBind.tvGroupName.text == group.name }
        manage.mBind.ivGroupQrcode.performClick()
        val image = saved(shadowOf(manage).nextStartedActivity)
        // The second account scans; the server then lists it after the creator.
        login("13800015032")
        val read = scan(image)
        waitUntil { read.isFinishing }
        val chat = shadowOf(read).nextStartedActivity
        assertEquals(ConversationAct::class.java.name, chat.component!!.className)
        assertEquals(group.imGroupId.toString(), chat.extras!!.get("targetId"))
        val members = runBlocking { RequestRepository.getGroupUserList(group.imGroupId).toAwait<BaseBean<List<ChatGroupListBean>>>().await().data!! }
        assertEquals(listOf("队长", "舞者"), members.map { it.userName })
    }

    @Test
    fun imageWithoutACodeIsRefused() {
        login("13800015033", "扫码人")
        // Every pixel is -1, which is opaque white, so the image holds no code. The scan shows a
        // toast and ScanAct stays open.
        val read = scan(png(200, 200, IntArray(200 * 200) { -1 }))
        assertEquals("识别失败，请重试", ShadowToast.getTextOfLatestToast())
        assertTrue(!read.isFinishing)
    }
}
