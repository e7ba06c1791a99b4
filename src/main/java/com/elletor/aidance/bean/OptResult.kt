/*
 * Outcome of a batch operation on videos: success and failure counts, video ids and failure
 * reasons.
 */
package com.elletor.aidance.bean

data class OptResult(
    var failedCount: Int = 0,
    var failedVideoIds: MutableList<Int> = mutableListOf(),
    var failureReasons: MutableList<String> = mutableListOf(),
    var successCount: Int = 0,
    var successVideoIds: MutableList<Int> = mutableListOf(),
    var totalCount: Int = 0
)
