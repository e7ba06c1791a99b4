/*
 * Sends the invite-handling request with a status and team id, parses the body as BaseBean<Any>,
 * and returns it or the caught failure as a Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun handleInvite(status: Int, teamId: Int): Result<BaseBean<Any>> {
    val await = RequestRepository.handleInvite(status, teamId)
        .toAwait(SmartParser.wrap<BaseBean<Any>>(typeOf<BaseBean<Any>>().javaType))
    return runCatching { await.await() }
}
