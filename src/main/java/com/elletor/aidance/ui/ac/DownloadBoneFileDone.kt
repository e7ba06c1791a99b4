/*
 * Collects the value emitted when the bone-data download finishes, ignores it, hides loading and
 * opens AI practice on the UI thread.
 */
package com.elletor.aidance.ui.ac

import com.elletor.common.ext.logE
import kotlinx.coroutines.flow.FlowCollector

class DownloadBoneFileDone<T>(private val act: RecommendDetailAct):FlowCollector<String> {
    override suspend fun emit(value: String) {
        act.hideLoad()

        act.runOnUiThread {act.goAIPracticeAct()}
        logE("download -- 骨骼数据下载完成")
    }
}
