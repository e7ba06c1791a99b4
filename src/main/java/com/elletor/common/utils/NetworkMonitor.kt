/*
 * Watches whether the device has a usable network and shows one offline toast per outage. A single
 * process-wide instance holds the application context; startMonitoring registers a default-network
 * callback and then reads the current state. Callbacks flip isNetworkAvailable only when the state
 * changes, and post toast work to the main thread. hasShownOfflineToast limits the offline toast
 * to once until connectivity returns. isNetworkConnected and getNetworkType query the active
 * network directly and work whether or not monitoring is running.
 */
package com.elletor.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.hjq.toast.Toaster
import com.elletor.common.ext.logD

/**
 * 网络状态监听工具类
 */
class NetworkMonitor private constructor(private val context: Context) {

    /**
     * Set by startMonitoring; null before it runs, so unregistering in stopMonitoring does nothing
     * until then.
     */
    private var connectivityManager: ConnectivityManager? = null
    /**
     * Kept so stopMonitoring can unregister the same object; cleared afterwards.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * ConnectivityManager callbacks arrive off the main thread, so toast work is posted through
     * this handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts true, so the first change observed is a loss; checkInitialNetworkState then
     * overwrites it with the real state.
     */
    private var isNetworkAvailable = true
    /**
     * Cleared only in onNetworkConnected, so repeated loss reports during one outage show a single
     * toast.
     */
    private var hasShownOfflineToast = false

    // 使用单例模式确保全局唯一实例
    companion object {
        /**
         * Makes the assignment visible to threads that read instance outside the lock.
         */
        @Volatile
        private var instance: NetworkMonitor? = null

        /**
         * Double-checked locking: the second null check inside synchronized stops two racing
         * callers from creating two instances. The application context is stored so the singleton
         * does not keep an Activity alive.
         */
        fun getInstance(context: Context): NetworkMonitor {
            return instance ?: synchronized(this) {
                instance ?: NetworkMonitor(context.applicationContext).also { instance = it }
            }
        }
    }

    /**
     * 开始监听网络状态
     */
    fun startMonitoring() {
        logD("开始监听网络状态", "startMonitoring")
        
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                onNetworkConnected()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                onNetworkDisconnected()
            }

            // Requires both INTERNET and VALIDATED. For example, a Wi-Fi network that is connected
            // but not validated counts as disconnected here.
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                val hasInternet = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

                // The current flag is compared first, so handlers run only on a real change.
                if (hasInternet && !isNetworkAvailable) {
                    onNetworkConnected()
                } else if (!hasInternet && isNetworkAvailable) {
                    onNetworkDisconnected()
                }
            }
        }

        // 注册网络回调
        networkCallback?.let { callback ->
            connectivityManager?.registerDefaultNetworkCallback(callback)
        }

        // 检查初始网络状态
        checkInitialNetworkState()
    }

    /**
     * 停止监听网络状态
     */
    fun stopMonitoring() {
        networkCallback?.let { callback ->
            try {
                // Unregistering a callback the system does not know throws; the catch keeps
                // stopMonitoring from failing in that case.
                connectivityManager?.unregisterNetworkCallback(callback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        networkCallback = null
    }

    /**
     * 检查初始网络状态
     */
    private fun checkInitialNetworkState() {
        // Uses the transport-only check, which does not require VALIDATED, unlike
        // onCapabilitiesChanged.
        isNetworkAvailable = isNetworkConnected()
        logD("初始网络状态检查: isNetworkAvailable=$isNetworkAvailable", "checkInitialNetworkState")
        // When the device is offline at start, the toast is posted directly without going through
        // onNetworkDisconnected.
        if (!isNetworkAvailable) {
            logD("初始状态无网络，显示断网提示")
            // 初始状态无网络，直接显示断网提示
            mainHandler.post {
                showOfflineToast()
            }
        }
    }

    /**
     * 网络连接恢复
     */
    private fun onNetworkConnected() {
        logD("onNetworkConnected: 当前状态=$isNetworkAvailable", "onNetworkConnected")
        // Acts only on an offline-to-online change. Resetting the flag lets the next outage show
        // the offline toast again.
        if (!isNetworkAvailable) {
            isNetworkAvailable = true
            hasShownOfflineToast = false

            mainHandler.post {
                showOnlineToast()
            }
        }
    }

    /**
     * 网络连接断开
     */
    private fun onNetworkDisconnected() {
        logD("onNetworkDisconnected: 当前状态=$isNetworkAvailable", "onNetworkDisconnected")
        // Acts only on an online-to-offline change, so duplicate onLost and capability reports are
        // ignored.
        if (isNetworkAvailable) {
            isNetworkAvailable = false
            logD("网络已断开，准备显示toast")
            mainHandler.post {
                showOfflineToast()
            }
        }
    }

    /**
     * 显示断网toast
     */
    private fun showOfflineToast() {
        logD("showOfflineToast: hasShownOfflineToast=$hasShownOfflineToast")
        // The flag is set before showing, so any later post in the same outage does nothing.
        // Exceptions from Toaster are swallowed.
        if (!hasShownOfflineToast) {
            hasShownOfflineToast = true
            try {
                Toaster.show("当前无网络连接，请检查网络设置")
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 显示联网toast
     */
    private fun showOnlineToast() {
    }

    /**
     * 检查当前网络状态
     */
    fun isNetworkConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or its capabilities are unavailable.
        val network = connectivityManager.activeNetwork ?: return false

        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false

        // True for Wi-Fi, cellular or Ethernet transports regardless of validation; any other
        // transport gives false.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    }

    /**
     * 获取网络类型
     */
    fun getNetworkType(): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return "无网络"

        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return "无网络"

        // The first match wins, so a network reporting both Wi-Fi and cellular returns "WiFi". The
        // labels mean no network, mobile data, Ethernet and unknown.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "移动数据"
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "以太网"
            else -> "未知网络"
        }
    }
}
