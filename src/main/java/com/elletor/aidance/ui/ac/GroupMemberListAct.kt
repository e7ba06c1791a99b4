/*
 * Shows the members of a chat group whose id is read from the "chatId" intent extra. initView
 * wires the back button and the list, then calls getGroupInfoList once. That method runs in a
 * lifecycle-bound coroutine: it requests the member list and parses it into a BaseBean of
 * ChatGroupListBean items. Only a reply with code 0 and non-null data fills the adapter.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.os.Parcelable
import com.elletor.aidance.bean.ChatGroupListBean
import com.elletor.aidance.databinding.ActGroupMemberListBinding
import com.elletor.aidance.ui.adapter.GroupMemberListAdap
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.lazyField
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * 群组成员列表
 */
class GroupMemberListAct : BaseActivity<BaseVM, ActGroupMemberListBinding>() {

    private val adap by lazy { GroupMemberListAdap(false) }

    // Intent extra named after the property, "" when absent
    private val chatId: String by lazyField {
        // String is not Parcelable, so the serializable branch is the one that reads the extra.
        val value = if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            this?.intent?.getParcelableExtra<Parcelable>(it.name) as? String
        } else {
            this?.intent?.getSerializableExtra(it.name) as? String
        }
        value ?: ""
    }

    override fun initView(savedInstanceState: Bundle?) {
        getMBind().ivBack.onClick { finish() }
        getMBind().rvMemberList.apply {
            vertical()
            adapter = adap
        }

        getGroupInfoList()
    }

    //查看群组成员
    @OptIn(ExperimentalStdlibApi::class)
    private fun getGroupInfoList() {
        scopeLife {
            // chatId must be numeric; toLong runs outside runCatching, so an absent ("") or
            // non-numeric id throws here.
            val await = RequestRepository.getGroupUserList(chatId.toLong())
                .toAwait(SmartParser.wrap<BaseBean<List<ChatGroupListBean>>>(typeOf<BaseBean<List<ChatGroupListBean>>>().javaType))
            // A failed request shows a short message, leaving the list as it was.
            runCatching {
                // Suspends until the response arrives; errors from it are caught by runCatching.
                await.await() }
                .onSuccess {
                    it.data?.let { list ->
                        if (it.code == 0) {
                            adap.setList(list.toMutableList())
                        }
                    }
                }
                .onFailure {
                    // Cancellation, such as when the activity's lifecycle ends, shows no message.
                    if (it !is CancellationException) showToast("网络错误，请重试")
                }
        }
    }

    override fun isBlack() = true
    override fun showTitleView() = false
}
