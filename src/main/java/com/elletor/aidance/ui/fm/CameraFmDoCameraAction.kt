/*
 * Scores one camera pose-detection result against reference dance frames while the video plays. It
 * maps the camera timestamp onto the video position, stores the raw result and the converted
 * landmarks in the shared view model, and pulls the reference frames near that position from
 * serverPoseLoader. One of three scoring paths, picked by algorithmType, turns the camera pose and
 * the reference poses into a result. Each result is appended to scoreList and posted to scopeLive.
 */
package com.elletor.aidance.ui.fm

import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.pose.PoseComparator
import com.elletor.aidance.pose.PoseComparator2
import com.elletor.aidance.utils.DancePoseScoreCalculator
import com.elletor.aidance.utils.PoseScoreCalculator
import com.elletor.common.ext.logE
import com.elletor.common.ext.toFastJson
import kotlinx.coroutines.CoroutineScope

internal class CameraFmDoCameraAction(
    private val fm: CameraFm,
    private val postResult: PoseLandmarkerResult
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Frames that arrive while nothing is playing are dropped before any state is touched.
        if (!fm.mainVm.isPlaying) {
            return
        }
        // Position in the played video that matches this camera frame
        val time =
            postResult.timestampMs() - fm.mainVm.startPlayTime + fm.mainVm.playStartPosition
        fm.mainVm.mCameraPoseLandMarkerResultList.add(postResult)
        fm.mainVm.lastPoseLandMarkerResult = postResult
        time.logE("时间")
        val poseLandmarks = postResult.landmarks()
        // Every detected pose is flattened into one list, so with several people their landmarks
        // end up concatenated.
        val mCameraPoseList = poseLandmarks.flatten().map { landmark ->
            Landmark(
                landmark.x(),
                landmark.y(),
                landmark.z(),
                landmark.visibility().get()
            )
        }
        fm.mainVm.mCameraPoseList.add(mCameraPoseList)
        // The window is uneven: with time 13000, frames from 12900 to 13200 are requested.
        val mCurrentModels = fm.mainVm.serverPoseLoader.queryFrames(
            time - 100,
            time + 200,
            0L
        )
        // Without reference frames nothing is scored, but the camera pose has already been
        // recorded.
        if (mCurrentModels.isEmpty()) return
        mCurrentModels.map { it.timestamp }.logE("时间输出")
        val referencePoses = mCurrentModels.map { modelFrame ->
            val mCurrentModel = modelFrame.landmarks

            mCurrentModel[15].y.logE("手势左")
            mCurrentModel[16].y.logE("手势右")

            mCurrentModel
        }
        referencePoses.toFastJson().logE("样本数据库")
        // algorithmType 1 and 2 have their own paths, and any other value falls to the
        // PoseComparator2 path.
        if (fm.mainVm.algorithmType == 1) {
            val userPose = PoseComparator.preprocess(
                mCameraPoseList,
                when (fm.cameraFacing) {
                    // A cameraFacing of 0 passes true and any other value passes false.
                    0 -> true
                    else -> false
                }
            )
            // The user pose and every reference pose go through the same getCompareData transform
            // so that their float arrays can be compared.
            val data = fm.getCompareData(userPose).toFloatArray()
            val referenceData = referencePoses.map {
                fm.getCompareData(it)
            }.map {
                it.toFloatArray()
            }
            val processCurrentData = PoseScoreCalculator.processCurrentData(data, referenceData)
            processCurrentData.toFastJson().logE("评分系统")

            fm.mainVm.scoreList.add(processCurrentData)
            // postValue can be called from a background coroutine, and LiveData delivers the value
            // later on the main thread.
            fm.mainVm.scopeLive.postValue(processCurrentData)
        } else {
            if (fm.mainVm.algorithmType == 2) {
                val pair = DancePoseScoreCalculator.batchCompare(
                    mCameraPoseList,
                    referencePoses,
                    when (fm.cameraFacing) {
                        0 -> true
                        else -> false
                    }
                )
                pair.toFastJson().logE("评分系统")

                fm.mainVm.scoreList.add(pair)
                fm.mainVm.scopeLive.postValue(pair)
            } else {

                // On this path the flag is always false, whatever cameraFacing is.
                val scores = PoseComparator2.batchCompare(
                    mCameraPoseList,
                    referencePoses,
                    isFrontCamera1 = false
                )
                val pair =
                    scores.maxBy { it }.let { it to emptyList<String>() }
                pair.toFastJson().logE("评分系统")

                fm.mainVm.scoreList.add(pair)
                fm.mainVm.scopeLive.postValue(pair)
            }
        }
    }
}
