/*
 * Fetches a page of dance teams by page number, page size, position and search keyword, returning
 * the awaited list reply as a Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.aidance.bean.DanceTeamResult
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

internal suspend inline fun getDanceTeamListRequest(
    pageNum: Int,
    pageSize: Int,
    longitude: Double,
    latitude: Double,
    searchKeyword: String,
): Result<BaseListBean<DanceTeamResult>> {
    // Longitude comes before latitude here, the reverse of the order in the create request.
    val await = RequestRepository.getDanceTeamList(
        pageNum, pageSize,
        longitude, latitude, searchKeyword,
    ).toAwait<BaseListBean<DanceTeamResult>>()
    return runCatching {
        await.await()
    }
}
