/*
 * Fetches one page of the friend list by page number; the awaited reply, or any exception from
 * awaiting it, becomes a Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.aidance.bean.FriendBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

internal suspend inline fun getFriendListRequest(
    pageNum: Int,
): Result<BaseListBean<FriendBean>> {
    val await = RequestRepository.getFriendList(
        pageNum,
    ).toAwait<BaseListBean<FriendBean>>()
    return runCatching {
        await.await()
    }
}
