/*
 * Holds shared live data; appResume carries the value that BaseApp's lifecycle callbacks report.
 */
package com.elletor.common.base

import com.elletor.common.utils.serialize.UnPeekLiveData

object LiveConstants {
    val appResume = UnPeekLiveData<Boolean>()
}
