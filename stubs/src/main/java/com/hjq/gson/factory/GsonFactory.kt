// Stand-in for GsonFactory (not served here): one shared Gson.
package com.hjq.gson.factory

import com.google.gson.Gson

object GsonFactory {
    private val gson by lazy { Gson() }

    @JvmStatic
    fun getSingletonGson(): Gson = gson
}
