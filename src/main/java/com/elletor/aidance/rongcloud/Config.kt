/*
 * Supplies the messaging app key, also exposed through APP_KEY, plus one integer result code.
 */
package com.elletor.aidance.rongcloud

object Config {
    @JvmStatic
    val APP_KEY_RELEASE = "YOUR_RONGCLOUD_APP_KEY"

    @JvmStatic
    val APP_KEY: String
        get() = APP_KEY_RELEASE

    const val RESUTL_CODE_PICTURE = 256
}
