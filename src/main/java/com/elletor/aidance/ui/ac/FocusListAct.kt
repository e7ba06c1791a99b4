/*
 * Shows a paged list of followed users in a window that fills the width, is about three quarters
 * of the screen tall and sits at the bottom. initView sizes the window, sets up the list and its
 * empty-state view, then loads page 1. Pull-to-refresh resets pageNum to 1 and load-more
 * increments it, and both then call getFocusList. getFocusList requests the current page from
 * MineViewModel and either replaces the adapter's items (page 1) or appends to them. Tapping a
 * row's avatar, nickname or view label opens OthersPeopleAct with that row's uid.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActFocusListBinding
import com.elletor.aidance.viewmodel.MineViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.onClick
import com.elletor.common.ext.refresh
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments

/*
* 关注
 */
class FocusListAct : BaseActivity<MineViewModel, ActFocusListBinding>() {

    override fun isBlack(): Boolean = false
    override fun showTitleView(): Boolean = false

    /**
     * Page that getFocusList requests; 1 means the result replaces the list instead of being
     * appended.
     */
    private var pageNum = 1
    private val adapter = FocusListAdapter();

    override fun initView(savedInstanceState: Bundle?) {
        //获取窗口的高度，并设置弹窗的宽高
        val outMetrics = resources.displayMetrics
        val height = outMetrics.heightPixels// 高度
        // Example: on a 2000-pixel-tall screen the window becomes 1540 pixels high.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (height * 0.77).toInt()
        )
        window.setGravity(Gravity.BOTTOM)
        getMBind().tvTitle.setText("关注")
        setClick()

        getMBind().run {
            rvList.vertical().adapter = adapter
            // Shown in place of the rows when the adapter has no items.
            adapter.setStateViewLayout(this@FocusListAct, R.layout.layout_empty_list)
            adapter.isStateViewEnable = true

            rvList.addItemDecoration(
                DividerItemDecoration(
                    this@FocusListAct,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(ContextCompat.getDrawable(this@FocusListAct, R.drawable.bg_item_divide)!!)
                }
            )
        }

        getFocusList()
    }

    private fun setClick() {
        getMBind().ivClose.onClick {
            finish()
        }

        getMBind().refresh.refresh {
            pageNum = 1
            getFocusList()
        }.loadMore {
            // Incremented before the request, so getFocusList sends the new page number.
            pageNum++
            getFocusList()
        }

        adapter.addClickViews(
            listOf(
                R.id.iv_avatar,
                R.id.tv_nickname,
                R.id.tv_look,
            )
        ) { _, view, position ->
            when (view.id) {

                R.id.iv_avatar,
                R.id.tv_nickname,
                R.id.tv_look -> {
                    val context: Context = this@FocusListAct
                    // position indexes adapter.items, so the uid comes from the rows currently
                    // shown.
                    val pairs = arrayOf("targetUid" to adapter.items[position].uid)
                    val intent = Intent(context, OthersPeopleAct::class.java)
                    if (pairs.isNotEmpty()) {
                        intent.withArguments(*pairs)
                    }
                    // context is this activity here, so the newTask branch is not taken.
                    if (context !is Activity) {
                        intent.newTask()
                    }
                    context.startActivity(intent)
                }


            }
        }


    }

    fun getFocusList() {
        showLoad()
        // Each call registers a fresh observer tied to this activity's lifecycle.
        mViewModel.getFocusList(pageNum).observe(this) {
            it.onSuccess {
                hideLoad()
                when (it.code) {
                    0 -> {
                        it.data?.let {
                            if (pageNum == 1) {
                                // First page replaces whatever rows were there, including after a
                                // refresh.
                                adapter.setList(it.lists)
                            } else {
                                // Later pages build a new list of the old rows plus the new ones;
                                // a null lists adds nothing.
                                adapter.setList(adapter.items + it.lists.orEmpty())
                            }
                        }
                    }

                    else -> {
                        // A non-zero code only shows the server message and leaves the rows
                        // unchanged.
                        showToast(it.msg)
                    }
                }
            }
            it.onFailure {
                // A failed request only hides the loading view, and pageNum keeps its incremented
                // value.
                hideLoad()
            }
        }
    }
}
