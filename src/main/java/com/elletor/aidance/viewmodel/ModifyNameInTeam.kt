/*
 * Requests a nickname change within a team and suspends until the reply is parsed as BaseBean.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

/**
 * 修改群内昵称
 */
suspend fun modifyNameInTeam(teamId: Int, teamNickname: String): Result<BaseBean<Any>> {
    // Any exception from the request or parsing comes back as Result.failure.
    return runCatching { RequestRepository.modifyNameInTeam(teamId, teamNickname).toAwait<BaseBean<Any>>().await() }
}
