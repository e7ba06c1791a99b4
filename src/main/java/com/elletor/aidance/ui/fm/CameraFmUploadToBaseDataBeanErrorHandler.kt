package com.elletor.aidance.ui.fm

import com.elletor.common.http.showErrorMsg

internal data object CameraFmUploadToBaseDataBeanErrorHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // The error is only shown through showErrorMsg and is never rethrown.
        p1.showErrorMsg()
    }
}
