/*
 * Posts notice text for a team and waits for the reply, parsed into BaseBean.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

/**
 * 发布舞队公告
 */
suspend fun publicDanceTeamNotice(teamId: Int, content: String): Result<BaseBean<Any>> {
    // runCatching turns thrown errors into a failed Result.
    return runCatching { RequestRepository.publicDanceTeamNotice(teamId, content).toAwait<BaseBean<Any>>().await() }
}
