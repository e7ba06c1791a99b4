/*
 * Drives the chat screens end to end under Robolectric. Each test logs accounts in, builds an
 * Activity, clicks its views, then waits for the screen, a toast or the server to show the result.
 * Some screens are built by start, others by replaying an Intent that an earlier screen recorded.
 * start turns Pair extras into Intent extras and sets the Activity up, and send types into the
 * conversation input and presses send. Server and IM client state last across tests, so the same
 * accounts are logged in again, and the login test first signs the IM client out.
 */
package com.elletor.aidance.chat

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.GroupDetail
import com.elletor.aidance.community.showsText
import com.elletor.aidance.community.shownTexts
import com.elletor.aidance.databinding.DiaCommonBinding
import com.elletor.aidance.rongcloud.CustomConversationProvider
import com.elletor.aidance.ui.ac.ConversationAct
import com.elletor.aidance.ui.ac.InviteFriendsAct
import com.elletor.aidance.ui.ac.MainAct
import com.elletor.aidance.ui.ac.ManageGroupAct
import com.elletor.aidance.ui.ac.OthersPeopleAct
import com.elletor.aidance.ui.ac.SearchFriendsAct
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

class ChatJobTest : JobTest() {

    /**
     * A getter, so every read fetches the application Robolectric holds at that moment instead of
     * keeping one value from when the instance was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Int values go in as Int extras and any other value goes in as its toString(), so a Long, for
     * example, arrives as a String extra. setup() takes the Activity through create, start and
     * resume before get() returns it.
     */
    private fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, cls)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Fills the edit_btn input and clicks send. The message appears only once the screen renders
     * it, so callers wait for the text afterwards.
     */
    private fun send(act: Activity, text: String) {
        act.findViewById<EditText>(R.id.edit_btn).setText(text)
        act.findViewById<View>(R.id.input_panel_send_btn).performClick()
    }

    @Test
    fun loginStartsImAndGroupChatFromCommunity() {
        val me = login("13800000011", "群主")
        // The IM stand-in keeps its state for the whole run: start from a signed-out client.
        RongIMClient.getInstance().logout()
        // The test expects the connection to come from starting MainAct after the logout above.
        val main = start(MainAct::class.java)
        waitUntil { RongIMClient.getInstance().currentConnectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED }
        // The IM user id must equal the imtoken returned by login.
        assertEquals(me.imtoken, RongIMClient.getInstance().currentUserId)
        // Child 1 of the tab layout is clicked. Its add button shows only after the tab's content
        // is on screen, hence the wait.
        main.findViewById<ViewGroup>(R.id.dslTabLayout).getChildAt(1).performClick()
        waitUntil { main.findViewById<View>(R.id.iv_add_option)?.isShown == true }
        main.findViewById<View>(R.id.iv_add_option).performClick()
        // The add button opens a popup window, and its group-chat entry is reached through
        // Robolectric's record of the latest popup.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.ll_group_chat).performClick()
        var started: Intent? = null
        waitUntil {
            // nextStartedActivity removes one recorded Intent per call and returns null when none
            // are left, which ends the sequence. Each poll therefore drains every launch recorded
            // so far and keeps only a ConversationAct launch; other launches are lost.
            started = generateSequence { shadowOf(main).nextStartedActivity }
                .firstOrNull { it.component?.className == ConversationAct::class.java.name }
            started != null
        }
        val intent = started!!
        // The group launch carries its type as the string group and the new group's id as
        // targetId.
        assertEquals("group", intent.getStringExtra("ConversationType"))
        val gid = intent.getStringExtra("targetId")!!
        val chat = Robolectric.buildActivity(ConversationAct::class.java, intent).setup().get()
        // The conversation header shows the room number built from the group id.
        assertTrue(chat.showsText("房间号:$gid"))
        send(chat, "大家好")
        waitUntil { chat.showsText("大家好") }
        // The conversation now stands in the list, drawn by the provider registered at the start.
        val group = BaseUiConversation(app, Conversation(Conversation.ConversationType.GROUP, gid))
        // Asks the list's provider manager which view type a group conversation with this id maps
        // to. That type must resolve to CustomConversationProvider.
        val providers = RongConfigCenter.conversationListConfig().providerManager
        assertTrue(providers.getProvider(providers.getItemViewType(group)) is CustomConversationProvider)
    }

    @Test
    fun ownerQuitsGroupFromManageScreen() {
        login("13800000011", "群主")
        // The group is made through the repository, blocking on the reply; data!! fails the test
        // if the server returns no group.
        val group = runBlocking { RequestRepository.createGroupChat().toAwait<BaseBean<GroupDetail>>().await().data!! }
        val act = start(ManageGroupAct::class.java, "chatId" to group.imGroupId.toString())
        waitUntil { act.showsText("解散群聊") && act.showsText(group.name) }
        act.findViewById<View>(R.id.ll_disband_group).performClick()
        // Takes the most recent CommonDia, which is the one the disband row just opened.
        val dia = ShadowDialog.getShownDialogs().filterIsInstance<CommonDia>().last()
        assertEquals("是否要解散该群聊？", (dia.mBind as DiaCommonBinding).tvContent.text)
        (dia.mBind as DiaCommonBinding).tvConfirm.performClick()
        // After confirming, the screen must finish and leave a success toast.
        waitUntil { act.isFinishing }
        assertEquals("解散成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun searchFriendsFindsUserAndShowsEmptyForNoMatch() {
        // The searched account is logged in first so that it exists, then the searcher logs in.
        login("13800000013", "小红")
        login("13800000011", "群主")
        val act = start(SearchFriendsAct::class.java)
        act.findViewById<EditText>(R.id.et_input).setText("小红")
        // The name shows twice: in the input and in the result row.
        waitUntil { act.window.decorView.shownTexts().count { it == "小红" } == 2 }
        act.findViewById<EditText>(R.id.et_input).setText("没有这个人")
        // A query with no match must remove the result row and show the empty layout.
        waitUntil { !act.showsText("小红") && act.findViewById<View>(R.id.empty_layout).isShown }
    }

    @Test
    fun inviteFriendsNeedsASelection() {
        login("13800000011", "群主")
        val act = start(InviteFriendsAct::class.java)
        // Confirming with nothing selected is refused with a toast.
        act.findViewById<View>(R.id.tv_confirm).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先选择好友" }
    }

    @Test
    fun privateMessageOnlyAfterFollowing() {
        val friend = login("13800000013", "小红").uid
        login("13800000011", "群主")
        val page = start(OthersPeopleAct::class.java, "targetUid" to friend)
        // Before following, the follow label reads the unfollowed state, and the private message
        // button only shows a toast.
        waitUntil { page.findViewById<TextView>(R.id.tv_foucs).text == "关注" }
        page.findViewById<View>(R.id.tv_private_msg).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "需要关注后才可以发私信哦" }
        // Follows through the repository, then opens a fresh page so it loads the followed state.
        runBlocking { RequestRepository.focusUser(friend).toAwait<BaseBean<Any>>().await() }
        val followed = start(OthersPeopleAct::class.java, "targetUid" to friend)
        waitUntil { followed.findViewById<TextView>(R.id.tv_foucs).text == "已关注" }
        followed.findViewById<View>(R.id.tv_private_msg).performClick()
        // Once the user is followed, the click starts the conversation at once, so the next
        // recorded Intent is read without waiting.
        val intent = shadowOf(followed).nextStartedActivity
        assertEquals("private", intent.getStringExtra("ConversationType"))
        // targetId is the friend's uid in string form.
        assertEquals(friend.toString(), intent.getStringExtra("targetId"))
        val chat = Robolectric.buildActivity(ConversationAct::class.java, intent).setup().get()
        send(chat, "你好")
        waitUntil { chat.showsText("你好") }
    }
}
