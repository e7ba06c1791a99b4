/*
 * Stores pose frames as fixed-size little-endian records appended to a binary file, keeps an
 * in-memory map from timestamp to byte offset, and appends each frame to a comma-separated text
 * log. saveFrame serializes a frame under the lock, appends it at the channel's end and records
 * its offset. Range queries look up the first and last indexed offsets, memory-map the span
 * between them and parse each record in it. The index is read from disk at construction and
 * written back only in close, which also flushes and closes the channel.
 */
package com.elletor.aidance.pose

import android.content.Context
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.util.TreeMap

class PoseDataManager(
    private val context: Context,
    val fileName: String
) : Closeable {

    companion object {
        /**
         * Each record is fixed size: an 8-byte timestamp plus 33 landmarks × 4 floats × 4 bytes =
         * 536.
         */
        const val frameSizeBytes = 536L
    }

    private val sdFile: String by lazy {
        // Uses the app's external files directory, or falls back to internal storage when that is
        // unavailable.
        context.getExternalFilesDir(null)?.absolutePath ?: context.filesDir.absolutePath
    }

    // 文件管理
    private val binFile: File by lazy { File(sdFile, "$fileName.bin") }
    private val indexFile: File by lazy { File(sdFile, "$fileName.idx") }
    private val txtFile: File by lazy { File(sdFile, "$fileName.txt") }

    private val binChannel: FileChannel by lazy {
        RandomAccessFile(binFile, "rw").channel
    }

    /**
     * Ascending timestamp keys allow ceiling and floor lookups; a repeated timestamp replaces the
     * offset stored earlier.
     */
    private val indexMap: TreeMap<Long, Long> = TreeMap()
    private val writeLock = Any()

    init {
        loadIndex()
    }

    fun saveFrame(timestampMs: Long, landmarks: List<NormalizedLandmark>) {
        // Exactly 33 landmarks keep every record at frameSizeBytes, which offsets and parsing
        // depend on.
        require(landmarks.size == 33) { "必须包含33个关键点".toString() }

        synchronized(writeLock) {
            val bin = serializeFrame(timestampMs, landmarks)
            // Appending at the current size makes the offset a multiple of 536, so the third frame
            // starts at 1072.
            val writeStartPos = binChannel.size()
            binChannel.write(bin, writeStartPos)
            indexMap[timestampMs] = writeStartPos
            logToTxt(timestampMs, landmarks)
        }
    }

    fun queryFrames(startMs: Long, endMs: Long, maxDeltaMs: Long = 5): List<PoseFrame> {
        // The lookup is widened by maxDeltaMs, then results are cut back to the exact range; for
        // 100..200 with the default, keys 95..205 are searched.
        return findFramesInRange(startMs - maxDeltaMs, endMs + maxDeltaMs)
            .filter { it.timestamp in startMs..endMs }
    }

    fun clearAll() {
        synchronized(writeLock) {
            // Truncating rather than deleting keeps the open channel valid for later writes.
            binChannel.truncate(0)
            indexFile.delete()
            txtFile.delete()
            indexMap.clear()
        }
    }

    // --- 私有方法 ---
    private fun writeHeader() {
        val header = "POSE_V1".toByteArray()
        binChannel.write(ByteBuffer.wrap(header))
    }

    private fun serializeFrame(timestamp: Long, landmarks: List<NormalizedLandmark>): ByteBuffer {
        // 8 timestamp bytes plus 33 × 16 landmark bytes fill the buffer exactly.
        return ByteBuffer.allocate(frameSizeBytes.toInt())
            .order(ByteOrder.LITTLE_ENDIAN).apply {
            putLong(timestamp)
            landmarks.forEach {
                putFloat(it.x())
                putFloat(it.y())
                putFloat(it.z())
                // Optional.get throws if a landmark has no visibility value.
                putFloat(it.visibility().get()) // 专门存储可见度
            }
            // Flipping resets the position to zero so the whole record is written.
            flip()
        }
    }

    private fun logToTxt(timestamp: Long, landmarks: List<NormalizedLandmark>) {
        if (!txtFile.exists()) {
            txtFile.createNewFile()
        }
        FileWriter(txtFile, true).use { writer ->
            writer.append(timestamp.toString())
            landmarks.forEach { landmark ->
                writer.append(
                    ",${landmark.x()},${landmark.y()},${landmark.z()},${landmark.visibility().get()}"
                )
            }
            writer.append("\n")
        }
    }

    private fun findFramesInRange(start: Long, end: Long): List<PoseFrame> = synchronized(writeLock) {
        // Null from either lookup means no frame falls on that side of the range.
        val startKey = indexMap.ceilingKey(start) ?: return emptyList()
        val endKey = indexMap.floorKey(end) ?: return emptyList()
        val startPos = indexMap[startKey]!!
        val endPos = indexMap[endKey]!!
        // Adding one record size covers the last frame; offsets 0 and 1072 map 1608 bytes, three
        // frames.
        return loadFrames(startPos, endPos + frameSizeBytes)
    }

    private fun loadFrames(start: Long, end: Long): List<PoseFrame> {
        return binChannel?.map(FileChannel.MapMode.READ_ONLY, start, end - start)
            ?.let { buffer ->
                buffer.order(ByteOrder.LITTLE_ENDIAN)
                // Parsing stops when the mapped bytes run out.
                generateSequence { if (buffer.hasRemaining()) parseFrame(buffer) else null }
                    .toList()
            } ?: emptyList()
    }

    private fun parseFrame(buffer: ByteBuffer): PoseFrame {
        val ts = buffer.long
        val landmarks = (0..<33).map {
            Landmark(
                x = buffer.float,
                y = buffer.float,
                z = buffer.float,
                visibility = buffer.float // 对应 PoseDataManager 写入的值
            )
        }
        return PoseFrame(ts, landmarks)
    }

    // --- 索引管理 ---
    private fun loadIndex() {
        if (!indexFile.exists()) return
        // Each entry is two longs, 16 bytes, read until the stream reports nothing left.
        DataInputStream(FileInputStream(indexFile)).use { dis ->
            while (dis.available() > 0) {
                val ts = dis.readLong()
                val pos = dis.readLong()
                indexMap[ts] = pos
            }
        }
    }

    override fun close() {
        synchronized(writeLock) {
            // The index file is overwritten entirely, in ascending timestamp order.
            DataOutputStream(FileOutputStream(indexFile)).use { dos ->
                indexMap.forEach { (ts, pos) ->
                    dos.writeLong(ts)
                    dos.writeLong(pos)
                }
            }
            // Forces file content and metadata to storage before closing.
            binChannel.force(true)
            binChannel.close()
        }
    }
}
