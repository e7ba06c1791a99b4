/*
 * Requests removal of members from a team and waits for the reply, parsed as BaseBean.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

/**
 * 移除团队成员
 */
suspend fun removeTeamMember(teamId: Int, targetUserIds: String): Result<BaseBean<Any>> {
    // targetUserIds is a single String, passed on as given.
    return runCatching { RequestRepository.removeTeamMember(teamId, targetUserIds).toAwait<BaseBean<Any>>().await() }
}
