/*
 * Handles a failed upload request by passing the error to showErrorMsg.
 */
package com.elletor.aidance.ui.fm

import com.elletor.common.http.showErrorMsg

internal data object CameraFmUploadToBaseDataBeanErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.showErrorMsg()
    }
}
