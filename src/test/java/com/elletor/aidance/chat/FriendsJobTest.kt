/*
 * Tests the add-friends entry points and the friend and session search screens. Each test logs in
 * its own account and reads results straight from view bindings. start builds and sets up an
 * Activity from its reified type. started pops the class name of the next launch an Activity
 * recorded. texts collects the labels of every result row. Searches are typed into the input and
 * awaited by adapter item count, because results arrive asynchronously.
 */
package com.elletor.aidance.chat

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elletor.aidance.JobTest
import com.elletor.aidance.R
import com.elletor.aidance.bean.GroupDetail
import com.elletor.aidance.ui.ac.AddFriendsAct
import com.elletor.aidance.ui.ac.DanceTeamDetailAct
import com.elletor.aidance.ui.ac.ScanAct
import com.elletor.aidance.ui.ac.SearchFriendsAct
import com.elletor.aidance.ui.ac.SearchSessionAct
import com.elletor.aidance.ui.ac.ConversationAct
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rxhttp.toAwait

/** AddFriendsAct, and the searches for users, teams and groups. */
class FriendsJobTest : JobTest() {

    private inline fun <reified T : Activity> start(): T = Robolectric.buildActivity(T::class.java).setup().get()

    /**
     * Null when nothing was started. Each call consumes one recorded launch, so two calls in a row
     * return two different launches.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity?.component?.className

    /**
     * Rows are read through row(i) up to the adapter's item count, and labels a row lacks are
     * dropped. A team row therefore yields two strings: name and status. A user row also yields
     * two: name and id.
     */
    private fun RecyclerView.texts() = (0 until (adapter?.itemCount ?: 0)).map { i ->
        listOf(R.id.tv_name, R.id.tv_id, R.id.tv_focus_status).mapNotNull { row(i).findViewById<TextView>(it)?.text?.toString() }
    }

    @Test
    fun addFriendsOpensTheScanWithTheCameraAndTheSearch() {
        login("13800015021", "加友")
        // The camera permission is granted before the screen is built, and the scan click then
        // launches ScanAct directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val act = start<AddFriendsAct>()
        act.mBind.layoutScan.performClick()
        assertEquals(ScanAct::class.java.name, started(act))
        act.mBind.tvSearch.performClick()
        assertEquals(SearchFriendsAct::class.java.name, started(act))
    }

    @Test
    fun scanWithoutTheCameraIsRefused() {
        login("13800015021", "加友")
        val act = start<AddFriendsAct>()
        act.mBind.layoutScan.performClick()
        // Without the grant, the scan click asks for the camera. The request is answered as denied
        // by hand, which must show a toast and launch nothing.
        val req = shadowOf(act).lastRequestedPermission
        act.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast())
        assertNull(started(act))
    }

    @Test
    fun searchFriendsFindsATeamAndOpensIt() {
        login("13800015022", "队长")
        runBlocking {
            // Creates a team owned by the logged-in user, so a search on part of its name finds it
            // with the joined status.
            RequestRepository.createDanceTeam("11010519491231002X", "张三", "", "", "晨光舞团", 0.0, 0.0, "")
                .toAwait<BaseBean<Any>>().await()
        }
        val act = start<SearchFriendsAct>()
        act.mBind.etInput.setText("晨光")
        // A prefix of the team name is enough to match.
        waitUntil { act.mBind.rvSearchResult.adapter!!.itemCount == 1 }
        assertEquals(listOf(listOf("晨光舞团", "已加入")), act.mBind.rvSearchResult.texts())
        act.mBind.rvSearchResult.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(DanceTeamDetailAct::class.java.name, started(act))
    }

    @Test
    fun searchSessionFindsUsersAndGroupsAndEmptiesWhenCleared() {
        val me = login("13800015023", "晨星")
        val group = runBlocking { RequestRepository.createGroupChat().toAwait<BaseBean<GroupDetail>>().await().data!! }
        val act = start<SearchSessionAct>()
        act.mBind.etInput.setText("晨星")
        // One query yields two rows: the user whose nickname matches, and the group created above,
        // whose name starts with the owner's nickname.
        waitUntil { act.mBind.rvSearchResult.adapter!!.itemCount == 2 }
        assertEquals(listOf(listOf("晨星", "ID:${me.uid}"), listOf("晨星的群聊", "ID:${group.imGroupId}")), act.mBind.rvSearchResult.texts())
        assertEquals(View.GONE, act.mBind.emptyLayout.emptyLayoutRoot.visibility)
        // Row 1 is the group. Clicking it opens its conversation with the group id and the group
        // type.
        act.mBind.rvSearchResult.row(1).performClick()
        val chat = shadowOf(act).nextStartedActivity
        assertEquals(ConversationAct::class.java.name, chat.component!!.className)
        assertEquals(group.imGroupId.toString() to "group", chat.getStringExtra("targetId") to chat.getStringExtra("ConversationType"))
        // Clearing the input empties the results and brings the empty layout back.
        act.mBind.etInput.setText("")
        waitUntil { act.mBind.rvSearchResult.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, act.mBind.emptyLayout.emptyLayoutRoot.visibility)
    }
}
