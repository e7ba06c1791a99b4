/*
 * Displays the result of a scored session. An integer score and a video path are read lazily from
 * the launching intent's extras, keyed by property name, so callers must supply extras named score
 * and videoPath; otherwise the defaults 0 and an empty path are used. initView fills the score
 * widget and text, picks a comment and suggestion by score band, and derives a percentage. It then
 * wires up the close, save-to-gallery and share actions.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.elletor.aidance.databinding.DialogScoreBinding
import com.elletor.aidance.ui.dialog.SelectShareMethodDia
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.utils.FileUtils
import com.elletor.common.utils.intent.lazyField

class ScoreAct : BaseActivity<BaseVM, DialogScoreBinding>() {
    // Intent extras keyed by the property name, with a default when absent
    private val score: Int by lazyField { property ->
        (this?.intent?.getSerializableExtra(property.name) as? Int) ?: 0
    }
    private val videoPath: String by lazyField { property ->
        (this?.intent?.getSerializableExtra(property.name) as? String) ?: ""
    }

    override fun showTitleView() = false

    override fun isBlack() = false

    override fun initView(savedInstanceState: Bundle?) {
        mBind.scoreView.setScore(score)
        mBind.tvScore.text = score.toString()
        // Bands use inclusive upper bounds checked in order: 30 hits the first branch, 31 the
        // second, 80 the third, and 81 or more the last; negative scores land in the first.
        when {
            score <= 30 -> {
                mBind.tvComment.text = "表现糟糕"
                mBind.tvSuggest.text = "请保证人物在画面中"
            }

            score <= 60 -> {
                mBind.tvComment.text = "表现一般"
                mBind.tvSuggest.text = "请跟上视频的节奏,手脚动起来"
            }

            score <= 80 -> {
                mBind.tvComment.text = "表现良好"
                mBind.tvSuggest.text = "动作表现良好,再学习一下会更好"

            }

            else -> {
                mBind.tvComment.text = "表现优秀"
                mBind.tvSuggest.text = "动作十分准确,请保持当前状态"
            }
        }

        // Score plus 9, capped at 99, and forced to 0 for non-positive scores since that check
        // runs last: 50 shows 59%, 95 gives 104 which becomes 99%, and 0 shows 0%.
        var defeatNum = score + 9
        if (defeatNum >= 100) {
            defeatNum = 99
        }
        if (score <= 0) {
            defeatNum = 0
        }
        mBind.tvDefeatNum.text = "$defeatNum%"
        mBind.ivClose.setOnClickListener {
            finish()
        }

        mBind.tvSaveVideo.onClick {
            FileUtils.saveVideoToGallery(this, videoPath)
        }

        mBind.tvShare.onClick {
            SelectShareMethodDia(this, null).show()
        }

    }

}
