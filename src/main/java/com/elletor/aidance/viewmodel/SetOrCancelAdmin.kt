/*
 * Grants or revokes admin rights for one user in a team, chosen by isSet, and waits for the parsed
 * reply.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

/**
 * 设为/取消管理员
 */
suspend fun setOrCancelAdmin(isSet: Boolean, targetUserId: Int, teamId: Int): Result<BaseBean<Any>> {
    // Arguments go to the repository in the order isSet, targetUserId, teamId.
    return runCatching { RequestRepository.setOrCancelAdmin(isSet, targetUserId, teamId).toAwait<BaseBean<Any>>().await() }
}
