/*
 * Handles the bone-data request result, hiding loading in every case. It starts the bone-file
 * download only for a usable response, and shows a toast otherwise.
 */
package com.elletor.aidance.ui.ac

import android.text.TextUtils
import com.elletor.aidance.bean.VideoBoneData
import com.elletor.common.bean.BaseBean

class InitAdapterResultHandler(private val act: RecommendDetailAct):(Result<BaseBean<VideoBoneData>>)->Unit {
    override fun invoke(result: Result<BaseBean<VideoBoneData>>){


        result.onSuccess { resultBean ->
            act.hideLoad()
            // A response counts as usable only when code is 0, data is present and ossFileUrl is
            // non-empty; any other response means the video is not ready.
            if (resultBean.code == 0 && resultBean.data != null && !TextUtils.isEmpty(resultBean.data!!.ossFileUrl)){
                act.downloadBoneFile(resultBean.data!!)
            }else{
                act.showToast("视频还没准备好，请稍后再试")
            }

        }

        result.onFailure {
            act.hideLoad()
            act.showToast("连接超时，请稍后重试")
            it.printStackTrace()
        }
    }

}
