package com.elletor.common.utils

import android.provider.Settings
import com.elletor.common.base.BaseApp
import java.util.UUID

object Udid {
    /** The device's ANDROID_ID, or a random id for this run when there is none. */
    val uniqueId: String by lazy {
        Settings.Secure.getString(BaseApp.app.contentResolver, Settings.Secure.ANDROID_ID)
            ?: UUID.randomUUID().toString()
    }
}
