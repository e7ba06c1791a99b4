/*
 * Copies a pose recording out of assets, or takes a downloaded file, and keeps an index file
 * beside it that maps each timestamp to a byte offset. It answers time-range queries by
 * memory-mapping the matching frame bytes. Each load call first sets indexFileName. It then
 * reloads the saved index if that index matches the bin's length and its first and last
 * timestamps; otherwise it rebuilds the index by scanning the bin. Last, it opens the read
 * channel. Queries use indexMap and binChannel, so a load must finish first. The bin holds fixed
 * 536-byte little-endian frames, and the index file holds big-endian timestamp/offset long pairs.
 */
package com.elletor.aidance.pose

import android.content.Context
import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.util.TreeMap

class ServerPoseLoader(context: Context) : Closeable{
    private val context = context.applicationContext
    /**
     * Falls back to internal storage when getExternalFilesDir returns null, for example when
     * external storage is unavailable.
     */
    private val sdFile: String by lazy {
        context.getExternalFilesDir(null)?.absolutePath ?: context.filesDir.absolutePath
    }
    /**
     * This path is lazy, so it is fixed at first access; indexFileName must be set before then,
     * and both load methods set it first.
     */
    private val localIndexFile by lazy {
        File(sdFile + File.separator + "$indexFileName.idx")
    }
    private val localBinFile by lazy {
        File(sdFile + File.separator + indexFileName)
    }
    /**
     * Maps each timestamp to the byte offset of its frame in the bin; the map is sorted so
     * ceilingKey and floorKey can bound a range.
     */
    private val indexMap = TreeMap<Long, Long>()
    private var binChannel: FileChannel? = null
    private var indexFileName: String = ""

    fun loadFromAssets(assetFileName: String) {
        indexFileName = assetFileName.substringBeforeLast(".")
        // Re-copies the asset only when the local copy is missing or its MD5 differs, so an
        // unchanged asset is not rewritten on each load.
        if(!localBinFile.exists() || !isMd5Valid(assetFileName)){
            context.assets.open(assetFileName).use { input ->
                localBinFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        }

        if (!tryLoadExistingIndex(localBinFile)) {
            buildIndexFromBin(localBinFile)
        }
        openBinChannel(localBinFile)
    }

    /**
     * The server file is read where it is; only its index is stored under sdFile, named after the
     * file without its extension.
     */
    fun loadFromServer(binFile: File){
        indexFileName = binFile.name.substringBeforeLast(".")
        if(!tryLoadExistingIndex(binFile)){
            buildIndexFromBin(binFile)
        }
        openBinChannel(binFile)
    }

    private fun isMd5Valid(assetFileName: String): Boolean {
        // Hashes both sources in full and compares the lowercase hex strings.
        return calculateAssetMd5(assetFileName) == calculateFileMd5(localBinFile)
    }

    private fun calculateAssetMd5(assetFileName: String): String {
        val digest = MessageDigest.getInstance("MD5")

        context.assets.open(assetFileName).use { inputStream ->
            val buffer = ByteArray(8192)

            var bytesRead: Int
            // read returns -1 at end of stream, which ends the loop.
            while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                digest.update(buffer, 0, bytesRead)
            }
        }

        val md5Bytes = digest.digest()
        return md5Bytes.joinToString("") { "%02x".format(it) }
    }

    private fun calculateFileMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")

        file.inputStream().use { inputStream ->
            val buffer = ByteArray(8192)

            var bytesRead: Int
            while (inputStream.read(buffer).also { bytesRead = it } >= 0) {
                digest.update(buffer, 0, bytesRead)
            }
        }

        val md5Bytes = digest.digest()
        return md5Bytes.joinToString("") { "%02x".format(it) }
    }

    /**
     * Example: startMs 1000, endMs 2000 and maxDeltaMs 50 locate frames in 950..2050, then the
     * filter keeps only timestamps 1000..2000, so the margin only widens the mapped span.
     */
    fun queryFrames(
        startMs: Long,
        endMs: Long,
        maxDeltaMs: Long = 50
    ): List<PoseFrame> {
        val rawFrames = locateFrames(startMs - maxDeltaMs, endMs + maxDeltaMs)
        return rawFrames.filter { it.timestamp in startMs..endMs }
    }

    private fun tryLoadExistingIndex(binFile: File): Boolean {
        if (!localIndexFile.exists()) return false

        val timestamps = mutableListOf<Long>()
        DataInputStream(FileInputStream(localIndexFile)).use { stream ->
            while (stream.available() > 0) {
                val timestamp = stream.readLong()
                val position = stream.readLong()
                indexMap[timestamp] = position
                timestamps.add(timestamp)
            }
        }

        if (indexMap.isEmpty()) return false

        return verifyIndexQuick(binFile, timestamps)
    }

    private fun verifyIndexQuick(
        binFile: File,
        indexTimestamps: List<Long>
    ): Boolean {
        // Example: 100 index entries require a bin of exactly 53,600 bytes; any other size means
        // the index belongs to a different bin.
        if (binFile.length() != indexTimestamps.size * FRAME_SIZE_BYTES) return false

        RandomAccessFile(binFile, "r").use { raFile ->
            // 验证首帧
            val firstFrame = ByteBuffer.allocate(Long.SIZE_BYTES)
                .order(ByteOrder.LITTLE_ENDIAN)
            // The channel reads from the RandomAccessFile's pointer, which is 0 here, so this is
            // the first frame's timestamp; the seek below moves that same pointer.
            raFile.channel.read(firstFrame)
            firstFrame.flip()
            // The index list is in ascending timestamp order, so this expects the bin's first
            // frame to carry the smallest timestamp and its last frame the largest.
            if (firstFrame.long != indexTimestamps.first()) return false

            // 验证末帧
            raFile.seek(binFile.length() - FRAME_SIZE_BYTES)
            val lastFrame = ByteBuffer.allocate(Long.SIZE_BYTES)
                .order(ByteOrder.LITTLE_ENDIAN)
            raFile.channel.read(lastFrame)
            lastFrame.flip()
            if (lastFrame.long != indexTimestamps.last()) return false
        }
        return true
    }

    private fun buildIndexFromBin(binFile: File) {
        indexMap.clear()
        var fileOffset = 0L

        RandomAccessFile(binFile, "r").use { raFile ->
            while (raFile.filePointer < raFile.length()) {
                val timestampBuffer = ByteBuffer.allocate(Long.SIZE_BYTES)
                    .order(ByteOrder.LITTLE_ENDIAN)
                raFile.channel.read(timestampBuffer)
                timestampBuffer.flip()

                val timestamp = timestampBuffer.long
                // If a timestamp repeats, only the last offset seen for it is kept.
                indexMap[timestamp] = fileOffset

                fileOffset += FRAME_SIZE_BYTES
                // Skips the landmark payload and jumps to the start of the next frame.
                raFile.seek(fileOffset)
            }
        }

        // Writes the pairs in sorted order so tryLoadExistingIndex can reload them without
        // rescanning the bin.
        DataOutputStream(FileOutputStream(localIndexFile)).use { stream ->
            indexMap.forEach { (timestamp, position) ->
                stream.writeLong(timestamp)
                stream.writeLong(position)
            }
        }
    }

    private fun openBinChannel(binFile: File) {
        binChannel?.close()
        binChannel = RandomAccessFile(binFile, "r").channel
    }

    private fun locateFrames(start: Long, end: Long): List<PoseFrame> {
        // Example: frames at 0, 33 and 66 ms sit at offsets 0, 536 and 1072; a range of 10..70
        // gives keys 33 and 66, at positions 536 and 1072.
        val startKey = indexMap.ceilingKey(start) ?: return emptyList()
        val endKey = indexMap.floorKey(end) ?: return emptyList()

        val startPos = indexMap[startKey]!!
        val endPos = indexMap[endKey]!!

        // Adding one frame size includes the end frame, so the example maps 536..1608, which is
        // two frames; this relies on offsets rising with timestamps so the span is contiguous.
        return readFrames(startPos, endPos + FRAME_SIZE_BYTES)
    }

    private fun readFrames(startPos: Long, endPos: Long): List<PoseFrame> {
        // Returns an empty list until a load method has opened the channel.
        val channel = binChannel ?: return emptyList()

        val mappedBuffer = channel.map(
            FileChannel.MapMode.READ_ONLY,
            startPos,
            endPos - startPos
        ).order(ByteOrder.LITTLE_ENDIAN)

        return ArrayList<PoseFrame>().apply {
            // The mapped length is a whole number of frames, so each readNextFrame call consumes
            // exactly 536 bytes until the buffer is empty.
            while (mappedBuffer.hasRemaining()) {
                add(readNextFrame(mappedBuffer))
            }
        }
    }

    private fun readNextFrame(buffer: ByteBuffer): PoseFrame {
        val timestamp = buffer.long
        // Reads 33 landmarks, each made of four floats in the order x, y, z, visibility.
        val landmarks = ArrayList<Landmark>(33).apply {
            repeat(33) {
                add(
                    Landmark(
                        x = buffer.float,
                        y = buffer.float,
                        z = buffer.float,
                        visibility = buffer.float
                    )
                )
            }
        }
        return PoseFrame(timestamp, landmarks)
    }

    override fun close() {
        binChannel?.close()
    }

    fun clearCache() {
        localIndexFile.delete()
        localBinFile.delete()
        indexMap.clear()
    }

    companion object {
        /**
         * An 8-byte timestamp plus 33 landmarks × 4 floats × 4 bytes.
         */
        const val FRAME_SIZE_BYTES = 8 + 33 * 4 * 4L // 536字节
    }
}
