/*
 * Decides from an upload-task response whether to repeat the request: it logs the payload and
 * answers from its alertState.
 */
package com.elletor.aidance.ui.fm

import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UploadTaskBean
import com.elletor.common.ext.logE
import com.elletor.common.ext.toFastJson

internal class CameraFmUploadVideoRetryCheck :
    suspend (BaseBean<UploadTaskBean>) -> Boolean {

    override suspend fun invoke(response: BaseBean<UploadTaskBean>): Boolean {
        val bean = response.data
        bean?.toFastJson().logE("重复请求")
        // Returns true only for alertState 2. Missing data gives false, because null never equals
        // 2.
        return bean?.alertState == 2
    }
}
