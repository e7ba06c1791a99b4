/*
 * Exercises the group management screen and each screen it opens, on a group the owner creates
 * through the repository. group logs each member in so the account exists, then logs the owner in,
 * creates the group and invites the members. The owner stays logged in afterwards, so a test that
 * acts as a member logs that member in again. manage opens the screen and waits for the member
 * count to load. opened replays the last launch from a screen as the named Activity. detail and
 * members read the server's state directly, so a test checks what the screen did against the
 * server rather than against the screen.
 */
package com.elletor.aidance.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.ChatGroupListBean
import com.elletor.aidance.bean.GroupDetail
import com.elletor.aidance.databinding.DiaCommonBinding
import com.elletor.aidance.ui.ac.GroupInfoAct
import com.elletor.aidance.ui.ac.GroupMemberListAct
import com.elletor.aidance.ui.ac.InviteTeamMemberAct
import com.elletor.aidance.ui.ac.ManageGroupAct
import com.elletor.aidance.ui.ac.ModifyGroupNameAct
import com.elletor.aidance.ui.ac.ModifyNameInTeamAct
import com.elletor.aidance.ui.ac.ModifyNoticeAct
import com.elletor.aidance.ui.ac.RemoveMemberAct
import com.elletor.aidance.ui.ac.SetViceCaptainAct
import com.elletor.aidance.ui.ac.TransferGroupOwnerAct
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.ui.dialog.UserAvatarDia
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import com.yalantis.ucrop.UCropActivity
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

/** ManageGroupAct and the screens it opens, on a group the owner makes through the app's request. */
class GroupManageJobTest : JobTest() {

    /**
     * The same accounts are used in every test here; each test makes a fresh group.
     */
    private val owner = "13800015011"
    private val ming = "13800015012"
    private val gang = "13800015013"

    /** Logs the members in (which creates them), then the owner, who makes a group holding them. */
    private fun group(vararg members: String): GroupDetail {
        // Every number other than ming gets the same nickname as gang, so the two extra numbers in
        // aFourthAdminIsRefused share that nickname.
        val uids = members.map { login(it, if (it == ming) "小明" else "小刚").uid }
        login(owner, "群主")
        return runBlocking {
            val g = RequestRepository.createGroupChat().toAwait<BaseBean<GroupDetail>>().await().data!!
            // Invites are sent only when there are members, as one comma-joined list of uids. The
            // returned object comes from creation, so its fields predate the invites.
            if (uids.isNotEmpty()) RequestRepository.inviteGroup(uids.joinToString(","), g.imGroupId).toAwait<BaseBean<Any>>().await()
            g
        }
    }

    /**
     * Fetches the group fresh from the server; data!! fails the test on an empty reply.
     */
    private fun detail(g: GroupDetail) =
        runBlocking { RequestRepository.getGroupDetail(g.imGroupId).toAwait<BaseBean<GroupDetail>>().await().data!! }

    private fun members(g: GroupDetail) =
        runBlocking { RequestRepository.getGroupUserList(g.imGroupId).toAwait<BaseBean<List<ChatGroupListBean>>>().await().data!! }

    private fun manage(g: GroupDetail): ManageGroupAct {
        val intent = Intent(RuntimeEnvironment.getApplication(), ManageGroupAct::class.java).putExtra("chatId", g.imGroupId.toString())
        val act = Robolectric.buildActivity(ManageGroupAct::class.java, intent).setup().get()
        // The count label ends in /500 only once the group has loaded, so callers can read other
        // bound fields right after.
        waitUntil { act.mBind.tvMemberCount.text.endsWith("/500") }
        return act
    }

    /** The Activity [from] started last, of class [T], set up. */
    private inline fun <reified T : Activity> opened(from: Activity): T {
        // Fails if the screen started nothing or started another class; the launch is consumed
        // either way.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /**
     * Nicknames in adapter order, which the tests compare against the expected member order.
     */
    private fun RecyclerView.names() = (0 until adapter!!.itemCount).map { row(it).findViewById<TextView>(R.id.tv_nickname).text.toString() }

    /**
     * Depth-first search for the first TextView whose text equals text, returning null if none
     * matches.
     */
    private fun View.find(text: String): View? = when {
        this is TextView && this.text == text -> this
        this is android.view.ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /**
     * Confirms the newest CommonDia, so it must be called right after the action that opens the
     * dialog.
     */
    private fun confirm() = (ShadowDialog.getShownDialogs().filterIsInstance<CommonDia>().last().mBind as DiaCommonBinding).tvConfirm.performClick()

    @Test
    fun muteAndPinAreKeptForTheGroup() {
        val g = group()
        val act = manage(g)
        // Each switch saves its setting when clicked, and a second screen built afterwards must
        // load both switches checked.
        act.mBind.sbDistrub.performClick()
        act.mBind.sbSetTop.performClick()
        val again = manage(g)
        waitUntil { again.mBind.sbDistrub.isChecked && again.mBind.sbSetTop.isChecked }
        // The IM stand-in keeps its state for the whole run: switch both off again.
        again.mBind.sbDistrub.performClick()
        again.mBind.sbSetTop.performClick()
    }

    @Test
    fun myGroupNicknameIsSaved() {
        val g = group()
        val act = manage(g)
        // The group nickname starts as the nickname given at login.
        assertEquals("群主", act.mBind.tvMyName.text)
        act.mBind.llMyName.performClick()
        val edit = opened<ModifyNameInTeamAct>(act)
        edit.mBind.etMyName.setText("老大")
        edit.mBind.tvSave.performClick()
        waitUntil { edit.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // A newly built screen must read the saved nickname back.
        assertEquals("老大", manage(g).mBind.tvMyName.text)
    }

    @Test
    fun ownerSetsAnAdmin() {
        val g = group(ming)
        val act = manage(g)
        act.mBind.llSetManager.performClick()
        val set = opened<SetViceCaptainAct>(act)
        // With one invited member, row 0 is that member. The title counts admins against a limit
        // of three.
        val row = set.mBind.rvMember.row(0)
        assertEquals("设置管理员(0/3)", set.mBind.tvTitle.text)
        row.findViewById<View>(R.id.tv_set).performClick()
        waitUntil { set.mBind.tvTitle.text == "设置管理员(1/3)" }
        assertEquals("取消管理员", set.mBind.rvMember.row(0).findViewById<TextView>(R.id.tv_set).text)
        // The server's admin list confirms the change, not just the label.
        assertEquals(listOf("小明"), detail(g).adminList.map { it.userName })
    }

    @Test
    fun aFourthAdminIsRefused() {
        val g = group(ming, gang, "13800015014", "13800015015")
        runBlocking {
            // The first three non-owner members, found by excluding the owner's nickname, are made
            // admins through the repository, filling the limit before the screen opens.
            members(g).filter { it.userName != "群主" }.take(3).forEach {
                RequestRepository.setGroupAdmin(g.imGroupId, 1, it.uid).toAwait<BaseBean<Any>>().await()
            }
        }
        val set = Robolectric.buildActivity(SetViceCaptainAct::class.java,
            Intent(RuntimeEnvironment.getApplication(), SetViceCaptainAct::class.java).putExtra("chatId", g.imGroupId.toString())).setup().get()
        waitUntil { set.mBind.tvTitle.text == "设置管理员(3/3)" }
        // Row 3 is expected to be the one member left out above. The refusal toast appears at once
        // and the server still holds three admins.
        set.mBind.rvMember.row(3).findViewById<View>(R.id.tv_set).performClick()
        assertEquals("最多只能设置3个管理员", ShadowToast.getTextOfLatestToast())
        assertEquals(3, detail(g).adminList.size)
    }

    @Test
    fun memberListShowsEveryMember() {
        val g = group(ming, gang)
        val act = manage(g)
        // The owner plus two invited members, out of 500.
        assertEquals("3/500", act.mBind.tvMemberCount.text)
        act.mBind.rlMember.performClick()
        val list = opened<GroupMemberListAct>(act)
        waitUntil { list.mBind.rvMemberList.adapter!!.itemCount == 3 }
        // Owner first, then members in invite order.
        assertEquals(listOf("群主", "小明", "小刚"), list.mBind.rvMemberList.names())
    }

    @Test
    fun ownerInvitesAFriend() {
        val mingUid = login(ming, "小明").uid
        val me = login(owner, "群主").uid
        // The two accounts follow each other, logging in as each in turn, so the invite screen has
        // a friend to list.
        runBlocking { RequestRepository.focusUser(mingUid).toAwait<BaseBean<Any>>().await() }
        login(ming)
        runBlocking { RequestRepository.focusUser(me).toAwait<BaseBean<Any>>().await() }
        // group() with no members logs the owner back in and makes a group holding only the owner.
        val g = group()
        val act = manage(g)
        // The owner's grid: the owner, then the invite and remove tiles.
        act.mBind.rvMember.row(1).performClick()
        val invite = opened<InviteTeamMemberAct>(act)
        // The list shows its empty state until the friends load.
        waitUntil { invite.mBind.rvMemberList.findViewById<View>(R.id.ll_item) != null }
        // Picks the first friend row and confirms; success finishes the screen with a toast.
        invite.mBind.rvMemberList.findViewById<View>(R.id.ll_item).performClick()
        invite.mBind.tvConfirm.performClick()
        waitUntil { invite.isFinishing }
        assertEquals("已发送邀请", ShadowToast.getTextOfLatestToast())
        // The invite takes effect on the server at once: the member is listed after the owner.
        assertEquals(listOf("群主", "小明"), members(g).map { it.userName })
    }

    @Test
    fun ownerRemovesAMember() {
        val g = group(ming, gang)
        val act = manage(g)
        // With two members, the grid holds owner, two members, invite tile and remove tile, so
        // index 4 is the remove tile (0 owner, 1 and 2 members, 3 invite).
        act.mBind.rvMember.row(4).performClick()
        val remove = opened<RemoveMemberAct>(act)
        // The removal list shows only the two non-owner members.
        waitUntil { remove.mBind.rvMemberList.adapter!!.itemCount == 2 }
        remove.mBind.rvMemberList.row(0).findViewById<View>(R.id.ll_item).performClick()
        remove.mBind.tvConfirm.performClick()
        // Removing asks for confirmation in a CommonDia; the list drops to one row after the
        // server accepts it.
        confirm()
        waitUntil { remove.mBind.rvMemberList.adapter!!.itemCount == 1 }
        // Row 0 was the first invited member, so the second one remains.
        assertEquals(listOf("群主", "小刚"), members(g).map { it.userName })
    }

    @Test
    fun ownerTransfersTheGroup() {
        val g = group(ming)
        val act = manage(g)
        act.mBind.llTransferLeader.performClick()
        val transfer = opened<TransferGroupOwnerAct>(act)
        // Row 0 is the only other member, and the transfer also asks for confirmation.
        transfer.mBind.rvMemberList.row(0).findViewById<View>(R.id.tv_set).performClick()
        confirm()
        waitUntil { transfer.isFinishing }
        assertEquals("转让成功", ShadowToast.getTextOfLatestToast())
        // The new owner's uid is looked up by nickname in the member list and compared with the
        // detail's owner field.
        assertEquals(members(g).first { it.userName == "小明" }.uid, detail(g).owner)
    }

    @Test
    fun ownerEditsTheNoticeAndAMemberCannot() {
        val g = group(ming)
        val act = manage(g)
        // A new group shows the no-notice placeholder.
        assertEquals("暂无公告", act.mBind.tvNoice.text)
        act.mBind.rlNotice.performClick()
        val notice = opened<ModifyNoticeAct>(act)
        notice.mBind.etNotice.setText("周六练舞")
        notice.mBind.tvSave.performClick()
        waitUntil { notice.isFinishing }
        val again = manage(g)
        assertEquals("周六练舞", again.mBind.tvNoice.text)
        again.mBind.rlNotice.performClick()
        // Once a notice exists, the owner's edit screen shows the clear button.
        assertEquals(View.VISIBLE, opened<ModifyNoticeAct>(again).mBind.ivClearInput.visibility)
        login(ming)
        val member = manage(g)
        member.mBind.rlNotice.performClick()
        // As a plain member, the notice row opens nothing, so no launch is recorded.
        assertEquals(null, shadowOf(member).nextStartedActivity)
    }

    @Test
    fun groupNameAndAvatarAreChangedInGroupInfo() {
        val g = group()
        val act = manage(g)
        act.mBind.layoutGroup.performClick()
        val info = opened<GroupInfoAct>(act)
        // Waits for the info screen to show the created name before renaming.
        waitUntil { info.mBind.tvGroupName.text == g.name }
        info.mBind.layoutName.performClick()
        val name = opened<ModifyGroupNameAct>(info)
        name.mBind.etMyName.setText("周末舞友")
        name.mBind.tvSave.performClick()
        waitUntil { name.isFinishing }
        assertEquals("周末舞友", detail(g).name)

        // A 64x48 PNG in the cache directory serves as the picked image.
        val photo = File(info.cacheDir, "group.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        info.mBind.tvUploadAvatar.performClick()
        // The avatar dialog's select entry starts a picker for a result, and the file's Uri is fed
        // back as that result.
        ShadowDialog.getShownDialogs().filterIsInstance<UserAvatarDia>().last().mBind.tvSelect.performClick()
        val pick = shadowOf(info).nextStartedActivityForResult
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The pick leads on to a crop request, which is run in a real UCropActivity.
        val cropReq = shadowOf(info).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropReq.intent).setup().get()
        // The crop screen's confirm button is found by its label.
        val ok = crop.window.decorView.find("确定")!!
        waitUntil { ok.performClick(); crop.isFinishing } // the image loads through Glide first
        // The crop's own result code and Intent are handed back to the info screen, which then
        // uploads the image.
        shadowOf(info).receiveResult(cropReq.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        waitUntil { detail(g).img.isNotEmpty() }
        // The stored avatar lies under the test server's group avatar path.
        assertTrue(detail(g).img.startsWith(server.baseUrl() + "oss/chatGroupAvatar/"))
    }

    @Test
    fun memberQuitsTheGroup() {
        val g = group(ming)
        login(ming)
        val act = manage(g)
        // For a member, the operate label reads quit rather than disband, and the same row
        // performs the quit.
        assertEquals("退出群聊", act.mBind.tvOperate.text)
        act.mBind.llDisbandGroup.performClick()
        confirm()
        waitUntil { act.isFinishing }
        assertEquals(listOf("群主"), members(g).map { it.userName })
    }
}
