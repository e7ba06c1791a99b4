/*
 * Suspends until the first location fix arrives from either the GPS or the network provider, and
 * computes great-circle distances between "lng,lat" strings. getLocation registers one shared
 * listener on both providers from the main thread, then removes it on the first fix or on
 * cancellation. calculateDistance applies the haversine formula and returns kilometres to two
 * decimals, or an empty string.
 */
package com.elletor.aidance.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import com.elletor.aidance.base.App
import com.elletor.common.ext.logE
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object LocationUtil {
    @SuppressLint("MissingPermission")
    suspend fun getLocation(scope: CoroutineScope) = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine<Location> { continuation ->
            val locationManager =
                App.getInstance().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Both providers share this listener, so a second callback can arrive before removal
            // takes effect; resuming a continuation twice throws, hence the flag.
            var localed = false
            val locationListener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    logE("${location.longitude},${location.latitude} ${location.provider} ", "LocationUtil")
                    locationManager.removeUpdates(this);
                    // Only the first fix resumes the coroutine
                    if (!localed) {
                        localed = true
                        continuation.resume(location)
                    }
                }
            }
            // Without this, a caller cancelling before any fix would leave the listener receiving
            // updates indefinitely.
            continuation.invokeOnCancellation { locationManager.removeUpdates(locationListener) }
            // Registration happens on the main thread because requestLocationUpdates without a
            // Looper argument needs a Looper on the calling thread, which IO threads lack.
            scope.launch(Dispatchers.Main) {
                // If cancellation already ran, its removeUpdates came too early to cover a
                // listener registered now, so registration is skipped.
                if (!continuation.isActive) return@launch
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    100L,
                    0f,
                    locationListener
                )

                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    0L,
                    0f,
                    locationListener
                )
            }
        }

    }

    fun calculateDistance(locationStr1: String, locationStr2: String): String {
        logE("位置1："+locationStr1+"  位置2："+locationStr2, "LocationUtil")
        try {
            // Fewer than two comma parts or a non-numeric part throws, which the catch turns into
            // ""; parts beyond the second are ignored.
            val (lng1, lat1) = locationStr1.split(",").map { it.toDouble() }
            val (lng2, lat2) = locationStr2.split(",").map { it.toDouble() }

            val dLat = (lat2 - lat1) * Math.PI / 180
            val dLng = (lng2 - lng1) * Math.PI / 180

            val a = sin(dLat / 2) * sin(dLat / 2) +
                    cos(lat1 * Math.PI / 180) * cos(lat2 * Math.PI / 180) *
                    sin(dLng / 2) * sin(dLng / 2)

            // Example: "0,0" and "0.001,0" give dLng ≈ 1.745e-5 rad, so d ≈ 6371 × 1.745e-5 ≈
            // 0.111 km, formatted as "0.11".
            val c = 2 * atan2(sqrt(a), sqrt(1 - a))
            var d = 6371.0 * c // 地球的平均半径（公里）
            // Tiny distances are raised to 0.01 so they never print "0.00"; distances over 100 km
            // return "", the same result as bad input.
            if (d < 0.01) {
                d = 0.01
            } else if (d > 100) {
                return ""
            }
            return String.format("%.2f", d)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }
}
