// Stand-in for MMKV (its native library can't load on a desktop JVM): a key-value store, one properties file per ID under filesDir/mmkv, written on each change.
package com.tencent.mmkv

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.io.File
import java.util.Base64
import java.util.Properties

/**
 * Keeps each ID's values as strings in a Java properties file, which is rewritten through a .tmp
 * file after each change, in place of MMKV's memory-mapped native store.
 */
enum class MMKVLogLevel { LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone }

class MMKV private constructor(private var file: File) {
    private val props = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    private fun reopen(to: File) = synchronized(this) {
        file = to
        props.clear()
        if (to.exists()) to.inputStream().use { props.load(it) }
    }

    fun encode(key: String, value: Boolean) = put(key, value.toString())
    fun encode(key: String, value: Int) = put(key, value.toString())
    fun encode(key: String, value: Long) = put(key, value.toString())
    fun encode(key: String, value: Float) = put(key, value.toString())
    fun encode(key: String, value: Double) = put(key, value.toString())
    fun encode(key: String, value: String?) = put(key, value)
    fun encode(key: String, value: Set<String>?) = put(key, value?.let { Gson().toJson(it) })
    fun encode(key: String, value: ByteArray?) = put(key, value?.let { Base64.getEncoder().encodeToString(it) })
    fun encode(key: String, value: Parcelable?) = encode(key, value?.let {
        val p = Parcel.obtain()
        try { p.writeParcelable(it, 0); p.marshall() } finally { p.recycle() }
    })

    fun decodeBool(key: String, defaultValue: Boolean = false) = get(key)?.toBooleanStrictOrNull() ?: defaultValue
    fun decodeInt(key: String, defaultValue: Int = 0) = get(key)?.toIntOrNull() ?: defaultValue
    fun decodeLong(key: String, defaultValue: Long = 0L) = get(key)?.toLongOrNull() ?: defaultValue
    fun decodeFloat(key: String, defaultValue: Float = 0f) = get(key)?.toFloatOrNull() ?: defaultValue
    fun decodeDouble(key: String, defaultValue: Double = 0.0) = get(key)?.toDoubleOrNull() ?: defaultValue
    fun decodeString(key: String, defaultValue: String? = null): String? = get(key) ?: defaultValue
    fun decodeStringSet(key: String, defaultValue: Set<String>? = null): Set<String>? =
        get(key)?.let { Gson().fromJson(it, Array<String>::class.java).toSet() } ?: defaultValue
    fun decodeBytes(key: String, defaultValue: ByteArray? = null): ByteArray? =
        get(key)?.let { Base64.getDecoder().decode(it) } ?: defaultValue
    @Suppress("DEPRECATION")
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>, defaultValue: T? = null): T? =
        decodeBytes(key)?.let { bytes ->
            val p = Parcel.obtain()
            try {
                p.unmarshall(bytes, 0, bytes.size)
                p.setDataPosition(0)
                p.readParcelable<T>(tClass.classLoader)
            } finally { p.recycle() }
        } ?: defaultValue

    fun containsKey(key: String) = get(key) != null
    fun allKeys(): Array<String> = synchronized(this) { props.stringPropertyNames().toTypedArray() }
    fun removeValueForKey(key: String) { put(key, null) }
    fun removeValuesForKeys(keys: Array<String>) = synchronized(this) { keys.forEach { props.remove(it) }; save() }
    fun clearAll() = synchronized(this) { props.clear(); save() }

    private fun get(key: String): String? = synchronized(this) { props.getProperty(key) }

    private fun put(key: String, value: String?): Boolean = synchronized(this) {
        if (value == null) props.remove(key) else props.setProperty(key, value)
        save()
    }

    /**
     * The whole store is written out on each change, so a write costs more as the store grows,
     * unlike MMKV's appends to its mapped file.
     */
    private fun save(): Boolean {
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        tmp.outputStream().use { props.store(it, null) }
        return tmp.renameTo(file)
    }

    companion object {
        private var rootDir: File? = null
        private val instances = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context): String = initialize(context, MMKVLogLevel.LevelInfo)

        /** Returns the root dir; a new files dir (a new app) reopens the instances held on it. */
        @JvmStatic
        fun initialize(context: Context, logLevel: MMKVLogLevel): String = synchronized(instances) {
            // logLevel is ignored in this stub, whereas MMKV sets its native log level from it.
            val dir = File(context.filesDir, "mmkv")
            if (dir != rootDir) instances.forEach { (id, mmkv) -> mmkv.reopen(File(dir, id)) }
            rootDir = dir
            dir.absolutePath
        }

        @JvmStatic
        fun defaultMMKV(): MMKV? = mmkvWithID("mmkv.default")

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV? = synchronized(instances) {
            val dir = rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first.")
            instances.getOrPut(mmapID) { MMKV(File(dir, mmapID)) }
        }
    }
}
