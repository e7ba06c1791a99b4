// Stand-in for XXPermissions' Permission constants (not served here).
package com.hjq.permissions

object Permission {
    const val CAMERA = "android.permission.CAMERA"
    const val ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION"
    const val ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION"
    const val READ_MEDIA_VIDEO = "android.permission.READ_MEDIA_VIDEO"
}
