/*
 * Invites the users given in targetUsers into the group with id gid, and wraps the parsed
 * BaseBean<Any> reply, or whatever await throws, in a Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun inviteGroup(targetUsers: String, gid: Long): Result<BaseBean<Any>> {
    val await = RequestRepository.inviteGroup(targetUsers, gid)
        .toAwait(SmartParser.wrap<BaseBean<Any>>(typeOf<BaseBean<Any>>().javaType))
    return runCatching { await.await() }
}
