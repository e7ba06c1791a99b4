/*
 * Turns an HTTP response body into an object of the requested type with Gson, closing the body
 * after it is read; instances come only from create.
 */
package com.elletor.common.base

import com.google.gson.Gson
import okhttp3.ResponseBody
import rxhttp.wrapper.callback.IConverter
import java.io.IOException
import java.lang.reflect.Type

/**
 * Reads response bodies as JSON with the given Gson.
 */
class GsonConverterNew private constructor(private val gson: Gson) : IConverter {

    /**
     * A null parse result, as Gson gives for empty body text, becomes an IOException instead of a
     * null T.
     */
    override fun <T> convert(body: ResponseBody, type: Type, needDecodeResult: Boolean): T =
        body.use { gson.fromJson<T>(it.string(), type) } ?: throw IOException("empty body for $type")

    companion object {
        fun create(gson: Gson): GsonConverterNew = GsonConverterNew(gson)
    }
}
