/*
 * Asks the server to leave a team; no team id is sent.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

/**
 * 退出舞队
 */
suspend fun quitDanceTeam(): Result<BaseBean<Any>> {
    // Failures come back as Result.failure instead of being thrown.
    return runCatching { RequestRepository.quitDanceTeam().toAwait<BaseBean<Any>>().await() }
}
