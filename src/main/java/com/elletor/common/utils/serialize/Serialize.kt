package com.elletor.common.utils.serialize

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

private val gson = Gson()

/**
 * Stores each value as JSON in the default MMKV under its key.
 */
fun serialize(vararg pairs: Pair<String, Any?>) {
    val mmkv = MMKV.defaultMMKV() ?: return
    pairs.forEach { (key, value) -> mmkv.serialize(key, value) }
}

fun MMKV.serialize(key: String, value: Any?) {
    encode(key, gson.toJson(value))
}

/**
 * The value stored under [key] read back as [clazz], or [default] when there is none.
 */
@Suppress("UNCHECKED_CAST")
fun <T> MMKV.deserialize(key: String, clazz: Class<T>, default: T? = null): T =
    (decodeString(key)?.let { gson.fromJson(it, clazz) } ?: default) as T
