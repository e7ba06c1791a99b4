package com.elletor.aidance.viewmodel

import com.elletor.aidance.bean.MyDanceTeam
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser

// Only the await itself is wrapped in a Result; building the request may throw.
@OptIn(ExperimentalStdlibApi::class)
internal suspend fun fetchMyDanceTeam(): Result<BaseBean<MyDanceTeam>> {
    // typeOf keeps the MyDanceTeam type argument, which a class literal would lose to erasure, so
    // the data parses as typed.
    val await = RequestRepository.getMyDanceTeam()
        .toAwait(SmartParser.wrap<BaseBean<MyDanceTeam>>(typeOf<BaseBean<MyDanceTeam>>().javaType))
    return runCatching { await.await() }
}
