/*
 * Holds landmark names, a MediaPipe version and integer detection, tracking and complexity
 * settings.
 */
package com.elletor.aidance.bean

data class MetaData(
    var landmarkNames: List<String> = mutableListOf(),
    var mediapipeVersion: String = "",
    var minDetectionConfidence:Int = 0,
    var minTrackingConfidence:Int = 0,
    var modelComplexity:Int = 0,
)
