/*
 * Asks the repository to dismiss the team with the given id and returns the awaited reply as a
 * Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

internal suspend inline fun dismissDanceTeamRequest(
    teamId: Int,
): Result<BaseBean<Any>> {
    val await = RequestRepository.dismissDanceTeam(
        teamId,
    ).toAwait<BaseBean<Any>>()
    return runCatching {
        await.await()
    }
}
