package com.elletor.aidance.ui.ac

import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.utils.PoseLandmarkerHelper

/**
 * Flattens all detected poses of each result into one list; get() throws when visibility is
 * absent.
 */
fun toComparisonLandmarks(resultBundle: PoseLandmarkerHelper.ResultBundle): List<List<Landmark>> =
    resultBundle.results.map {
        it.landmarks().flatten().map {
            Landmark(it.x(), it.y(), it.z(), it.visibility().get())
        }
    }
