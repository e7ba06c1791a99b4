package com.elletor.aidance.pose

/**
 * 姿态关键点帧数据类
 * @param timestamp 时间戳（毫秒）
 * @param landmarks 33个关键点坐标
 */
data class PoseFrame(
    val timestamp: Long,
    val landmarks: List<Landmark>
)
