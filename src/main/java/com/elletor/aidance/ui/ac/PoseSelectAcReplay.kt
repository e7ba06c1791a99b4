/*
 * Replays every stored result after hiding the replay button and score, and returns silently while
 * resultBundle is still uninitialized.
 */
package com.elletor.aidance.ui.ac

import com.elletor.common.ext.show

suspend fun PoseSelectAc.replayAllResults() {
    // resultBundle 尚未初始化时不做处理
    val bundle = try {
        resultBundle
    } catch (e: UninitializedPropertyAccessException) {
        return
    }
    mBind.btReplay.show(false)
    mBind.tvScore.show(false)
    allResult(bundle)
}
