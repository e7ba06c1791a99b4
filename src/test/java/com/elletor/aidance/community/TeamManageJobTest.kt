/*
 * Tests ManageDanceTeamAct and the screens it starts, plus creating a team through
 * CreateDanceTeamAct, under Robolectric against the test server. A typical test builds a team and
 * members, opens the manage screen with manage(), and clicks an entry. It then follows the
 * launched activity with started() and ends by comparing the latest toast and the server state
 * from members() or myTeam(). Confirmation dialogs are awaited through confirmDialog(). Photos
 * reach the screens as an activity result answered in pickPhoto(), and the cropper is run as a
 * real activity.
 */
package com.elletor.aidance.community

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.TeamApplyBean
import com.elletor.aidance.databinding.DiaCommonBinding
import com.elletor.aidance.ui.ac.CreateDanceTeamAct
import com.elletor.aidance.ui.ac.ManageDanceTeamAct
import com.elletor.aidance.ui.ac.SetAdminAct
import com.elletor.aidance.ui.dialog.UserAvatarDia
import com.yalantis.ucrop.UCropActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import rxhttp.toAwait

/** ManageDanceTeamAct and the screens it opens. */
class TeamManageJobTest : JobTest() {

    // The server lives for the whole class: each test has phones of its own.
    private val n = seq++
    private fun phone(i: Int) = "1383%05d%02d".format(n, i)
    /**
     * Index 0 is the captain in every test.
     */
    private val captain get() = phone(0)

    companion object {
        // Shared by all instances and only advanced by the n initializer.
        private var seq = 0
    }

    /**
     * Returns the latest toast text, or null if no toast was shown.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /**
     * Waits until some text containing /500 renders, which the tests treat as the screen having
     * finished loading.
     */
    private fun manage(): ManageDanceTeamAct =
        launch(ManageDanceTeamAct::class.java).also { a -> waitUntil { a.showsText("/500") } }

    /** Taps the member grid's tile at [fromEnd] places before its end (1: remove, 2: add). */
    private fun ManageDanceTeamAct.tapTile(fromEnd: Int) {
        // The member grid ends with its action tiles.
        val grid = findViewById<RecyclerView>(R.id.rv_member)
        // With itemCount 4, for example, fromEnd 1 taps row 3, the remove tile, and fromEnd 2 taps
        // row 2, the add tile.
        grid.row(grid.adapter!!.itemCount - fromEnd).performClick()
    }

    /** Chooses a fresh PNG in the album that [act]'s avatar dialog opened; answers its bytes. */
    private fun pickPhoto(act: Activity): ByteArray {
        // Writes a real 64 by 48 PNG so the picked Uri points at an image that can be decoded.
        val photo = File(act.cacheDir, "logo.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Pops the album request the avatar dialog or avatar view started for a result.
        val pick = shadowOf(act).nextStartedActivityForResult
        // Answers the request with RESULT_OK and the file's Uri as data, as a gallery would.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Returns the file's bytes so callers can compare them with what the server stored.
        return photo.readBytes()
    }

    private fun confirmDialog(): DiaCommonBinding {
        // The dialog appears asynchronously, so the test polls before reading its binding.
        waitUntil { shownCommonDia() != null }
        return shownCommonDia()!!.mBind
    }

    @Test
    fun captainSetsAnAdmin() {
        val teamId = teamOf(captain)
        val uid = joins(phone(1), "舞者", teamId, captain)
        // started() gives the activity that the click launched.
        val act = manage().apply { findViewById<View>(R.id.ll_set_manager).performClick() }.started()
        // The title counts admins against the limit of 3, starting at 0 here.
        waitUntil { act.showsText("设置管理员(0/3)") && act.showsText("舞者") }
        act.window.decorView.shownWithId(R.id.tv_set).single().performClick()
        waitUntil { act.showsText("取消管理员") }
        // The new admin's role is 2; the transfer test expects 3 for a new captain.
        assertEquals(2, members(teamId).lists.first { it.userId == uid }.role)
    }

    @Test
    fun aFourthAdminIsRefused() {
        val teamId = teamOf(captain)
        // Four members are joined, named 舞者1 to 舞者4.
        val uids = (1..4).map { joins(phone(it), "舞者$it", teamId, captain) }
        // Two are made admins through the API, so the screen opens at 2/3.
        runBlocking { uids.take(2).forEach { RequestRepository.setOrCancelAdmin(true, it, teamId).toAwait<BaseBean<Any>>().await() } }
        val act = launch(SetAdminAct::class.java, "teamId" to teamId)
        // Waiting for the 舞者4 row too ensures every row has rendered before the clicks.
        waitUntil { act.showsText("设置管理员(2/3)") && act.window.decorView.rowShowing("舞者4") != null }
        act.window.decorView.rowShowing("舞者3")!!.findViewById<View>(R.id.tv_set).performClick()
        waitUntil { act.showsText("设置管理员(3/3)") }
        // With 3 of 3 set, the fourth request is refused with a toast.
        act.window.decorView.rowShowing("舞者4")!!.findViewById<View>(R.id.tv_set).performClick()
        assertEquals("最多只能设置3个管理员", toast())
        // The server still counts exactly 3 admins.
        assertEquals(3, members(teamId).adminNumber)
    }

    @Test
    fun captainTransfersTheLead() {
        val teamId = teamOf(captain)
        val uid = joins(phone(1), "舞者", teamId, captain)
        val act = manage().apply { findViewById<View>(R.id.ll_transfer_leader).performClick() }.started()
        waitUntil { act.showsText("舞者") }
        act.window.decorView.shownWithId(R.id.tv_set).single().performClick()
        val dia = confirmDialog()
        // The dialog text must match exactly, including the quoted nickname.
        assertEquals("确认将队长转让给\"舞者\"吗？ 转让后您将失去队长头衔！", dia.tvContent.text.toString())
        dia.tvConfirm.performClick()
        // A confirmed transfer finishes the screen.
        waitUntil { act.isFinishing }
        assertEquals("转让成功", toast())
        // The dancer now holds role 3, the captain role.
        assertEquals(3, members(teamId).lists.first { it.userId == uid }.role)
    }

    @Test
    fun memberListGroupsByRole() {
        val teamId = teamOf(captain)
        joins(phone(1), "舞者", teamId, captain)
        val act = manage().apply { findViewById<View>(R.id.rl_member).performClick() }.started()
        waitUntil { act.showsText("舞者") }
        // Two group headers appear: one for the captain and one for the ordinary member.
        assertEquals(2, act.window.decorView.shownWithId(R.id.tv_group_title).size)
    }

    @Test
    fun nameInTeamIsSavedOnlyWhenChanged() {
        teamOf(captain)
        val act = manage().apply { findViewById<View>(R.id.ll_my_name).performClick() }.started()
        // Saving an unchanged name shows a toast and sends nothing.
        act.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("您还没有修改过", toast())
        act.findViewById<EditText>(R.id.et_my_name).setText("大队长")
        Thread.sleep(510) // clicks closer than 500 ms are dropped
        act.findViewById<View>(R.id.tv_save).performClick()
        waitUntil { act.isFinishing }
        assertEquals("修改成功", toast())
        // The new name is stored as the captain's nickname within the team.
        assertEquals("大队长", myTeam().member!!.teamNickname)
    }

    @Test
    fun captainChangesTheNotice() {
        teamOf(captain)
        val act = manage().apply { findViewById<View>(R.id.rl_notice).performClick() }.started()
        act.findViewById<EditText>(R.id.et_notice).setText("周六广场集合")
        act.findViewById<View>(R.id.tv_save).performClick()
        waitUntil { act.isFinishing }
        assertEquals("修改成功", toast())
        // The notice is stored as the team's description.
        assertEquals("周六广场集合", myTeam().danceTeam!!.description)
    }

    @Test
    fun captainInvitesAFriend() {
        // Keeps the captain's uid so the dancer can follow it.
        val star = login(captain, "队长").uid
        teamOf(captain)
        val friend = login(phone(1), "舞者").uid
        // The dancer follows the captain.
        runBlocking { RequestRepository.focusUser(star).toAwait<BaseBean<Any>>().await() }
        login(captain)
        // The captain follows back, so each follows the other before the invite picker opens.
        runBlocking { RequestRepository.focusUser(friend).toAwait<BaseBean<Any>>().await() }
        // Taps the add tile, which opens the friend picker.
        val act = manage().apply { tapTile(2) }.started()
        waitUntil { act.showsText("舞者") }
        act.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming with nobody selected only shows a toast.
        assertEquals("请先选中好友", toast())
        act.window.decorView.shownWithId(R.id.cb_select).single().performClick()
        Thread.sleep(510) // clicks closer than 500 ms are dropped
        act.findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { act.isFinishing }
        assertEquals("已发送邀请", toast())
        login(phone(1))
        // Read as the invited dancer; page 1 of invitations from others must hold exactly this
        // team.
        val invite = runBlocking { RequestRepository.getOtherInvite(1).toAwait<BaseListBean<TeamApplyBean>>().await() }
        assertEquals("阳光舞队", invite.data!!.lists!!.single().danceTeam.teamName)
    }

    @Test
    fun captainRemovesAMember() {
        val teamId = teamOf(captain)
        joins(phone(1), "舞者", teamId, captain)
        // Taps the remove tile, which opens the member picker.
        val act = manage().apply { tapTile(1) }.started()
        waitUntil { act.showsText("舞者") }
        act.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming with nobody selected only shows a toast.
        assertEquals("请先选中成员", toast())
        act.window.decorView.shownWithId(R.id.cb_select).single().performClick()
        Thread.sleep(510) // clicks closer than 500 ms are dropped
        act.findViewById<View>(R.id.tv_confirm).performClick()
        // Removal needs one more confirmation in the common dialog.
        confirmDialog().tvConfirm.performClick()
        waitUntil { !act.showsText("舞者") }
        // Only the captain remains, so the total is 1.
        assertEquals(1, members(teamId).totals)
    }

    @Test
    fun teamNameIsChangedFromTeamInfo() {
        teamOf(captain)
        // layout_group opens the team info screen.
        val info = manage().apply { findViewById<View>(R.id.layout_group).performClick() }.started()
        waitUntil { info.showsText("阳光舞队") }
        info.findViewById<View>(R.id.layout_name).performClick()
        // Tapping the name row starts the edit screen, which reuses the et_my_name field.
        val act = info.started()
        assertTrue(act.showsText("修改舞队名称"))
        // An empty name is refused with a toast before any request.
        act.findViewById<EditText>(R.id.et_my_name).setText("")
        act.findViewById<View>(R.id.tv_save).performClick()
        assertEquals("名称不能为空！", toast())
        act.findViewById<EditText>(R.id.et_my_name).setText("月光舞队")
        Thread.sleep(510) // clicks closer than 500 ms are dropped
        act.findViewById<View>(R.id.tv_save).performClick()
        waitUntil { act.isFinishing }
        assertEquals("修改成功", toast())
        assertEquals("月光舞队", myTeam().danceTeam!!.teamName)
    }

    @Test
    fun teamLogoIsUploadedFromTeamInfo() {
        teamOf(captain)
        val info = manage().apply { findViewById<View>(R.id.layout_group).performClick() }.started()
        info.findViewById<View>(R.id.iv_avatar).performClick()
        (ShadowDialog.getLatestDialog() as UserAvatarDia).mBind.tvSelect.performClick()
        // The avatar dialog's select button opened the album, and pickPhoto answers it.
        val bytes = pickPhoto(info)
        // The upload runs asynchronously, so the test polls until the logo URL points into the
        // team avatar path.
        waitUntil { myTeam().danceTeam!!.logoResource.contains("oss/danceTeamAvatar/") }
        // Byte-equal, so on this path the picked file is uploaded unchanged.
        assertEquals(bytes.toList(), URL(myTeam().danceTeam!!.logoResource).readBytes().toList())
    }

    @Test
    fun memberQuitsTheTeam() {
        val teamId = teamOf(captain)
        joins(phone(1), "舞者", teamId, captain)
        // As an ordinary member, ll_operate on the manage screen quits the team.
        login(phone(1))
        val act = manage()
        act.findViewById<View>(R.id.ll_operate).performClick()
        val dia = confirmDialog()
        assertEquals("是否要退出该舞队?", dia.tvContent.text.toString())
        dia.tvConfirm.performClick()
        waitUntil { act.isFinishing }
        assertEquals("已退出舞队", toast())
        // After quitting, the member's status is 0.
        assertEquals(0, myTeam().status)
    }

    @Test
    fun createTeamChecksTheFormInOrder() {
        // Logged in with no team, so the form can be submitted.
        login(captain, "队长")
        val act = launch(CreateDanceTeamAct::class.java)
        // Returns the latest toast after each click. Because toasts are not cleared, a click that
        // shows nothing would return the previous text.
        fun next(): String? {
            Thread.sleep(510) // clicks closer than 500 ms are dropped
            act.findViewById<View>(R.id.tv_next).performClick()
            return toast()
        }
        // The checks run in order: name, ID card, phone format, then team name.
        assertEquals("请填写创建人姓名", next())
        act.findViewById<EditText>(R.id.et_name).setText("张三")
        assertEquals("请填写身份证", next())
        act.findViewById<EditText>(R.id.et_id_card).setText("11010519491231002X")
        // A 3-digit phone fails the format check.
        act.findViewById<EditText>(R.id.et_phone).setText("123")
        assertEquals("请输入正确的手机号", next())
        // With the phone cleared, the next complaint is the team name, so an empty phone passes.
        act.findViewById<EditText>(R.id.et_phone).setText("")
        assertEquals("请填写舞队名称", next())
    }

    @Test
    fun createTeamUploadsTheCroppedLogo() {
        login(captain, "队长")
        val act = launch(CreateDanceTeamAct::class.java)
        // On this screen the avatar opens the album directly, with no dialog in between.
        act.findViewById<View>(R.id.iv_dance_avatar).performClick()
        pickPhoto(act)
        // After the pick the screen starts a crop request, which is popped here.
        val cropReq = shadowOf(act).nextStartedActivityForResult
        // The cropper is built from the requested intent so the crop actually runs and produces
        // its output.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropReq.intent).setup().get()
        val ok = crop.window.decorView.withText("确定")!!
        waitUntil { ok.performClick(); crop.isFinishing } // the image loads through Glide first
        // Hands the cropper's own result code and Intent back to the screen.
        shadowOf(act).receiveResult(cropReq.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        act.findViewById<EditText>(R.id.et_name).setText("张三")
        act.findViewById<EditText>(R.id.et_id_card).setText("11010519491231002X")
        act.findViewById<EditText>(R.id.et_dance_name).setText("阳光舞队")
        // Submitted without a phone, which the form-order test shows is allowed.
        act.findViewById<View>(R.id.tv_next).performClick()
        waitUntil { act.isFinishing }
        val logo = myTeam().danceTeam!!.logoResource
        // Only the path and non-empty content are checked, since the uploaded logo is the crop's
        // output rather than the picked file.
        assertTrue(logo, logo.startsWith(server.baseUrl() + "oss/danceTeamAvatar/") && URL(logo).readBytes().isNotEmpty())
    }

    @Test
    fun createTeamShowsTheServersRefusal() {
        // The captain already belongs to a team, so the server refuses a second one.
        teamOf(captain)
        val act = launch(CreateDanceTeamAct::class.java)
        act.findViewById<EditText>(R.id.et_name).setText("张三")
        act.findViewById<EditText>(R.id.et_id_card).setText("11010519491231002X")
        act.findViewById<EditText>(R.id.et_dance_name).setText("第二队")
        act.findViewById<View>(R.id.tv_next).performClick()
        // The server's refusal arrives as a toast, and the form stays open.
        waitUntil { toast() == "您已加入舞队，不能创建新的舞队" }
        assertFalse(act.isFinishing)
    }
}
