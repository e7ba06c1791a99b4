/*
 * Lists notifications of type 2 from CommunityViewModel with pull-to-refresh and load-more. Each
 * row shows the sender's avatar and nickname, a rounded video thumbnail, the message text and the
 * time. Pages build up in notificationList, which is cleared when page 1 arrives, and the adapter
 * receives a fresh copy after each page.
 */
package com.elletor.aidance.ui.fm

import android.os.Bundle
import com.elletor.aidance.bean.NotificationBean
import com.elletor.aidance.databinding.FragInteractMsgBinding
import com.elletor.aidance.databinding.ItemInteractOptVideoBinding
import com.elletor.aidance.viewmodel.CommunityViewModel
import com.elletor.common.base.BaseFragment
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.dp
import com.elletor.common.ext.loadMore
import com.elletor.common.ext.refresh
import com.elletor.common.utils.ext.vertical
import com.template.image.loadImage
import com.template.image.loadRoundCornerImage

class InteractFavoriteFrag : BaseFragment<CommunityViewModel, FragInteractMsgBinding>() {

    private var pageNum = 1

    /**
     * Holds every page received since the last page-1 response. It is the source the adapter is
     * reset from.
     */
    private val notificationList = mutableListOf<NotificationBean>()

    private val adapter = object : BaseBindAdapter<NotificationBean, ItemInteractOptVideoBinding>() {
        override fun onBindData(
            holder: BindingViewHolder<ItemInteractOptVideoBinding>,
            position: Int,
            item: NotificationBean
        ) {
            holder.binding.ivAvatar.loadImage(item.senderAvatar)
            holder.binding.tvUsername.text = item.senderNickname
            // The corner radius is 8dp, converted to whole pixels.
            holder.binding.ivVideoThumb.loadRoundCornerImage(item.imageUrl, 8.dp.toInt())
            holder.binding.tvMsgContent.text = item.content
            holder.binding.tvTime.text = item.getTime()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.rvDanceTeam.vertical().adapter = adapter
        mBind.refresh.refresh {
            pageNum = 1
            getNotificationList()
        }.loadMore {
            pageNum += 1
            getNotificationList()
        }
        getNotificationList()
    }

    private fun getNotificationList() {
        // The loading indicator is hidden in both the success and failure branches.
        showLoad()
        // Observed with viewLifecycleOwner, so results stop arriving once the fragment's view is
        // destroyed.
        mViewModel.getNotificationByType(2, pageNum).observe(viewLifecycleOwner) {
            it.onSuccess {
                hideLoad()
                if (it.code == 0) {
                    it.data?.let { data ->
                        if (pageNum == 1) notificationList.clear()
                        notificationList.addAll(data.lists.orEmpty())
                        // A copy is passed, so the adapter's list and notificationList are
                        // separate lists.
                        adapter.setList(notificationList.toMutableList())
                    }
                }else {
                    // A non-zero code shows the server's message rather than changing the list.
                    showToast(it.msg)
                }
            }
            it.onFailure {
                hideLoad()
                it.printStackTrace()
            }
        }
    }
}
