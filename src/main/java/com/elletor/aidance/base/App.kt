/*
 * Sets up the process at start: version fields, WxLoginUtils, the HTTP host and the singleton. It
 * also installs a crash handler that prints the trace, relaunches the launch activity in a fresh
 * task and ends the process.
 */
package com.elletor.aidance.base

import android.content.Intent
import com.elletor.aidance.utils.WxLoginUtils
import com.elletor.common.base.BaseApp
import com.elletor.common.http.HttpHost
import kotlin.system.exitProcess

class App : BaseApp() {

    override fun onCreate() {
        // Set before super.onCreate so the values are already in place when the base class's
        // onCreate runs.
        versionCode = 1
        versionName = "1.0"
        super.onCreate()

        WxLoginUtils.init(this)

        initUrl()


        // Assigned only after the setup calls above, so getInstance before this point throws
        // UninitializedPropertyAccessException.
        app = this

        olderHandler =
            Thread.getDefaultUncaughtExceptionHandler()

        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            e.printStackTrace()
            // 重启app
            restartApp()
            olderHandler.uncaughtException(t, e)
        }

    }

    //自定义一个重启应用的方法
    private fun restartApp() {
        //重启应用，得获取到发射器Intent
        val intent = packageManager.getLaunchIntentForPackage(packageName)
        //再清除下Activity会退栈
        intent?.run {
            // NEW_TASK is required because startActivity is called from the Application context
            // rather than an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        //重新运行程序
        startActivity(intent)
        //再关闭掉当前的应用进程
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }

    private lateinit var olderHandler: Thread.UncaughtExceptionHandler


    //初始化host
    private fun initUrl() {
        HttpHost.host = "https://server.example"
    }


    companion object {
        //全局唯一的app
        lateinit var app: App
            private set

        @JvmStatic
        fun getInstance(): App {
            return app
        }
    }
}
