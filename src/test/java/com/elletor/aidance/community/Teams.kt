/*
 * Shared helpers for the Robolectric job tests. View queries read what is on screen, and launchers
 * build activities through their lifecycle. Blocking calls to RequestRepository handle dance
 * teams. The view queries check isShown at every node, so anything inside a hidden parent is
 * skipped. The server helpers block with runBlocking and unwrap BaseBean.data with !!, so a
 * missing payload fails at once. teamOf and joins change the logged-in account, so the last login
 * they make is the session the next request uses.
 */
package com.elletor.aidance.community

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elletor.aidance.JobTest
import com.elletor.aidance.bean.DanceMemberResult
import com.elletor.aidance.bean.MyDanceTeam
import com.elletor.aidance.feed.views
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import rxhttp.toAwait

/**
 * Walks depth-first in child order. A TextView ends the walk on its branch, and a view that is not
 * shown adds nothing.
 */
fun View.shownTexts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
    else -> emptyList()
}

/**
 * Matches substrings of the shown texts, so asking for "12" also matches a view that shows "312".
 */
fun Activity.showsText(text: String) = window.decorView.shownTexts().any { text in it }

/** The shown views with [id] under this one. */
fun View.shownWithId(id: Int): List<View> = if (!isShown) emptyList() else if (this.id == id) listOf(this)
else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).shownWithId(id) } } ?: emptyList()

/** The list row (a RecyclerView's child) that shows [text]. */
fun View.rowShowing(text: String): View? {
    val hit = views().firstOrNull { it is TextView && it.isShown && text in it.text.toString() } ?: return null
    var v: View = hit
    // Climbs until the parent is a RecyclerView, so the result is that list's direct child. If it
    // reaches a parent that is not a View first, such as the window root, it returns null.
    while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as? View ?: return null
    return v
}

/**
 * Needs an exact match, unlike rowShowing, which accepts any text that contains the argument.
 */
fun View.withText(text: String): View? = views().firstOrNull { it is TextView && it.isShown && it.text.toString() == text }

fun <T : Activity> launch(cls: Class<T>, vararg extras: Pair<String, Int>): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), cls)
    extras.forEach { intent.putExtra(it.first, it.second) }
    // setup() takes the activity through create, start and resume and makes it visible before it
    // is returned. Only Int extras can be passed.
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Builds the Activity this one just started, from its intent. */
@Suppress("UNCHECKED_CAST")
fun Activity.started(): Activity {
    // Pops the next intent from the shadow's queue, so each call uses up one start. With none
    // queued the intent is null and the next line throws.
    val intent = shadowOf(this).nextStartedActivity
    // The class is loaded from the component name, so the started intent must be explicit.
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}

fun shownCommonDia() = ShadowDialog.getShownDialogs().filterIsInstance<CommonDia>().lastOrNull { it.isShowing }

fun myTeam(): MyDanceTeam = runBlocking {
    // Reads the team of whichever account is logged in now.
    RequestRepository.getMyDanceTeam().toAwait<BaseBean<MyDanceTeam>>().await().data!!
}

fun members(teamId: Int): DanceMemberResult = runBlocking {
    RequestRepository.getDanceMemberList(teamId, 1).toAwait<BaseBean<DanceMemberResult>>().await().data!!
}

/** [captain] logs in and creates a team through the app's request; answers its id. */
fun JobTest.teamOf(captain: String, name: String = "阳光舞队", lat: Double = 0.0, lon: Double = 0.0): Int = runBlocking {
    login(captain, "队长")
    RequestRepository.createDanceTeam("11010519491231002X", "张三", "", "", name, lat, lon, "")
        .toAwait<BaseBean<Any>>().await()
    // The create response is not inspected. The id comes from the captain's own team, and the !!
    // on member throws when the captain has none.
    myTeam().member!!.danceTeamId
}

/** [phone] applies and the captain lets them in; answers their uid. The captain is logged in after. */
fun JobTest.joins(phone: String, nickname: String, teamId: Int, captain: String): Int = runBlocking {
    val uid = login(phone, nickname).uid
    RequestRepository.applyJoinTeam(teamId).toAwait<BaseBean<Any>>().await()
    login(captain)
    // The response of handleApply is awaited but not checked.
    RequestRepository.handleApply(uid, 1, teamId).toAwait<BaseBean<Any>>().await()
    uid
}
