/*
 * Applies a like or favourite action to the first item of the operate adapter once the server
 * returns code 0, then refreshes that item. The adapter must already hold at least one item. On a
 * failed request, a network-error toast is shown and nothing else changes.
 */
package com.elletor.aidance.ui.ac

import com.elletor.common.bean.BaseBean

class OptVideoResultHandler(private val optType:Int,private val act: RecommendDetailAct):(Result<BaseBean<Any>>)->Unit {
    override fun invoke(result: Result<BaseBean<Any>>) {

        result.onSuccess { //服务器结果

                resultBean ->
            if (resultBean.code == 0) {
                // Values 1 and 2 like and unlike, and 3 and 4 favourite and unfavourite. Any other
                // value changes nothing, but the item is still refreshed.
                when (optType){
                    1 -> {
                        var videoDetailBean = act.suggestOperateAdapt.data[0]
                        // Liking adds one to isLiked and likeNum, e.g. isLiked 0 and likeNum 5
                        // become 1 and 6. Unliking resets isLiked to 0 and subtracts one.
                        videoDetailBean.isLiked = videoDetailBean.isLiked + 1
                        videoDetailBean.likeNum ++
                    }
                    2 -> {
                        var videoDetailBean = act.suggestOperateAdapt.data[0]
                        videoDetailBean.isLiked = 0
                        videoDetailBean.likeNum --
                    }
                    3 -> {
                        var videoDetailBean = act.suggestOperateAdapt.data[0]
                        videoDetailBean.isFavorite = videoDetailBean.isFavorite + 1
                    }
                    4 -> {
                        var videoDetailBean = act.suggestOperateAdapt.data[0]
                        videoDetailBean.isFavorite = 0
                    }
                }

                // The item itself is passed as the payload, so the adapter can do a partial rebind
                // of position 0.
                act.suggestOperateAdapt.notifyItemChanged(0,act.suggestOperateAdapt.data[0])
            }
        }

        result.onFailure { //服务器失败
            act.showToast("网络错误")
        }



    }

}
