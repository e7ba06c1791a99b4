package com.elletor.aidance.ui.ac

import com.elletor.aidance.utils.PoseLandmarkerHelper
import com.elletor.common.base.BaseVM

/**
 * Keeps the pose landmarker's settings while its fragment is paused.
 */
class CameraViewModel : BaseVM() {
    private var minPoseDetectionConfidence = 0.5f
    private var minPoseTrackingConfidence = 0.5f
    private var minPosePresenceConfidence = 0.5f
    private var delegate = 0

    fun getCurrentMinPoseDetectionConfidence() = minPoseDetectionConfidence
    fun getCurrentMinPoseTrackingConfidence() = minPoseTrackingConfidence
    fun getCurrentMinPosePresenceConfidence() = minPosePresenceConfidence
    fun getCurrentDelegate() = delegate
    fun getCurrentModel() = PoseLandmarkerHelper.MODEL_POSE_LANDMARKER_FULL

    fun setMinPoseDetectionConfidence(value: Float) { minPoseDetectionConfidence = value }
    fun setMinPoseTrackingConfidence(value: Float) { minPoseTrackingConfidence = value }
    fun setMinPosePresenceConfidence(value: Float) { minPosePresenceConfidence = value }
    fun setDelegate(value: Int) { delegate = value }
}
