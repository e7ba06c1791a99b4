/*
 * Holds the practice screen's state as public fields that other classes read and fill: pose lists,
 * camera results, scores, playback flags exposed as UnPeekLiveData, and a lazily created
 * ServerPoseLoader. videoCompare sends the collected poseFrameData as JSON and returns the outcome
 * as LiveData. startCountDown drives a TextView label and videoLeftTime once per second, and
 * onCleared stops any timer still running.
 */
package com.elletor.aidance.ui.ac

import android.graphics.Bitmap
import android.os.CountDownTimer
import android.widget.TextView
import androidx.camera.core.ImageProxy
import androidx.lifecycle.LiveData
import androidx.media3.common.Player
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult
import com.elletor.aidance.base.App
import com.elletor.aidance.pose.Landmark
import com.elletor.aidance.pose.PoseFrame
import com.elletor.aidance.pose.ServerPoseLoader
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.serialize.UnPeekLiveData
import rxhttp.toAwait
import rxhttp.wrapper.utils.GsonUtil

class MainVm:BaseVM() {
    //视频数据
    lateinit var localPose:List<List<Landmark>>
    var totalScore = 0.0
    var videoLength = 0L
    var startPlayTime = 0L//开始播放时间
    var windowSize = 0
    var rawId = 0
    var videoId = 0
    var assetsName = "xiatian.bin"
    var videoUrl = "" //统一行为小节服务器的视频地址
    var videoTitle = ""
    var cameraBit :Bitmap ?= null
    var lastPoseAlgorithmArray: FloatArray = floatArrayOf()
    var lastPoseLandMarkerResult: PoseLandmarkerResult ?= null
    val postList: MutableList<Pair<Long, List<Float>>> = mutableListOf()
    //视频控制
    val playVideo = UnPeekLiveData<Boolean>()
    val isReady = UnPeekLiveData<Boolean>()
    val autoPlay = UnPeekLiveData<Boolean>()
    val playEnd = UnPeekLiveData<Boolean>()
    val scoreList: MutableList<Pair<Float, List<String>>> = mutableListOf() //评分结果
    var player: Player?= null
    val serverPoseLoader: ServerPoseLoader by lazy { ServerPoseLoader(App.app) }
    var algorithmType = 1
    val mCameraPoseLandMarkerResultList:MutableList<PoseLandmarkerResult> = mutableListOf()
    var poseFrameData : MutableList<PoseFrame> = mutableListOf()
    val mCameraPoseList: MutableList<List<Landmark>> = mutableListOf()
    var playStartPosition = 0L
    var isUserImageProxy = false  //判断要使用的图片流是相机还是图片转成的图片流
    var imageProxy : ImageProxy?= null
    private var countdownTimer: CountDownTimer? = null
    val scopeLive = UnPeekLiveData<Pair<Float, List<String>>>()
    var videoLeftTime = 0L  //视频剩余时间
    val userPoseList: MutableList<List<Landmark>> = mutableListOf()
    val standardPoseList: MutableList<List<Landmark>> = mutableListOf()
    var isPlaying = false //主要记录用户当前是否再练习
    /**
     * Lets callers check localPose before reading it, since reading an unset lateinit property
     * throws UninitializedPropertyAccessException.
     */
    fun isInit(): Boolean {
        return ::localPose.isInitialized
    }
    fun videoCompare(): LiveData<Result<BaseBean<Any>>> {
        return emit {
            // poseFrameData is serialized when the block runs, not when videoCompare is called, so
            // frames added in between are included.
            val poseFile = GsonUtil.toJson(poseFrameData)
            val bodyInfo = RequestRepository.videoCompare(poseFile, 17).toAwait<BaseBean<Any>>()
            // runCatching turns a network or parse failure from await into Result.failure instead
            // of an exception.
            runCatching {
                bodyInfo.await()
            }
        }
    }


    fun startCountDown(textView: TextView, timeLeng :Long) {
        // Cancelling first leaves only one timer writing to the label; otherwise two timers would
        // overwrite each other's text.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(timeLeng, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Format your time and set to textView
                val seconds = millisUntilFinished / 1000
                textView.text = formatSecondsToTime(seconds)
                videoLeftTime = seconds
                // The label stays unclickable while counting and becomes clickable again in
                // onFinish.
                textView.isClickable = false
            }

            override fun onFinish() {
                // Dropping the reference on finish leaves nothing for a later cancel in
                // startCountDown or onCleared to stop.
                countdownTimer = null
                textView.isClickable = true
            }
        }.start()
    }
    /**
     * For example, 125 seconds gives 2 and 5, so "02:05"; minutes are not capped, so 6000 seconds
     * gives "100:00".
     */
    fun formatSecondsToTime(seconds: Long): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    override fun onCleared() {
        // Stops the timer so it no longer updates a TextView after the ViewModel is cleared.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onCleared()
    }
}
