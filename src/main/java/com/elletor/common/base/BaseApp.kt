/*
 * Sets up process-wide services at application start and exposes the running instance through a
 * static accessor. onCreate stores the instance and registers activity lifecycle callbacks in
 * every process. Only in the main process does it go on to configure the HTTP client,
 * refresh-layout defaults, toasts, network monitoring and MMKV, and start the ad SDK when a stored
 * agreement flag is true. The network monitor started there is stopped in onTerminate, but only if
 * it was ever assigned.
 */
package com.elletor.common.base

import android.app.Application
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.Gravity
import com.blankj.utilcode.util.Utils
import com.hjq.gson.factory.GsonFactory
import com.hjq.toast.ToastStrategy
import com.hjq.toast.Toaster
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.elletor.common.utils.AdManager
import com.elletor.common.utils.NetworkMonitor
import com.elletor.common.utils.serialize.deserialize
import com.elletor.common.widgets.BlackMyToastStyle
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import okhttp3.OkHttpClient
import rxhttp.RxHttpPlugins
import java.util.concurrent.TimeUnit

/**
 * 全局对象，用于获取全局变量
 */
open class BaseApp : Application() {
    /**
     * Assigned only by initNetworkMonitor, which runs only in the main process, so reading it in
     * any other process throws.
     */
    lateinit var networkMonitor: NetworkMonitor
        private set

    var versionCode: Int = 0
    var versionName = ""
    /**
     * Defaults to "huawei"; subclasses may override it or set it through the protected setter.
     */
    open var channel = "huawei"
        protected set

    companion object {
        /**
         * Assigned in onCreate right after Utils.init, so getInstance and instance throw
         * UninitializedPropertyAccessException if read before onCreate runs.
         */
        lateinit var app: BaseApp
            private set

        @JvmStatic
        fun getInstance(): BaseApp {
            return app
        }
        /**
         * The JvmName lets Java callers use instance() alongside getInstance(); both return the
         * same object.
         */
        val instance: BaseApp @JvmName("instance") get() = app
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        app = this@BaseApp

        val lifecycleCallbacks = AppLifecycleCallbacks()
        // postValue lets the callback fire from any thread, and observers of appResume receive the
        // value on the main thread.
        lifecycleCallbacks.setAppActivice {
            LiveConstants.appResume.postValue(it)
        }
        registerActivityLifecycleCallbacks(lifecycleCallbacks)

        // 只在主进程中初始化
        if (currentProcessName(this)?.equals(packageName, true) == true) {
            initHttp()
            initRefresh()
            initToast()
            // 初始化网络监听器
            initNetworkMonitor()

            // 初始化mmkv
            MMKV.initialize(this, MMKVLogLevel.LevelError)
            // 如果已经隐私同意就需要直接初始化广告sdk
            val mmkv = MMKV.defaultMMKV()
                ?: throw IllegalStateException("MMKV.defaultMMKV() == null, handle == 0 ")
            // false is passed as the fallback, so the ad SDK is not started here unless the stored
            // flag reads true.
            if (mmkv.deserialize("isAgreement", Boolean::class.javaObjectType, false)) {
                // 直接在application中初始化广告
                AdManager.getInstance(this).initSdk()
            }
        }
    }

    protected fun initRefresh() {
        // These static defaults are set at startup so that every SmartRefreshLayout created later
        // uses them.
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            // 加载完成时滚动列表显示新的内容
            layout.setEnableScrollContentWhenLoaded(true)
            //开启越界阻尼下拉模式
            layout.setEnableOverScrollDrag(true)
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
            // 经典刷新脚布局
            ClassicsFooter(context).setAccentColor(Color.parseColor("#000000"))
        }
    }

    protected fun initHttp() {
        // Connect, read and write timeouts are all 30 seconds.
        val builder: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .build()
        // Every request built through RxHttp gets the three device headers below and is parsed
        // with the shared Gson singleton; debug logging is off.
        RxHttpPlugins.init(builder).setDebug(false)
            .setConverter(GsonConverterNew.create(GsonFactory.getSingletonGson()))
            .setOnParamAssembly {
                it.addHeader("source-terminal", "Android")
                it.addHeader("device-model", Build.MODEL)
                it.addHeader("os-version", Build.VERSION.RELEASE)
            }
    }

    protected open fun initToast() {
        Toaster.init(this, BlackMyToastStyle())
        Toaster.setGravity(Gravity.CENTER)
        Toaster.setStrategy(ToastStrategy(0))
    }

    override fun onTerminate() {
        super.onTerminate()
        // 停止网络监听
        if (::networkMonitor.isInitialized) {
            networkMonitor.stopMonitoring()
        }
    }

    /**
     * 初始化网络监听器
     */
    private fun initNetworkMonitor() {
        Log.d("BaseApp", "开始初始化网络监听器")
        networkMonitor = NetworkMonitor.getInstance(this)
        networkMonitor.startMonitoring()
        Log.d("BaseApp", "网络监听器初始化完成")
    }
}
