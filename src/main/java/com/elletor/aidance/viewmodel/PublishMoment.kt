/*
 * Publishes a post with text and media for a team, returning the parsed reply wrapped in Result.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

/**
 * 发表动态
 */
suspend fun publishMoment(teamId: Int, content: String, mediaType: Int, mediaUrls: String): Result<BaseBean<Any>> {
    // All media URLs travel as one String, passed on as given.
    return runCatching { RequestRepository.publishMoment(teamId, content, mediaType, mediaUrls).toAwait<BaseBean<Any>>().await() }
}
