/*
 * Shows the user's new followers in a vertical list with dividers and an empty-state layout,
 * loading the page held in pageNum through MineViewModel. Each row shows nickname and avatar, and
 * swaps between two action views depending on whether the follow is mutual. Tapping a row opens
 * OthersPeopleAct for that follower's uid. On start, the screen also asks the view model to mark
 * type 9 notices as read and ignores that result.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.elletor.aidance.R
import com.elletor.aidance.bean.FansBean
import com.elletor.aidance.databinding.ActNewFansBinding
import com.elletor.aidance.databinding.ItemFocusFansBinding
import com.elletor.aidance.viewmodel.MineViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.invisible
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage

class NewFansAct : BaseActivity<MineViewModel, ActNewFansBinding>() {
    /**
     * Rows are bound from FansBean items; the avatar falls back to the default drawable when the
     * image cannot be loaded.
     */
    private val fansAdap = object : BaseBindAdapter<FansBean, ItemFocusFansBinding>() {
        override fun onBindData(
            holder: BindingViewHolder<ItemFocusFansBinding>,
            position: Int,
            item: FansBean
        ) {
            holder.binding.tvNickname.text = item.nickname
            holder.binding.ivAvatar.loadImage(item.imageurl, R.drawable.icon_default_avatar)
            // Only the value 1 counts as mutual follow; any other value, such as 0, shows the look
            // action with its string resource instead of the focus view.
            if (item.isMutualFollow == 1) {
                holder.binding.tvFocus.show(true)
                holder.binding.tvLook.invisible()
            } else {
                holder.binding.tvLook.show(true)
                holder.binding.tvLook.text = getString(R.string.community_module_interact_new_fans_look)
                holder.binding.tvFocus.invisible()
            }
        }

    }

    override fun showTitleView(): Boolean = false

    override fun isBlack(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick { finish() }
        mBind.rvFans.vertical().adapter = fansAdap
        // With the state view enabled, the empty-list layout appears whenever the adapter holds no
        // items, such as before the first load or after an empty response.
        fansAdap.setStateViewLayout(this,R.layout.layout_empty_list)
        fansAdap.isStateViewEnable = true
        fansAdap.setOnItemClickListener { _, _, position ->
            val context: Context = this@NewFansAct
            // The uid is read from the adapter's current items at the clicked position and passed
            // as the "targetUid" extra.
            val pairs = arrayOf<Pair<String, Any?>>("targetUid" to fansAdap.items[position].uid)
            val intent = Intent(context, OthersPeopleAct::class.java)
            if (pairs.isNotEmpty()) {
                intent.withArguments(*pairs)
            }
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
        mBind.rvFans.addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            ).apply {
                // The !! throws at startup if the divider drawable cannot be resolved.
                setDrawable(ContextCompat.getDrawable(this@NewFansAct, R.drawable.bg_item_divide)!!)
            }
        )
        getFansList()
        /**清除未读粉丝数*/
        mViewModel.readNoticeByType(9).observeForever {
        }
    }

    /**
     * The page number starts at 1 and is the only page requested by getFansList.
     */
    private var pageNum = 1
    private fun getFansList() {
        // The loader is hidden in both the success and failure callbacks below, whatever the
        // response code.
        showLoad()
        mViewModel.getFansList(pageNum).observeForever {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    it.data?.let {
                        // setList replaces the whole list, so a repeated call shows only the
                        // latest page rather than appending to it.
                        fansAdap.setList(it.lists)
                    }
                } else {
                    // A non-zero code shows the server's message, and the list keeps its previous
                    // content.
                    showToast(it.msg)
                }
            }.onFailure {
                // A failed request is only logged and gives the user no toast, leaving the list or
                // its empty state as it was.
                it.printStackTrace()
                hideLoad()
            }
        }
    }

}
