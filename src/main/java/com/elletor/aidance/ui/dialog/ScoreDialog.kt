/*
 * Shows a score together with a rating and a tip chosen by score band.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import com.elletor.aidance.databinding.DialogScoreBinding
import com.elletor.common.dia.BaseDia

class ScoreDialog(context: Context) : BaseDia<DialogScoreBinding>(context) {
    /**
     * score is read only here, so it must be set before initView runs; later changes are not
     * shown.
     */
    override fun initView() {
        mBind.scoreView.setScore(score)
        mBind.tvScore.text = score.toString()
        // Each band includes its upper bound: 30 or less is the first, 31 to 60 the second, 61 to
        // 80 the third, and anything higher the last. For example, 60 gives the second.
        if (score <= 30){
            mBind.tvComment.text = "表现糟糕"
            mBind.tvSuggest.text = "请保证人物在画面中"
        }else if (score <= 60){
            mBind.tvComment.text = "表现一般"
            mBind.tvSuggest.text = "请跟上视频的节奏,手脚动起来"
        }else if (score <= 80){
            mBind.tvComment.text = "表现良好"
            mBind.tvSuggest.text = "动作表现良好,再学习一下会更好"
        }else {
            mBind.tvComment.text = "表现优秀"
            mBind.tvSuggest.text = "动作十分准确,请保持当前状态"
        }
        mBind.ivClose.setOnClickListener {
            dismiss()
        }
    }

    var score = 0
    override fun loadView() {
        super.loadView()
    }

    override fun width(): Int {
        return -1
    }

    override fun height(): Int {
        return -1
    }
}
