/*
 * Shows a paged list of notifications of one type and opens a video screen when a row is tapped.
 * The type comes from the constructor and is kept across recreation through the saved-state
 * bundle. initView wires the list, pull-to-refresh and load-more to getNotificationList. That
 * method reads the shared pageNum to request a page, then either replaces or extends the rows.
 * Taps branch on the item's videoType to start one of two activities.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.bean.NotificationBean
import com.elletor.aidance.databinding.FragInteractMsgBinding
import com.elletor.aidance.databinding.ItemInteractOptVideoBinding
import com.elletor.aidance.ui.ac.CommonPlayerAct
import com.elletor.aidance.ui.ac.RecommendDetailAct
import com.elletor.aidance.viewmodel.CommunityViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage
import com.template.image.loadRoundCornerImage

/**
 * notificationType is a var so that onCreate can overwrite it with the restored value; it is 0
 * when no argument is passed.
 */
class InteractMsgFrag(var notificationType: Int = 0) : BaseFragment<CommunityViewModel, FragInteractMsgBinding>() {

    /**
     * A 1-based page counter shared by refresh, load-more, the fetch and the tap handler.
     */
    private var pageNum = 1

    /**
     * Binds each row's sender avatar, nickname, thumbnail with 8dp rounded corners, content and
     * time text.
     */
    private val adapter = object : BaseBindAdapter<NotificationBean, ItemInteractOptVideoBinding>() {
        override fun onBindData(
            holder: BindingViewHolder<ItemInteractOptVideoBinding>, position: Int, item: NotificationBean
        ) {
            holder.binding.ivAvatar.loadImage(item.senderAvatar, R.drawable.icon_default_avatar)
            holder.binding.tvUsername.text = item.senderNickname
            holder.binding.ivVideoThumb.loadRoundCornerImage(
                item.imageUrl, 8.dp.toInt(), placeholder = R.drawable.icon_placeholder
            )
            holder.binding.tvMsgContent.text = item.content
            holder.binding.tvTime.text = item.getTime()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on recreation; the stored value wins, and the current value is kept if
        // the key is absent.
        savedInstanceState?.let { notificationType = it.getInt("notificationType", notificationType) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("notificationType", notificationType)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvDanceTeam.vertical().adapter = adapter
        // The adapter shows this empty layout while it holds no items.
        adapter.setStateViewLayout(mActivity, R.layout.layout_empty_list)
        adapter.isStateViewEnable = true
        mBind.refresh.refresh {
            pageNum = 1
            getNotificationList()
        }.loadMore {
            // The counter is raised before the request, so going from 1 to 2 fetches page 2.
            pageNum++
            getNotificationList()
        }
        // The first load uses page 1.
        getNotificationList()
        adapter.setOnItemClickListener { _, _, i ->
            if (adapter.items[i].videoType == 2) {
                val pairs = arrayOf<Pair<String, Any?>>(
                    Pair("videoId", adapter.items[i].resourceId),
                    Pair("notifyStart", 1)
                )
                // Without a context an empty intent is started
                val intent = context?.let {
                    Intent(it, RecommendDetailAct::class.java).apply { if (pairs.isNotEmpty()) withArguments(*pairs) }
                } ?: Intent()
                startActivity(intent)
            } else {
                // pageType becomes 7 when notificationType is 4 and 6 otherwise; the current page
                // and tapped index are passed along unchanged.
                val pairs = arrayOf<Pair<String, Any?>>(
                    Pair("pageType", if (notificationType == 4) 7 else 6),
                    Pair("pageNum", pageNum),
                    Pair("currentIndex", i),
                    Pair("keyWord", ""),
                    Pair("videoId", adapter.items[i].resourceId)
                )
                val intent = context?.let {
                    Intent(it, CommonPlayerAct::class.java).apply { if (pairs.isNotEmpty()) withArguments(*pairs) }
                } ?: Intent()
                startActivity(intent)
            }
        }
    }

    private fun getNotificationList() {
        showLoad()
        mViewModel.getNotificationByType(notificationType, pageNum).observeForever { result ->
            result.onSuccess {
                hideLoad()
                // Page 1 replaces the list, while later pages set a new list of the current items
                // plus the new ones, with a null page list treated as empty. Null data leaves the
                // list unchanged, and a nonzero code shows the server message instead.
                if (it.code == 0) it.data?.let { data -> if (pageNum == 1) adapter.setList(data.lists) else adapter.setList(adapter.items + data.lists.orEmpty()) }
                else showToast(it.msg)
            }
            // On failure only the loader is hidden and the trace printed; the list and pageNum are
            // left as they were.
            result.onFailure {
                hideLoad()
                it.printStackTrace()
            }
        }
    }
}
