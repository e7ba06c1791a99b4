/*
 * Shows the user's fans as a paged list in a panel anchored to the bottom of the screen, and lets
 * them follow back any fan who is not yet a mutual follow. initView sizes the window, sets up the
 * list and adapter, and requests the first page. Refresh and load-more change the shared pageNum
 * and then call getFansList again, and pageNum decides whether the reply replaces the rows or is
 * added after them. Tapping tv_look calls doFocus, which on success sets that fan's isMutualFollow
 * to 1 and redraws only that row.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.elletor.aidance.R
import com.elletor.aidance.bean.FansBean
import com.elletor.aidance.databinding.ActFocusListBinding
import com.elletor.aidance.databinding.ItemFocusFansBinding
import com.elletor.aidance.viewmodel.MineViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.invisible
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.onClick
import com.elletor.common.ext.refresh
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage
import rxhttp.toAwait

/**
 * Description: 粉丝列表
 */
class FansListAct : BaseActivity<MineViewModel, ActFocusListBinding>() {
    /**
     * Page sent with the next request. A value of 1 makes getFansList replace the rows, and any
     * higher value makes it append.
     */
    private var pageNum = 1

    private val adapter = object : BaseBindAdapter<FansBean, ItemFocusFansBinding>() {
        override fun onBindData(
            holder: BaseBindAdapter.BindingViewHolder<ItemFocusFansBinding>,
            position: Int,
            item: FansBean
        ) {

            // An isMutualFollow of 1 means the fan is a mutual follow, so tvFocus is shown. Any
            // other value shows tvLook instead, which is the view the follow-back click is bound
            // to in setClick.
            if (item.isMutualFollow == 1) {
                holder.binding.tvFocus.show(true)
                holder.binding.tvLook.invisible()
            } else {
                holder.binding.tvLook.show(true)
                holder.binding.tvLook.text = "查看"
                holder.binding.tvFocus.invisible()
            }
            holder.binding.ivAvatar.loadImage(item.imageurl)
            holder.binding.tvNickname.text = item.nickname
        }
    }

    override fun isBlack(): Boolean {
        return false
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The width fills the screen and the height is 77% of the display. For example, a display
        // 2000 px tall gives (2000 * 0.77).toInt() = 1540 px, and gravity BOTTOM places that panel
        // at the foot of the screen.
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            (resources.displayMetrics.heightPixels * 0.77).toInt()
        )
        window.setGravity(Gravity.BOTTOM)

        mBind.tvTitle.text = "粉丝"

        setClick()
        mBind.rvList.vertical().adapter = adapter
        // Enables layout_empty_list as the adapter's state view, so an empty list shows that
        // layout.
        adapter.setStateViewLayout(this@FansListAct, R.layout.layout_empty_list)
        adapter.isStateViewEnable = true
        mBind.rvList.addItemDecoration(
            DividerItemDecoration(
                this@FansListAct,
                DividerItemDecoration.VERTICAL
            ).apply {
                // The !! throws if bg_item_divide cannot be resolved.
                setDrawable(ContextCompat.getDrawable(this@FansListAct, R.drawable.bg_item_divide)!!)
            }
        )
        getFansList()
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivClose.onClick {
            finish()
        }


        // Refresh resets pageNum to 1 so the reply replaces the rows. Load-more raises pageNum
        // first so the next page is appended.
        mBind.refresh.refresh {
            pageNum = 1
            getFansList()
        }.loadMore {
            pageNum++
            getFansList()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val context: Context = this@FansListAct
            // Passes the tapped fan's uid to OthersPeopleAct as targetUid. The context is this
            // activity, so the newTask branch is skipped.
            val pairs = arrayOf<Pair<String, Any?>>("targetUid" to adapter.items[position].uid)
            val intent = Intent(context, OthersPeopleAct::class.java)
            if (pairs.isNotEmpty()) {
                intent.withArguments(*pairs)
            }
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
    }

    private fun getFansList() {
        showLoad()
        mViewModel.getFansList(pageNum).observe(this) { r ->
            r.onSuccess { result ->
                hideLoad()
                if (result.code == 0) {
                    result.data?.let {
                        // Page 1 replaces the list. Later pages set a new list made of the current
                        // items plus it.lists, with a null lists adding nothing. A null data
                        // leaves the list unchanged.
                        if (pageNum == 1) adapter.setList(it.lists) else adapter.setList(adapter.items + it.lists.orEmpty())
                    }
                } else {
                    // A non-zero code shows the server's msg, and the rows stay as they were.
                    showToast(result.msg)
                }
            }.onFailure {
                it.printStackTrace()
                hideLoad()
            }
        }
    }

    private fun setClick() {
        // 回关：未互关的粉丝行点 tv_look 关注对方
        adapter.addClickViews(listOf(R.id.tv_look)) { _, _, position ->
            doFocus(adapter.items[position].uid, position)
        }
    }

    /**
     * position is the row's index at the moment of the tap and is read again when the reply
     * arrives. On code 0 the item is changed in place, and notifyItemChanged rebinds that row,
     * which then takes the mutual-follow branch of onBindData.
     */
    private fun doFocus(followUserId: Int, position: Int) {
        this@FansListAct.scopeLife {
            showLoad()
            RequestRepository.focusUser(followUserId)
                .toAwait<BaseBean<Any>>()
                .runCatching { await() }
                .onSuccess { result ->
                    hideLoad()
                    if (result.code == 0) {
                        adapter.items[position].isMutualFollow = 1
                        adapter.notifyItemChanged(position,adapter.items[position])
                    } else {
                        showToast(result.msg)
                    }
                }.onFailure {
                    it.printStackTrace()
                    hideLoad()
                }
        }
    }


}
