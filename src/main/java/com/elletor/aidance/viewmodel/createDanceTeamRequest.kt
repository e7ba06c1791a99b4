/*
 * Sends the creator's details, logo, team name, location and description to create a dance team,
 * returning the awaited reply as a Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

internal suspend inline fun createDanceTeamRequest(
    creatorIdCard: String,
    creatorName: String,
    creatorPhone: String,
    logoResource: String,
    teamName: String,
    latitude: Double,
    longitude: Double,
    description: String,
): Result<BaseBean<Any>> {
    val await = RequestRepository.createDanceTeam(
        creatorIdCard, creatorName, creatorPhone,
        logoResource, teamName, latitude, longitude,
        description = description,
    ).toAwait<BaseBean<Any>>()
    // Only the await runs inside runCatching, so an exception thrown while awaiting becomes
    // Result.failure.
    return runCatching {
        await.await()
    }
}
