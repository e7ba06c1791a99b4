/*
 * Searches for users and dance teams as the user types or presses the search key, and shows both
 * result sets in one vertical list. Two binding adapters share the item layout and are chained so
 * user rows come before team rows. Each search result replaces both lists, and the empty layout is
 * shown only when both lists end up empty. A sequence counter makes sure that only the latest
 * response, out of several overlapping ones, updates the screen. Tapping a row opens either a
 * person page or a team detail page, passing the row's id.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.chad.library.adapter4.QuickAdapterHelper
import com.elletor.aidance.R
import com.elletor.aidance.bean.DanceTeamBean
import com.elletor.aidance.bean.SearchResultUserBean
import com.elletor.aidance.databinding.ActSearchFriendsBinding
import com.elletor.aidance.databinding.ItemSearchFriendBinding
import com.elletor.aidance.viewmodel.SearchViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage

class SearchFriendsAct : BaseActivity<SearchViewModel, ActSearchFriendsBinding>() {
    /**
     * Binds user results. The button label and colours depend on whether ship equals 1; any other
     * value gets the accent-coloured view style.
     */
    private val userAdap = object : BaseBindAdapter<SearchResultUserBean, ItemSearchFriendBinding>() {
        override fun onBindData(holder: BindingViewHolder<ItemSearchFriendBinding>, position: Int, item: SearchResultUserBean) {
            // The group icon and label act as a section header, shown only on this adapter's
            // position 0.
            holder.binding.ivGroup.show(position == 0)
            holder.binding.tvGroup.show(position == 0)
            if (item.ship == 1) {
                holder.binding.tvFocusStatus.delegate.setBackgroundColor(getColor(R.color.white))
                holder.binding.tvFocusStatus.setTextColor(getColor(R.color.text_color_3))
                holder.binding.tvFocusStatus.text = "已关注"
            } else {
                holder.binding.tvFocusStatus.delegate.setBackgroundColor(getColor(R.color.common_color_1))
                holder.binding.tvFocusStatus.setTextColor(getColor(R.color.white))
                holder.binding.tvFocusStatus.text = "查看"
            }

            holder.binding.tvName.text = item.nickname
            holder.binding.ivAvatar.loadImage(item.imageurl)
        }
    }

    /**
     * Binds team results into the same item layout, with memberStatus == 1 selecting the joined
     * style.
     */
    private val teamAdap = object : BaseBindAdapter<DanceTeamBean, ItemSearchFriendBinding>() {
        override fun onBindData(holder: BindingViewHolder<ItemSearchFriendBinding>, position: Int, item: DanceTeamBean) {
            holder.binding.ivGroup.show(position == 0)
            holder.binding.tvGroup.show(position == 0)
            if (item.memberStatus == 1) {
                holder.binding.tvFocusStatus.delegate.setBackgroundColor(getColor(R.color.white))
                holder.binding.tvFocusStatus.setTextColor(getColor(R.color.text_color_3))
                holder.binding.tvFocusStatus.text = "已加入"
            } else {
                holder.binding.tvFocusStatus.delegate.setBackgroundColor(getColor(R.color.common_color_1))
                holder.binding.tvFocusStatus.setTextColor(getColor(R.color.white))
                holder.binding.tvFocusStatus.text = "查看"
            }
            // The team adapter sets the header text and icon on every bind, while the user adapter
            // relies on the layout's own defaults.
            holder.binding.tvGroup.text = "舞队"
            holder.binding.ivGroup.setImageResource(R.drawable.icon_search_group)
            holder.binding.tvName.text = item.teamName
            holder.binding.ivAvatar.loadImage(item.logoResource)
        }
    }

    /**
     * Sent as the page number with every search; nothing in this class changes it, so every
     * request asks for page 1.
     */
    private var pageNum = 1

    /**
     * Incremented once per search so that late responses can recognise that they are stale.
     */
    private var searchSeq = 0

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }

        // The team adapter is appended after the user adapter, so teams always follow users in the
        // RecyclerView.
        val helper = QuickAdapterHelper.Builder(userAdap).build()
        helper.addAfterAdapter(teamAdap)
        mBind.rvSearchResult.vertical().adapter = helper.adapter

        userAdap.setOnItemClickListener { _, _, position ->
            val context: Context = this@SearchFriendsAct
            val intent = Intent(context, OthersPeopleAct::class.java)
            // The row's index is used to look up the adapter's own items, so the uid comes from
            // the user list only.
            intent.withArguments("targetUid" to userAdap.items[position].uid)
            // This context is always the activity itself, so the new-task flag is added only if
            // that ever stops being true.
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }

        teamAdap.setOnItemClickListener { _, _, position ->
            val context: Context = this@SearchFriendsAct
            val intent = Intent(context, DanceTeamDetailAct::class.java)
            intent.withArguments("teamId" to teamAdap.items[position].id)
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }

        mBind.rvSearchResult.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ContextCompat.getDrawable(this@SearchFriendsAct, R.drawable.bg_item_divide)!!)
        })

        // On the IME search action, the search runs only if the trimmed text is non-blank. The
        // action is consumed either way, so the keyboard does not fall back to its default
        // handling.
        mBind.etInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (mBind.etInput.text.toString().trim().isNotEmpty()) {
                    doSearch(mBind.etInput.text.toString())
                }
                true
            } else {
                false
            }
        }

        mBind.etInput.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Fires a search on every edit that leaves non-empty text. Unlike the IME path, the
            // text is not trimmed, so input made only of spaces still triggers a search.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    doSearch(s.toString())
                }
            }
        })

    }

    private fun doSearch(searchKey: String) {
        // For example, if searches 3 and 4 overlap, the response for seq 3 arrives while searchSeq
        // is already 4, and it is dropped.
        val seq = ++searchSeq
        mViewModel.searchAll(searchKey, pageNum).observeForever {
            // Only the response to the most recent search updates the lists.
            if (seq != searchSeq) return@observeForever
            it.onSuccess { data ->
                if (data.code == 0) {
                    // If the response has a zero code but null data, the previous lists stay on
                    // screen.
                    data.data?.let { searchResult ->
                        userAdap.setList(searchResult.users)
                        teamAdap.setList(searchResult.danceTeams)
                    }

                    // This check runs after the lists are updated, so the empty view reflects the
                    // current contents of both adapters.
                    mBind.emptyLayout.emptyLayoutRoot.show(userAdap.items.isEmpty() && teamAdap.items.isEmpty())
                } else {
                    // A non-zero code shows the server message and leaves the lists as they were.
                    showToast(data.msg)
                }
            }
        }
    }

    override fun isBlack() = true

    override fun showTitleView() = false
}
