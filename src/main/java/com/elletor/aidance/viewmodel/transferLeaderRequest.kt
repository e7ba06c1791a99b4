package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository

import rxhttp.toAwait

// Hands the team captaincy to another member; any failure is captured in the Result
internal suspend fun transferLeaderRequest(newCaptainUserId: Int, teamId: Int): Result<BaseBean<Any>> {
    // runCatching also catches CancellationException, so cancelling the coroutine yields a failure
    // Result here.
    return runCatching { RequestRepository.transferLeader(newCaptainUserId, teamId).toAwait<BaseBean<Any>>().await() }
}
