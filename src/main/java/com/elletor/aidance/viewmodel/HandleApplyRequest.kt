/*
 * Sends the apply-handling request for one applicant, team and status, and returns the parsed
 * BaseBean reply, or whatever await throws, as a Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser

/**
 * The opt-in is needed because javaType is an experimental stdlib API.
 */
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun handleApply(applyUserId: Int, status: Int, teamId: Int): Result<BaseBean<Any>> {
    val await = RequestRepository.handleApply(applyUserId, status, teamId)
        .toAwait(SmartParser.wrap<BaseBean<Any>>(typeOf<BaseBean<Any>>().javaType))
    return runCatching { await.await() }
}
