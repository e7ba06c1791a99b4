/*
 * Sends a dance-team invitation to the users in targetUserIds, passed through as one string, and
 * returns the parsed BaseBean<Any> or the failure as a Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun inviteDanceTeam(targetUserIds: String): Result<BaseBean<Any>> {
    val await = RequestRepository.inviteDanceTeam(targetUserIds)
        .toAwait(SmartParser.wrap<BaseBean<Any>>(typeOf<BaseBean<Any>>().javaType))
    return runCatching { await.await() }
}
