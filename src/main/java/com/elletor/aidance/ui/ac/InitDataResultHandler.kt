/*
 * Toggles the follow button after a successful server call. It decides the new state by comparing
 * the button's current text with the "focused" string, then swaps the text, colours and border. A
 * non-zero code or a failed result leaves the button unchanged.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.R
import com.elletor.common.bean.BaseBean

class InitDataResultHandler(private val act: RecommendDetailAct):(Result<BaseBean<Any>>)->Unit {
    override fun invoke(result: Result<BaseBean<Any>>) {

        result.onSuccess { resultBean ->
            if (resultBean.code == 0) {
                // The button text itself holds the follow state, so if the label is changed
                // elsewhere this comparison picks the wrong branch.
                if (act.mBind.tvFocus.text == act.getString(R.string.recommend_details_focused)){
                    act.mBind.tvFocus.text = act.getString(R.string.recommend_details_focus)
                    act.mBind.tvFocus.delegate.setBackgroundColor(act.getColor(R.color.common_color_1))
                    act.mBind.tvFocus.setTextColor(act.getColor(R.color.white))
                }else {
                    act.mBind.tvFocus.text = act.getString(R.string.recommend_details_focused)
                    act.mBind.tvFocus.setTextColor(act.getColor(R.color.text_color_1))
                    act.mBind.tvFocus.delegate.setBackgroundColor(act.getColor(R.color.white))
                    act.mBind.tvFocus.delegate.setStrokeColor(act.getColor(R.color.common_color_1))
                    act.mBind.tvFocus.delegate.setStrokeWidth(1)
                }

            }

        }
    }

}
