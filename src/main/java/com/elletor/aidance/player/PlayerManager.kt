/*
 * Keeps a pool of at most three ExoPlayer instances shared by video IDs. Two concurrent maps link
 * each video ID and its player in both directions, and a third remembers playback positions.
 * getPlayer hands out a player, recycling the oldest one once the pool is full after saving its
 * position. preparePlayer and the one-at-a-time preload queue load media built by
 * createMediaSource, reading through an 8 GiB LRU disk cache over OkHttp. A single shared instance
 * comes from getInstance; releaseAll and destroy tear players and cache down.
 */
package com.elletor.aidance.player

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.elletor.aidance.base.App
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Only getInstance creates it, and it keeps the application context so the singleton holds no
 * shorter-lived context.
 */
class PlayerManager private constructor(context: Context) {
    // 播放器实例管理
    private val context: Context = context.applicationContext
    /**
     * Players are kept in creation or recycle order: index 0 is the next to be recycled once three
     * exist. This list is locked only inside getPlayer.
     */
    private val playerPool = mutableListOf<ExoPlayer>()
    private val maxPlayerCount = 3
    /**
     * This map and playerVideoMap are inverse views. getPlayer writes both, and releasePlayer
     * removes from both.
     */
    private val videoPlayerMap = ConcurrentHashMap<String, ExoPlayer>()
    private val playerVideoMap = ConcurrentHashMap<ExoPlayer, String>()
    /**
     * Positions in ms per video ID. They outlive player recycling and releasePlayer, and
     * getProgress reads them with 0 as the default.
     */
    private val videoProgressMap = ConcurrentHashMap<String, Long>()
    // 预加载管理
    data class PreloadTask(
        val videoId: String,
        val url: String,
        var retryCount: Int = 0,
        var isPreloading: Boolean = false
    )
    /**
     * FIFO of pending preloads, where only the head task is ever loading. add, cancel and
     * startPreload lock preloadLock, and the player listener callbacks also remove from it.
     */
    private val preloadQueue = mutableListOf<PreloadTask>()
    private val preloadLock = Any()
    // 添加预加载进度监听
    interface PreloadListener {
        fun onPreloadStart(videoId: String)
        fun onPreloadProgress(videoId: String, progress: Float)
        fun onPreloadComplete(videoId: String)
        fun onPreloadError(videoId: String, error: Throwable)
    }

    private val preloadListeners = mutableListOf<PreloadListener>()
    /**
     * A STATE_ENDED or a player error retries the head task while retryCount is below 3. That
     * allows one first attempt plus three retries before onPreloadError.
     */
    private val maxRetryCount = 3  // 最大重试次数

    fun addPreloadListener(listener: PreloadListener) {
        preloadListeners.add(listener)
    }

    fun removePreloadListener(listener: PreloadListener) {
        preloadListeners.remove(listener)
    }

    // 配置
    private val playerCache: Cache
    private val dataSourceFactory: DataSource.Factory


    init {
        // 初始化缓存配置
        val cacheDir = File(context.cacheDir, "video_cache")
        val databaseProvider = StandaloneDatabaseProvider(context)
        // Least recently used spans are evicted once the cache passes 1024³ × 8 bytes. SimpleCache
        // locks its folder, so only one instance may exist at a time until destroy releases it.
        playerCache = SimpleCache(
            cacheDir,
            LeastRecentlyUsedCacheEvictor(1024L * 1024 * 1024 * 8), // 8GB
            databaseProvider
        )

        // 使用 OkHttp 创建 HTTP 数据源
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
        // Plain network source with 30 s timeouts; createMediaSource wraps it in the cache.
        dataSourceFactory = OkHttpDataSource.Factory(okHttpClient)
    }

    companion object {
        @Volatile
        private var instance: PlayerManager? = null

        fun getInstance(): PlayerManager {
            return instance ?: synchronized(this) {
                instance ?: PlayerManager(App.getInstance()).also { instance = it }
            }
        }
    }

    // 获取或创建播放器实例
    fun getPlayer(videoId: String): ExoPlayer {
        // 如果已经有这个视频的播放器，直接返回
        videoPlayerMap[videoId]?.let { return it }

        // 创建或复用播放器
        val player = synchronized(playerPool) {
            // Below three players a new one is built. Otherwise the head is recycled: its current
            // video's position is saved and its ID mapping dropped, then it is stopped, cleared
            // and moved to the tail. For example, pool [A, B, C] asked for a fourth ID recycles A
            // and becomes [B, C, A].
            if (playerPool.size < maxPlayerCount) {
                ExoPlayer.Builder(context).build().also {
                    playerPool.add(it)
                }
            } else {
                // 复用最老的播放器
                playerPool.removeAt(0).also { oldPlayer ->
                    // 保存旧播放器的进度
                    playerVideoMap[oldPlayer]?.let {
                        videoProgressMap[it] = oldPlayer.currentPosition
                        videoPlayerMap.remove(it)
                    }
                    oldPlayer.stop()
                    oldPlayer.clearMediaItems()
                    playerPool.add(oldPlayer)
                }
            }
        }

        // Registers both directions. Because of the early return above, repeat calls for the same
        // ID reuse its player without changing pool order.
        videoPlayerMap[videoId] = player
        playerVideoMap[player] = videoId
        return player
    }

    // 预准备播放器
    fun preparePlayer(videoId: String, url: String, position: Long = getProgress(videoId), playWhenReady: Boolean = false) {
        // position defaults to the saved progress, so a video whose player was recycled resumes
        // where it stopped.
        val player = getPlayer(videoId)
        val mediaSource = createMediaSource(url)
        player.setMediaSource(mediaSource)
        player.prepare()
        player.seekTo(position)
        if (playWhenReady) {
            player.play()
        }
    }

    // 添加预加载任务
    fun addPreloadTask(videoId: String, url: String) {
        synchronized(preloadLock) {
            // IDs already queued are ignored. Loading starts only when the queue goes from empty
            // to one task; otherwise the running chain reaches the new task after the ones ahead
            // of it.
            if (preloadQueue.none { it.videoId == videoId }) {
                preloadQueue.add(PreloadTask(videoId, url))
                if (preloadQueue.size == 1) {
                    startPreload()
                }
            }
        }
    }

    /**
     * 启动指定视频播放
     *
     * @param videoId 视频 ID
     */
    fun startPlayByID(videoId: String) {
        // This may recycle another player. It then pauses every other mapped player and plays
        // whatever media this player already holds, since no media is set here.
        val playerTar = getPlayer(videoId)
        videoPlayerMap.forEach { (key, value) ->
            if (key != videoId) {
                value.pause()
            }
        }
        playerTar.play()
    }

    private fun startPreload() {
        synchronized(preloadLock) {
            if (preloadQueue.isNotEmpty()) {
                val task = preloadQueue[0]
                // Keeps the same head task from being started twice.
                if (task.isPreloading) return

                task.isPreloading = true
                val player = getPlayer(task.videoId)

                // 通知预加载开始
                preloadListeners.forEach { it.onPreloadStart(task.videoId) }

                // 添加播放器监听器来监控缓冲进度
                player.addListener(object : Player.Listener {
                    // One listener is attached per attempt. It removes itself on READY or ENDED
                    // before the queue moves on.
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        when (playbackState) {
                            Player.STATE_BUFFERING -> {
                                // 计算缓冲百分比
                                val bufferedPercentage = player.bufferedPercentage
                                // bufferedPercentage 0–100 is reported as 0.0–1.0, so 45 becomes
                                // 0.45. It is sent only on entering BUFFERING.
                                val progress = bufferedPercentage / 100f

                                // 通知进度更新
                                preloadListeners.forEach {
                                    it.onPreloadProgress(task.videoId, progress)
                                }
                            }

                            Player.STATE_READY -> {
                                // runCatching tolerates a queue that was emptied meanwhile by
                                // cancelPreload or releaseAll.
                                runCatching { preloadQueue.removeAt(0) }
                                player.removeListener(this)
                                task.isPreloading = false
                                preloadListeners.forEach { it.onPreloadComplete(task.videoId) }

                                // 继续下一个预加载任务
                                if (preloadQueue.isNotEmpty()) {
                                    startPreload()
                                }
                            }

                            Player.STATE_ENDED -> {
                                // retryCount lives on the task object, which stays at the queue
                                // head across retries.
                                if (task.retryCount < maxRetryCount) {
                                    // 重试预加载
                                    task.retryCount++
                                    task.isPreloading = false
                                    player.removeListener(this)
                                    startPreload()
                                } else {
                                    // 达到最大重试次数，放弃当前任务
                                    preloadQueue.removeAt(0)
                                    task.isPreloading = false
                                    player.removeListener(this)
                                    preloadListeners.forEach {
                                        it.onPreloadError(task.videoId, Exception("Preload failed after $maxRetryCount retries"))
                                    }

                                    // 继续下一个预加载任务
                                    if (preloadQueue.isNotEmpty()) {
                                        startPreload()
                                    }
                                }
                            }
                        }
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        // Errors take the same retry and give-up path as STATE_ENDED.
                        onPlaybackStateChanged(Player.STATE_ENDED)
                    }
                })

                // The task's player is prepared without play(), so it only buffers; reaching READY
                // finishes the task.
                val mediaSource = createMediaSource(task.url)
                player.setMediaSource(mediaSource)
                player.prepare()
            }
        }
    }

    // 取消预加载
    fun cancelPreload(videoId: String) {
        // Removes queued tasks with this ID. A listener already attached to a player is left in
        // place.
        synchronized(preloadLock) {
            preloadQueue.removeAll { it.videoId == videoId }
        }
    }

    private fun createMediaSource(url: String): MediaSource {
        val mediaItem = MediaItem.fromUri(url)
        // FLAG_IGNORE_CACHE_ON_ERROR makes a cache read error fall back to the network for the
        // rest of that request.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(playerCache)
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
        // HLS is chosen only by a .m3u8 suffix, so a URL with a query string after it takes the
        // progressive path.
        return if (url.endsWith(".m3u8")) {
            HlsMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(mediaItem)
        } else {
            ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                .createMediaSource(mediaItem)
        }
    }

    // 进度管理
    fun saveProgress(videoId: String, position: Long) {
        videoProgressMap[videoId] = position
    }

    fun getProgress(videoId: String): Long {
        return videoProgressMap[videoId] ?: 0L
    }

    // 释放资源
    fun releasePlayer(videoId: String) {
        // Drops the mapping only. The player stays in playerPool with its media until getPlayer
        // recycles it.
        videoPlayerMap[videoId]?.let { player ->
            saveProgress(videoId, player.currentPosition)
            playerVideoMap.remove(player)
            videoPlayerMap.remove(videoId)
        }
    }

    /**
     * Saves every mapped position before clearing, so getProgress still answers after new players
     * are built.
     */
    fun releaseAll() {
        videoPlayerMap.forEach { (videoId, player) ->
            saveProgress(videoId, player.currentPosition)
        }
        videoPlayerMap.clear()
        playerVideoMap.clear()
        preloadQueue.clear()   // 清理预加载队列
        preloadListeners.clear() // 清理监听器
        // Released players cannot be reused, so the pool is emptied and getPlayer later builds new
        // ones.
        playerPool.forEach { it.release() }
        playerPool.clear()
    }

    /**
     * After this the cache is released and instance is null, so the next getInstance builds a
     * fresh manager and cache.
     */
    fun destroy() {
        releaseAll()
        playerCache.release()
        instance = null
    }
}
