/*
 * Plays one raw sound through a SoundPool while a background task ramps its playback rate toward a
 * target over a fixed duration, then reports completion on the main thread. loadAudio replaces the
 * single loaded sample. startPlaying queues a task on a one-thread executor that waits for the
 * load callback, starts the stream and eases the rate. stopPlaying halts the stream. A generation
 * counter lets a newer start make an older queued task give up, while isPlaying lets stopPlaying
 * end the running loop.
 */
package com.elletor.aidance.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import java.util.Collections
import java.util.concurrent.Executors

class DynamicAudioPlayer(val context: Context) {
    private val soundPool: SoundPool
    private var currentSoundId: Int = 0
    private var currentStreamId: Int = 0
    private var isPlaying: Boolean = false
    /**
     * The load-complete callback fills this set and the play task polls it from another thread,
     * which is why it is synchronized.
     */
    private val loadedSoundIds: MutableSet<Int> = Collections.synchronizedSet(HashSet<Int>())
    @Volatile
    private var playGeneration: Int = 0
    private val executor = Executors.newSingleThreadExecutor()
    private var rate = 1.0f
    private var targetRate = 2.0f
    private var duration: Long = (2 * 1000).toLong()

    // 播放完毕监听器接口
    interface OnPlaybackCompleteListener {
        fun onPlaybackComplete()
    }

    private var playbackCompleteListener: OnPlaybackCompleteListener? = null

    init {
        // 初始化SoundPool
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()

        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(3)
            .build()
        soundPool.setOnLoadCompleteListener { _, sampleId, _ -> loadedSoundIds.add(sampleId) }
    }

    // 设置播放完毕监听器
    fun setOnPlaybackCompleteListener(listener: OnPlaybackCompleteListener) {
        playbackCompleteListener = listener
    }

    // 加载音频文件
    fun loadAudio(context: Context, audioName: String): Boolean {
        // getIdentifier returns 0 when no raw resource has that name, so nothing is unloaded or
        // loaded in that case.
        val resId = context.resources.getIdentifier(audioName, "raw", context.packageName)
        if (resId == 0) return false

        if (currentSoundId != 0) {
            soundPool.unload(currentSoundId)
            loadedSoundIds.remove(currentSoundId)
        }
        currentSoundId = soundPool.load(context, resId, 1)
        return true
    }

    // 开始播放并动态调整速率
    fun startPlaying(audioName: String? = null, duration: Long = this.duration, targetRate: Float = this.targetRate) {
        if (audioName != null && !loadAudio(context, audioName)) return

        // A second start while a play is active is ignored, though its audioName may already have
        // replaced the loaded sample.
        if (isPlaying) return

        this.isPlaying = true
        this.rate = 1.0f
        this.targetRate = targetRate
        this.duration = duration

        // 开始播放
        val playId = ++playGeneration
        executor.submit {
            // This waits until the sample has finished loading, or until the play is stopped or
            // superseded.
            while (isPlaying && playId == playGeneration && currentSoundId !in loadedSoundIds) {
                Thread.sleep(10)
            }
            if (playId == playGeneration) currentStreamId = soundPool.play(currentSoundId, 1f, 1f, 1, 0, 1f)

            val startTime = System.currentTimeMillis()

            while (isPlaying && playId == playGeneration && System.currentTimeMillis() - startTime < duration) {
                // 调整播放速率
                rate += 0.005f * (targetRate - rate)
                soundPool.setRate(currentStreamId, rate)

                // 小延迟避免过度占用CPU
                Thread.sleep(10)
            }

            // 回到主线程触发播放完毕回调
            if (playId == playGeneration) {
                // The listener fires only when the loop ended by timeout while still playing, not
                // after an earlier stopPlaying.
                if (isPlaying) {
                    Handler(Looper.getMainLooper()).post {
                        playbackCompleteListener?.onPlaybackComplete()
                    }
                }
                stopPlaying()
            }
        }
    }

    // 停止播放
    fun stopPlaying() {
        isPlaying = false
        soundPool.stop(currentStreamId)
        currentStreamId = 0
    }

    // 释放资源
    fun release() {
        soundPool.release()
        executor.shutdownNow()
    }
}
