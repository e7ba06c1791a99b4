/*
 * Download error handler that ignores the collector and the error, hides loading and asks the user
 * to retry.
 */
package com.elletor.aidance.ui.ac

import kotlinx.coroutines.flow.FlowCollector

class DownloadBoneFileFailure(private val act: RecommendDetailAct) {
    suspend operator fun invoke(collector: FlowCollector<String>, e:Throwable){
        act.hideLoad()
        act.showToast("下载失败,请检查网络重试")
    }
}
