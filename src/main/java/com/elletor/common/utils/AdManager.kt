/*
 * Wraps the Sigmob WindAds SDK behind a lazily created singleton. getInstance builds one
 * AdManager, and the first caller's context is kept for the life of the process. initSdk
 * initializes the shared WindAds object with an id and key, logs the outcome, then starts it.
 * start starts it again, forwards the result to an optional StartListener, turns on SDK debug mode
 * and asks the SDK to request its permissions from the given activity.
 */
package com.elletor.common.utils

import android.app.Activity
import android.content.Context
import com.elletor.common.ext.logD
import com.elletor.common.ext.logE
import com.sigmob.windad.OnInitializationListener
import com.sigmob.windad.OnStartListener
import com.sigmob.windad.WindAdOptions
import com.sigmob.windad.WindAds

class AdManager(val context: Context) {

    fun initSdk() {
        val windAds = WindAds.sharedAds()
        val kWindAdOptions = WindAdOptions(
            "YOUR_APP_ID",
            "YOUR_APP_KEY")
        windAds.init(context, kWindAdOptions ,object :OnInitializationListener{
            override fun onInitializationSuccess() {
                "广告初始化成功".logD("onInitializationSuccess")
            }
            override fun onInitializationFail(error: String) {
                "广告初始化失败, error--$error".logE("onInitializationFail")
            }
        })

        // Start results here are received but not acted on; use start with a listener to observe
        // them.
        windAds.start(object :OnStartListener{
            override fun onStartSuccess() {

            }

            override fun onStartFail(error: String) {

            }
        })

    }

    /**
     * A null listener means start success and failure are dropped.
     */
    fun start(activity: Activity,mOnStartListener:StartListener? = null) {
        val ads = WindAds.sharedAds()
        ads.start(object :OnStartListener{
            override fun onStartSuccess() {
                mOnStartListener?.onStartSuccess()
            }

            override fun onStartFail(error: String) {
                mOnStartListener?.onStartFail(error)
            }
        })
        //调试广告
        ads.setDebugEnable(true);
        WindAds.requestPermission(activity)
    }

    interface StartListener {
        fun onStartSuccess()

        fun onStartFail(error: String)
    }


    companion object {
        @Volatile
        private var instance: AdManager? = null

        fun getInstance(context: Context): AdManager {
            // The outer check skips locking once created; the inner one stops two threads that
            // both passed it from each building an instance.
            if (instance == null) synchronized(AdManager::class.java) {
                if (instance == null) instance = AdManager(context)
            }
            // instance is non-null here because the block above assigned it whenever it was null.
            return instance!!
        }
    }
}
