/*
 * Holds the pose landmarker's three confidence thresholds and its delegate index, starting at
 * PoseLandmarkerHelper's defaults and the CPU delegate, so the values outlive the fragment's view.
 * The gallery screen reads them when it builds a helper and writes them from its controls; the
 * model choice is fixed to the full landmarker and has no setter.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.utils.PoseLandmarkerHelper
import com.elletor.common.base.BaseVM

/**
 * Keeps the pose landmarker's settings while its fragment is paused.
 */
class CameraViewModel : BaseVM() {
    private var minPoseDetectionConfidence = PoseLandmarkerHelper.DEFAULT_POSE_DETECTION_CONFIDENCE
    private var minPoseTrackingConfidence = PoseLandmarkerHelper.DEFAULT_POSE_TRACKING_CONFIDENCE
    private var minPosePresenceConfidence = PoseLandmarkerHelper.DEFAULT_POSE_PRESENCE_CONFIDENCE
    private var delegate = PoseLandmarkerHelper.DELEGATE_CPU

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
