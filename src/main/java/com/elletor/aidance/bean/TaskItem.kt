/*
 * Holds one task's schedule, progress toward a target and reward details as plain mutable
 * properties, with no logic of its own.
 */
package com.elletor.aidance.bean

/**
 * Every property has a default, so TaskItem() with no arguments gives false, zeros and empty
 * strings; as a data class, equals, hashCode and copy cover every property.
 */
data class TaskItem (
    var canClaimReward: Boolean = false,
    var completedTime: String = "",
    var endTime: String = "",
    var iconUrl: String = "",
    var priority: Int = 0,
    var progress: Int = 0,
    var progressPercent: Double = 0.0,
    var rewardAmount: Int = 0,
    var rewardClaimedTime: String = "",
    var rewardType: Int = 0,
    var startTime: String = "",
    var status: Int = 0,
    var statusDesc: String = "",
    var targetCount: Int = 0,
    var targetType: Int = 0,
    var targetTypeDesc: String = "",
    var taskDescription: String = "",
    var taskId: Int = 0,
    var taskName: String = "",
    var taskType: Int = 0,
    var taskTypeDesc: String = ""
)
