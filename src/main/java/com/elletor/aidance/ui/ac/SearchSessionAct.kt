/*
 * Searches users and groups for the typed text and lists both result sets in one vertical list,
 * with users first and groups after them. Editing the text and pressing the keyboard search action
 * both call doSearch. doSearch raises the shared searchSeq counter and starts two ViewModel
 * requests whose observers ignore stale replies. Clearing the input empties both adapters and
 * raises the counter as well. showEmpty runs after every reply, so the empty layout tracks whether
 * either adapter still holds rows.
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
import com.chad.library.adapter4.QuickAdapterHelper
import com.elletor.aidance.R
import com.elletor.aidance.bean.GroupDetail
import com.elletor.aidance.bean.SearchResultUserBean
import com.elletor.aidance.databinding.ActSearchSessionBinding
import com.elletor.aidance.databinding.ItemSearchSessionBinding
import com.elletor.aidance.viewmodel.SearchViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.startActivity
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage

/**
 * 搜索联系人界面
 * 分别对群、人的数据进行搜索，并显示出来。
 */
class SearchSessionAct : BaseActivity<SearchViewModel, ActSearchSessionBinding>() {

    /**
     * Fills the shared row layout with a user's avatar, using the default avatar image as a
     * fallback, plus the nickname and uid.
     */
    private val userAdap = object : BaseBindAdapter<SearchResultUserBean, ItemSearchSessionBinding>() {
        override fun onBindData(holder: BindingViewHolder<ItemSearchSessionBinding>, position: Int, item: SearchResultUserBean) {
            holder.binding.ivAvatar.loadImage(item.imageurl, R.drawable.icon_default_avatar)
            holder.binding.tvName.text = item.nickname
            holder.binding.tvId.text = "ID:${item.uid}"
        }
    }

    /**
     * Uses the same row layout as users, but shows the group image, name and imGroupId.
     */
    private val groupAdap = object : BaseBindAdapter<GroupDetail, ItemSearchSessionBinding>() {
        override fun onBindData(holder: BindingViewHolder<ItemSearchSessionBinding>, position: Int, item: GroupDetail) {
            holder.binding.ivAvatar.loadImage(item.img, R.drawable.icon_default_avatar)
            holder.binding.tvName.text = item.name
            holder.binding.tvId.text = "ID:${item.imGroupId}"
        }
    }

    /**
     * Numbers each search and each clear. For example, typing "a" and then "ab" gives sequences 1
     * and 2, so a late reply for "a" finds searchSeq at 2 and is dropped.
     */
    private var searchSeq = 0

    override fun initView(savedInstanceState: Bundle?) {
        // The helper joins the two adapters into the single RecyclerView adapter, appending group
        // rows after user rows.
        QuickAdapterHelper.Builder(userAdap).build().apply {
            addAfterAdapter(groupAdap)
            mBind.rvSearchResult.vertical().adapter = adapter
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()

        mBind.ivBack.onClick { finish() }
        // pos indexes the user adapter's own data, and that row's uid is passed as targetUid to
        // OthersPeopleAct.
        userAdap.setOnItemClickListener { _, _, pos ->
            val context: Context = this
            val intent = Intent(context, OthersPeopleAct::class.java)
            intent.withArguments("targetUid" to userAdap.data[pos].uid)
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }
        // The group id is sent as a string targetId, with ConversationType set to "group".
        groupAdap.setOnItemClickListener { _, _, pos ->
            startActivity<ConversationAct>(
                "targetId" to groupAdap.data[pos].imGroupId.toString(),
                "ConversationType" to "group"
            )
        }

        mBind.etInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank or whitespace-only text starts no search, but untrimmed text is searched.
                // The action is consumed either way.
                mBind.etInput.text.toString().apply {
                    if (trim().isNotEmpty()) {
                        doSearch(this)
                    }
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        mBind.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each non-empty edit searches, including whitespace-only text, so typing one
            // character sends two requests.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    userAdap.submitList(null as ArrayList<SearchResultUserBean>?)
                    groupAdap.submitList(null as ArrayList<GroupDetail>?)
                    // Raising the counter makes replies still in flight for the old text fail the
                    // sequence check, so the cleared lists stay empty.
                    searchSeq++
                    showEmpty()
                } else {
                    doSearch(s.toString())
                }
            }
        })
    }

    private fun doSearch(inpStr: String) {
        val seq = ++searchSeq
        // Asks for page 1 with a page size of 999.
        mViewModel.searchUser(inpStr, 1, 999).observeForever { result ->
            // Only the responses to the most recent search update the lists.
            if (seq != searchSeq) return@observeForever
            result.onSuccess {
                // Only code 0 with non-null data replaces the list. Any other code shows a toast
                // and keeps the previous rows.
                if (it.code == 0) {
                    it.data?.apply { userAdap.submitList(lists) }
                } else {
                    showToast("连接超时，请稍后重试")
                }
                showEmpty()
            }.onFailure {
                showToast("连接超时，请稍后重试")
                showEmpty()
            }
        }

        // The group search takes no paging arguments but is guarded and handled in the same way as
        // the user search.
        mViewModel.searchGroup(inpStr).observeForever { result ->
            if (seq != searchSeq) return@observeForever
            result.onSuccess {
                if (it.code == 0) {
                    it.data?.apply { groupAdap.submitList(lists) }
                } else {
                    showToast("连接超时，请稍后重试")
                }
                showEmpty()
            }.onFailure {
                showToast("连接超时，请稍后重试")
                showEmpty()
            }
        }
    }

    private fun showEmpty() {
        // The empty layout is shown only when both adapters hold no rows.
        mBind.emptyLayout.emptyLayoutRoot.show(userAdap.data.isEmpty() && groupAdap.data.isEmpty())
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun isBlack(): Boolean {
        return true
    }
}
