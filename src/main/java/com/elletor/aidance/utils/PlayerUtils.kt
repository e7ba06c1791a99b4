/*
 * Manages a bounded pool of ExoPlayer instances tied to video IDs, with a shared disk cache, an
 * OkHttp network source, one-at-a-time preloading and remembered playback positions. getPlayer
 * creates players until the pool holds 20, then recycles the oldest one, saving the position of
 * the video it held first. Two concurrent maps keep the video→player and player→video bindings in
 * step. preparePlayer and startPreload both get players from getPlayer and sources from
 * createMediaSource, so every source reads through the same SimpleCache. Preload tasks run from
 * the head of a queue, and each finished or abandoned task starts the next. getInstance returns
 * the single instance, and destroy releases the players and the cache and clears that instance.
 */
package com.elletor.aidance.utils

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.elletor.aidance.base.App
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@OptIn(UnstableApi::class)
class PlayerUtils private constructor(context: Context) {
    // 核心组件
    private val context = context.applicationContext
    /**
     * Index 0 is the player handed out longest ago; new and recycled players are both appended at
     * the tail. It is only mutated inside synchronized(playerPool) in getPlayer, and by
     * releaseAll.
     */
    private val playerPool = mutableListOf<ExoPlayer>()
    /**
     * When the pool is full, the 21st request for a player recycles index 0 instead of creating a
     * new one.
     */
    private val maxPlayerCount = 20

    // 缓存管理
    private val videoPlayerMap = ConcurrentHashMap<String, ExoPlayer>()  // 视频ID-播放器映射
    /**
     * Reverse lookup that lets getPlayer find which video a recycled player was showing, so it can
     * save that video's position.
     */
    private val playerVideoMap = ConcurrentHashMap<ExoPlayer, String>()  // 播放器-视频ID映射
    /**
     * Positions in milliseconds, taken from currentPosition. Filled by recycling, releasePlayer,
     * releaseAll and saveProgress; read by getProgress.
     */
    private val videoProgressMap = ConcurrentHashMap<String, Long>()     // 视频进度缓存

    // 预加载配置
    data class PreloadTask(
        val videoId: String,
        val url: String,
        var retryCount: Int = 0,
        var isPreloading: Boolean = false
    )
    /**
     * The task at index 0 is the one being preloaded; later tasks wait until it completes or
     * fails.
     */
    internal val preloadQueue = mutableListOf<PreloadTask>()
    private val preloadLock = Object()
    internal val preloadListeners = mutableListOf<PreloadListener>()
    /**
     * With 3, a task is attempted up to four times: the first try plus three retries (retryCount
     * 0→1→2→3), then it is dropped with an error.
     */
    internal val maxRetryCount = 3

    interface PreloadListener {
        fun onPreloadStart(videoId: String)
        fun onPreloadProgress(videoId: String, progress: Float)
        fun onPreloadComplete(videoId: String)
        fun onPreloadError(videoId: String, error: Throwable)
    }

    // 视频缓存与网络配置
    private val playerCache = SimpleCache(
        File(context.cacheDir, "video_cache_dir"),
        LeastRecentlyUsedCacheEvictor(8 * 1024 * 1024 * 1024L), // 8GB缓存
        StandaloneDatabaseProvider(context)
    )

    /**
     * All three OkHttp timeouts are 30 s. This factory is the upstream behind the cache in
     * createMediaSource.
     */
    private val dataSourceFactory: DataSource.Factory = run {
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        OkHttpDataSource.Factory(okHttpClient)
    }

    fun addPreloadListener(listener: PreloadListener) {
        preloadListeners.add(listener)
    }

    fun removePreloadListener(listener: PreloadListener) {
        preloadListeners.remove(listener)
    }

    /**
     * 获取播放器（自动管理播放器复用）
     */
    fun getPlayer(videoId: String): ExoPlayer {
        return synchronized(playerPool) {
            if (playerPool.size < maxPlayerCount) {
                // 创建新播放器
                ExoPlayer.Builder(context)
                    .build()
                    .also { playerPool.add(it) }
            } else {
                // 复用最久未使用的播放器
                playerPool.removeAt(0).also { player ->
                    // 保存进度
                    playerVideoMap[player]?.let {
                        // Saved before the player is rebound, so a later preparePlayer call for
                        // the old video can resume here through getProgress.
                        videoProgressMap[it] = player.currentPosition
                        videoPlayerMap.remove(it)
                    }
                    // 重置状态
                    player.stop()
                    // Stopping and clearing the media items makes the recycled player start empty
                    // for its new video.
                    player.clearMediaItems()
                    // 移到池尾，保留在池中以便统一释放
                    playerPool.add(player)
                }
            }
        }.also { player ->
            // 建立映射关系
            videoPlayerMap[videoId] = player
            // This binding is what startPlayByID and releasePlayer later look up.
            playerVideoMap[player] = videoId
        }
    }

    /**
     * 准备播放
     * @param videoId 视频唯一标识
     * @param url 视频地址
     * @param position 起始进度（如需从缓存中恢复进度，可传入 getProgress(videoId) 的结果）
     * @param isPlay 是否自动播放
     */
    fun preparePlayer(
        videoId: String,
        url: String,
        position: Long = getProgress(videoId),
        isPlay: Boolean = false
    ) {
        // The default position is evaluated at call time. seekTo runs after prepare so playback
        // begins at that offset.
        val player = getPlayer(videoId).also {
            it.setMediaSource(createMediaSource(url))
            it.prepare()
            it.seekTo(position)
            if (isPlay) it.play()
        }
    }

    /**
     * 添加预加载任务（自动排队处理）
     */
    fun addPreloadTask(videoId: String, url: String) {
        synchronized(preloadLock) {
            // A video ID that is already queued is ignored, so each ID is queued at most once.
            if (preloadQueue.any { it.videoId == videoId }) return
            val task = PreloadTask(videoId, url)
            preloadQueue.add(task)
            // Preloading is only started when the queue was empty. Otherwise the chain of
            // completed tasks reaches the new task in turn.
            if (preloadQueue.size == 1) startPreload()
        }
    }

    /**
     * If no player is bound to the video, getPlayer returns a new or recycled player with no media
     * set.
     */
    fun startPlayByID(videoId: String) {
        // The player already prepared for this videoId; getPlayer hands out a new or recycled one.
        val player = videoPlayerMap[videoId] ?: getPlayer(videoId)
        //将其他暂停
        videoPlayerMap.forEach { (id, pl) ->
            if (id != videoId) {
                // Only players that are currently bound in videoPlayerMap are paused.
                pl.pause()
            }
        }
        player.play()
    }

    private fun startPreload() {
        synchronized(preloadLock) {
            if (preloadQueue.isEmpty()) return
            val task = preloadQueue[0]
            // This guard stops a second call from starting the head task again while it is
            // running.
            if (task.isPreloading) return

            task.isPreloading = true
            // Preloading uses a pooled player, so it counts toward the 20-player limit and may
            // recycle the player of another video.
            val player = getPlayer(task.videoId)

                // 通知预加载开始
            preloadListeners.forEach { it.onPreloadStart(task.videoId) }
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    when (state) {
                        Player.STATE_BUFFERING -> {
                            // bufferedPercentage runs from 0 to 100, so 45 is reported as 0.45.
                            // Progress is sent only when the state changes to buffering.
                            val progress = player.bufferedPercentage / 100f
                            preloadListeners.forEach {
                                it.onPreloadProgress(task.videoId, progress)
                            }
                        }
                        Player.STATE_READY -> {
                            // runCatching absorbs the IndexOutOfBoundsException that removeAt(0)
                            // would throw if the queue is already empty.
                            runCatching { preloadQueue.removeAt(0) }
                            // Removing the listener stops this task's callbacks from firing after
                            // the player is reused for other media.
                            player.removeListener(this)
                            task.isPreloading = false
                            preloadListeners.forEach {
                                it.onPreloadComplete(task.videoId)
                            }
                            if (preloadQueue.isNotEmpty()) startPreload()
                        }
                        // Reaching the end state during preloading counts as a failed attempt.
                        Player.STATE_ENDED -> {
                            if (task.retryCount < maxRetryCount) {
                                task.retryCount++
                                task.isPreloading = false
                                player.removeListener(this)
                                // The task stays at the head with isPreloading false, so
                                // startPreload runs it again on a player from getPlayer.
                                startPreload()
                            } else {
                                preloadQueue.removeAt(0)
                                task.isPreloading = false
                                player.removeListener(this)
                                preloadListeners.forEach {
                                    it.onPreloadError(task.videoId, Exception("Preload failed after $maxRetryCount retries"))
                                }
                                if (preloadQueue.isNotEmpty()) startPreload()
                            }
                        }
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    // Errors share the retry path of the end state, so they use up the same
                    // retryCount.
                    onPlaybackStateChanged(Player.STATE_ENDED)
                }
            })
            // The source is set after the listener is attached, so the listener sees the first
            // state changes.
            player.setMediaSource(createMediaSource(task.url))
            player.prepare()
        }
    }


    fun cancelPreload(videoId: String) {
        synchronized(preloadLock) {
            // This also removes the head task if it matches, but the player that is loading it is
            // left running.
            preloadQueue.removeAll { it.videoId == videoId }
        }
    }

    /**
     * 创建带缓存的媒体源
     */
    private fun createMediaSource(url: String): MediaSource {
        val mediaItem = MediaItem.fromUri(url)
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(playerCache)
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        // HLS is chosen only by an exact, case-sensitive ".m3u8" ending. A URL with a query string
        // after the extension is handled as progressive media.
        return if (url.endsWith(".m3u8")) {
            HlsMediaSource.Factory(cacheDataSourceFactory).createMediaSource(mediaItem)
        } else {
            ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(mediaItem)
        }
    }

    /**
     * 保存视频进度
     */
    fun saveProgress(videoId: String, position: Long) {
        videoProgressMap[videoId] = position
    }

    /**
     * 获取视频进度
     */
    fun getProgress(videoId: String): Long {
        // Unknown videos start at 0.
        return videoProgressMap[videoId] ?: 0L
    }

    /**
     * 释放指定视频播放器（自动保存进度）
     */
    fun releasePlayer(videoId: String) {
        // The player is unbound but not stopped or released. It stays in the pool and can be
        // recycled later.
        videoPlayerMap[videoId]?.also { player ->
            saveProgress(videoId, player.currentPosition)
            playerVideoMap.remove(player)
            videoPlayerMap.remove(videoId)
        }
    }

    /**
     * 释放所有播放器
     */
    fun releaseAll() {
        // Positions are saved before the maps are cleared, so they survive unless destroy also
        // drops the instance.
        videoPlayerMap.forEach { (id, player) ->
            saveProgress(id, player.currentPosition)
        }
        videoPlayerMap.clear()
        playerVideoMap.clear()
        preloadQueue.clear()
        preloadListeners.clear()
        // The pool holds every player created, including unbound ones, so releasing the pool frees
        // all of them.
        playerPool.forEach { it.release() }
        playerPool.clear()
    }

    companion object {
        @Volatile private var instance: PlayerUtils? = null
        fun getInstance(): PlayerUtils {
            // Double-checked locking; @Volatile makes a published instance visible to other
            // threads.
            return instance ?: synchronized(this) {
                instance ?: PlayerUtils(App.getInstance()).also { instance = it }
            }
        }
    }

    fun destroy() {
        releaseAll()
        playerCache.release()
        // After this, the next getInstance call builds a new instance with a new cache.
        instance = null
    }
}
