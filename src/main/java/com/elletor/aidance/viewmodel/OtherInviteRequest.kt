/*
 * Fetches one page of TeamApplyBean entries from the other-invite endpoint as a BaseListBean, and
 * returns it or the failure as a Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.aidance.bean.TeamApplyBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun fetchOtherInvite(pageNum: Int): Result<BaseListBean<TeamApplyBean>> {
    // The full generic type lets the parser build the list items as TeamApplyBean.
    val await = RequestRepository.getOtherInvite(pageNum)
        .toAwait(SmartParser.wrap<BaseListBean<TeamApplyBean>>(typeOf<BaseListBean<TeamApplyBean>>().javaType))
    return runCatching { await.await() }
}
