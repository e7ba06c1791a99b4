package com.elletor.common.utils.timer

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/**
 * Ticks on the main thread every [period] [unit], after [initialDelay], from [start] to [end]:
 * counting down when start is above end, up otherwise. finish runs after the tick of [end].
 */
class Interval(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long = 0,
    private val initialDelay: Long = 0
) {
    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()
    private val finishers = mutableListOf<Interval.(Long) -> Unit>()
    private var count = start

    private val tick = object : Runnable {
        override fun run() {
            subscribers.forEach { it(count) }
            if (count == end) {
                finishers.forEach { it(count) }
                return
            }
            count += if (start > end) -1 else 1
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval = apply { subscribers.add(block) }

    fun finish(block: Interval.(Long) -> Unit): Interval = apply { finishers.add(block) }

    fun start(): Interval = apply {
        handler.removeCallbacks(tick)
        count = start
        handler.postDelayed(tick, unit.toMillis(initialDelay))
    }
}
