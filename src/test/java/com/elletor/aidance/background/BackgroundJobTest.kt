/*
 * Covers behaviour that works without a screen of its own. Server-backed tests first create their
 * data through RequestRepository, awaited with runBlocking, then act and poll with waitUntil.
 * Other tests fake the platform through Robolectric shadows: network callbacks, a SecurityManager
 * that turns exit into an exception, permission results and SoundPool load events. Process-wide
 * settings such as the aidance.host property, HttpHost.host and the security manager are changed
 * and set back inside the test that needs them.
 */
package com.elletor.aidance.background

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.SoundPool
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.elletor.aidance.R
import com.elletor.aidance.JobTest
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.MyDanceTeam
import com.elletor.aidance.bean.PlayRecordBean
import com.elletor.aidance.ui.ac.PublishDailyVideoAct
import com.elletor.aidance.ui.ac.PublishTeachVideoAct
import com.elletor.aidance.ui.ac.TeamInfoAct
import com.elletor.aidance.ui.dialog.ChallengeRankDia
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.ui.dialog.ConsumeDiamondDia
import com.elletor.aidance.ui.dialog.DownloadVideoDia
import com.elletor.aidance.ui.dialog.OthersFocusDia
import com.elletor.aidance.ui.dialog.UserAvatarDia
import com.elletor.aidance.utils.DynamicAudioPlayer
import com.elletor.aidance.utils.UploadPlayRecord
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.SportGameRecordItemBean
import com.elletor.common.ble.BleCommander
import com.elletor.common.ble.BleFunctionImpl
import com.elletor.common.ble.OnSportDataListener
import com.elletor.common.dia.PermissionsDescDia
import com.elletor.common.dia.SuperCommonDia
import com.elletor.common.http.HttpHost
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.serialize.deserialize
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait
import java.io.File
import java.time.Duration

/** What runs in the background, the permission explainers, BLE plumbing and the unopened dialogs. */
class BackgroundJobTest : JobTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun video(title: String) = runBlocking {
        // Registers a video whose URL points at the server's oss path and returns its id; the
        // other arguments are passed as they are.
        RequestRepository.uploadVideo("${server.baseUrl()}oss/v/$title.mp4", title, 1000, "")
            .toAwait<BaseBean<MainVideoBean>>().await().data!!.id
    }

    private fun viewNum(id: Int) = runBlocking {
        RequestRepository.videoDetail(id).toAwait<BaseBean<MainVideoBean>>().await().data!!.viewNum
    }

    /**
     * The queued play records are kept as one JSON string under UploadPlayTask, and "[]" means the
     * queue is empty.
     */
    private fun storedPlayTasks() = MMKV.defaultMMKV()!!.deserialize("UploadPlayTask", String::class.java)

    @Test
    fun playRecordsWaitInMmkvUntilTheServerTakesThem() {
        val user = login("13800000161")
        val first = video("first")
        val second = video("second")
        // The network is down: the record stays queued and stored.
        System.setProperty("aidance.host", "http://127.0.0.1:9/")
        HttpHost.host = ""
        UploadPlayRecord.addTask(PlayRecordBean(user.uid, first))
        // Gives the failing upload time to run before the host is switched back.
        Thread.sleep(1500)
        System.setProperty("aidance.host", server.baseUrl())
        HttpHost.host = ""
        // The server never counted the first record, yet its video id is still in the stored
        // queue.
        assertEquals(0, viewNum(first))
        assertTrue(storedPlayTasks().contains("\"videoId\":$first"))
        // The next record takes the stored one along.
        UploadPlayRecord.addTask(PlayRecordBean(user.uid, second))
        // The queue empties only after both records were accepted, and then both view counts have
        // risen.
        waitUntil { storedPlayTasks() == "[]" }
        assertTrue(viewNum(first) > 0 && viewNum(second) > 0)
    }

    @Test
    fun aLostNetworkShowsTheOfflineToastOncePerOutage() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The `!!` fails if no active network is reported.
        val network = cm.activeNetwork!!
        // BaseApp started the monitor: its callback is registered.
        val callbacks = shadowOf(cm).networkCallbacks
        assertTrue(callbacks.isNotEmpty())
        // The first lost and available pair puts the monitor into a known connected state before
        // the toasts are cleared.
        callbacks.forEach { it.onLost(network) }
        idle()
        callbacks.forEach { it.onAvailable(network) }
        idle()
        ShadowToast.reset()
        callbacks.forEach { it.onLost(network) }
        idle()
        assertEquals("当前无网络连接，请检查网络设置", ShadowToast.getTextOfLatestToast())
        // A second loss without an onAvailable in between is the same outage, so no new toast
        // appears and the count stays 1.
        callbacks.forEach { it.onLost(network) }
        idle()
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun aCrashRestartsTheLaunchIntent() {
        // Turns System.exit into a SecurityException so the test JVM survives the handler. All
        // other permission checks pass.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            // Calls the default handler as a crash on this thread would. It is expected to start
            // the app again and then exit with status 0.
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), RuntimeException("boom"))
        } catch (e: SecurityException) {
            assertEquals("exit 0", e.message)
        } finally {
            System.setSecurityManager(null)
        }
        val restart = shadowOf(app).nextStartedActivity
        // The restart targets the launcher component. Masking compares only NEW_TASK and
        // CLEAR_TASK, so any other flags on the intent do not matter.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, restart.component)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            restart.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // The handler must also have killed the app's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun aPermissionRefusedForGoodIsExplainedAndLeadsToTheSettings() {
        val act = Robolectric.buildActivity(PublishTeachVideoAct::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as CommonDia).dismiss()
        act.mBind.ivSelect1.performClick()
        // No answer within 300 ms: the explanation shows above the system's question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val desc = ShadowDialog.getLatestDialog() as PermissionsDescDia
        assertTrue(desc.isShowing)
        val request = shadowOf(act).lastRequestedPermission
        // One denied result. No rationale flag is set here, so the refusal counts as final, unlike
        // in the next test.
        act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertFalse(desc.isShowing)
        assertEquals("您需要授权才能使用\"发布教学视频\"服务哦~", ShadowToast.getTextOfLatestToast())
        (ShadowDialog.getLatestDialog() as SuperCommonDia).mBind.tvOk.performClick()
        // The settings dialog's OK opens the app-details screen with a package: URI whose
        // scheme-specific part is this app's package name.
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.data!!.schemeSpecificPart)
    }

    @Test
    fun aPlainRefusalTurnsTheLocationOffWithoutTheSettingsDialog() {
        val pm = shadowOf(app.packageManager)
        // A true rationale flag makes the refusal a plain one, which may be asked again.
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true)
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true)
        val act = Robolectric.buildActivity(PublishDailyVideoAct::class.java).setup().get()
        // Turning the switch on requests the location permissions.
        act.mBind.switchLocation.isChecked = true
        val request = shadowOf(act).lastRequestedPermission
        act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // Idling for one second runs past the 300 ms explainer delay, so an explainer would have
        // appeared by now had one been scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(act.mBind.switchLocation.isChecked)
        // Answered before the 300 ms: no explanation, and no settings dialog for a plain refusal.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun aBleListenerReceivesSportRecordsUntilItsOwnerIsDestroyed() {
        var initialised: Context? = null
        // init must hand the app context to initBle.
        BleCommander.init(app, object : BleFunctionImpl() {
            override fun initBle(context: Context) {
                initialised = context
            }
        })
        assertEquals(app, initialised)
        val owner = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val got = mutableListOf<SportGameRecordItemBean>()
        // The listener is tied to the owner's lifecycle; idling below lets that registration
        // settle before records are sent.
        BleCommander.getInstance().addSportDataListener(object : OnSportDataListener {
            override fun SportData(bean: SportGameRecordItemBean) {
                got += bean
            }
        }, owner.get())
        idle()
        val record = SportGameRecordItemBean()
        BleCommander.getInstance().sportRecordDetail(record)
        owner.destroy()
        // Sent after the owner was destroyed, this record must not arrive, so only the first
        // record is collected.
        BleCommander.getInstance().sportRecordDetail(SportGameRecordItemBean())
        assertEquals(listOf(record), got)
    }

    @Test
    fun theDynamicAudioPlayerRampsARawSoundAndReportsTheEnd() {
        val player = DynamicAudioPlayer(app)
        var ended = false
        player.setOnPlaybackCompleteListener(object : DynamicAudioPlayer.OnPlaybackCompleteListener {
            override fun onPlaybackComplete() {
                ended = true
            }
        })
        // An unknown raw resource name makes loading fail with false.
        assertFalse(player.loadAudio(app, "no_such_sound"))
        player.startPlaying("test", 200, 1.5f)
        // The platform reports the sample loaded; Robolectric's SoundPool waits to be told.
        val pool = DynamicAudioPlayer::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(player) as SoundPool
        // The shadow SoundPool never reports loading on its own. Notifying it lets playback run on
        // until the completion listener fires.
        shadowOf(pool).notifyResourceLoaded(R.raw.test, true)
        waitUntil { ended }
        player.release()
    }

    @Test
    fun theDialogsNoScreenOpensShowAndAnswer() {
        val act = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var quality = 0
        // Choosing 720 and then downloading reports quality 1 to the callback.
        DownloadVideoDia(act) { quality = it }.apply { show(); mBind.sv720.performClick(); mBind.tvDownloadNow.performClick() }
        assertEquals(1, quality)
        val consume = ConsumeDiamondDia(act).apply { show(); setContentStr("消耗10钻石，剩余90钻石", arrayOf("钻石", "")) }
        val text = consume.mBind.tvContent.text as Spanned
        // This content and two-entry array yield exactly two colour spans.
        assertEquals(2, text.getSpans(0, text.length, ForegroundColorSpan::class.java).size)
        val rank = ChallengeRankDia(act).apply { show() }
        // The rank dialog fills 10 rows without any server data, while the follow dialog starts
        // empty.
        assertEquals(10, rank.mBind.rvChallengeRank.adapter!!.itemCount)
        val focus = OthersFocusDia(act).apply { show() }
        assertEquals(0, focus.mBind.rvFocus.adapter!!.itemCount)
    }

    @Test
    fun aPhotoFromTheSystemPickerBecomesTheTeamLogoUncropped() {
        login("13800001601", "队长")
        val team = runBlocking {
            // Creates the team; its id is then read back from getMyDanceTeam, since the create
            // call's result is not used.
            RequestRepository.createDanceTeam("11010519491231002X", "张三", "", "", "相册舞队", 0.0, 0.0, "").toAwait<BaseBean<Any>>().await()
            RequestRepository.getMyDanceTeam().toAwait<BaseBean<MyDanceTeam>>().await().data!!.member!!.danceTeamId
        }
        // Reads the logo from the server on each call, so it reflects the latest upload.
        fun logo() = runBlocking { RequestRepository.getMyDanceTeam().toAwait<BaseBean<MyDanceTeam>>().await().data!!.danceTeam!!.logoResource }
        val act = Robolectric.buildActivity(TeamInfoAct::class.java, Intent(app, TeamInfoAct::class.java).putExtra("teamId", team)).setup().get()
        waitUntil { act.mBind.tvTeamName.text == "相册舞队" }
        // Taps upload and then the picker option, and pops the intent started for a result, so
        // each pick() consumes one intent.
        fun pick(): Intent {
            act.mBind.tvUploadAvatar.performClick()
            (ShadowDialog.getLatestDialog() as UserAvatarDia).mBind.tvSelect.performClick()
            return shadowOf(act).nextStartedActivityForResult.intent
        }
        // A cancelled picker changes nothing.
        val cancelled = pick()
        assertEquals(MediaStore.ACTION_PICK_IMAGES, cancelled.action)
        shadowOf(act).receiveResult(cancelled, Activity.RESULT_CANCELED, null)
        // A cancelled pick leaves the logo empty.
        assertEquals("", logo())

        val photo = File(act.cacheDir, "logo.png").apply {
            // Writes a 64x48 PNG into the cache to serve as the picked photo.
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        Thread.sleep(500) // View.onClick drops a second click within 500 ms
        shadowOf(act).receiveResult(pick(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // No crop screen: the picked file itself is uploaded and becomes the logo.
        assertNull(shadowOf(act).nextStartedActivityForResult)
        waitUntil { logo().isNotEmpty() }
        // Downloads the stored logo. Byte-for-byte equality with the file shows it was uploaded
        // unchanged.
        val stored = OkHttpClient().newCall(Request.Builder().url(logo()).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(photo.readBytes(), stored)
    }
}
