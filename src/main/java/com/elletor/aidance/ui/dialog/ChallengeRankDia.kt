/*
 * Shows a full-screen ranking list of ten entries that are built locally from fixed names and
 * random like counts, with no request made. Rows are split by a divider drawable. The back button
 * and the recommend button both just dismiss the dialog.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.elletor.aidance.R
import com.elletor.aidance.bean.ChallengeRankBean
import com.elletor.aidance.databinding.DiaChallengeRankBinding
import com.elletor.aidance.ui.adapter.ChallengeRankAdap
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ext.vertical
import kotlin.random.Random

class ChallengeRankDia(context: Context) : BaseDia<DiaChallengeRankBinding>(context) {
    private val challengeRankAdap by lazy { ChallengeRankAdap() }

    override fun initView() {
        mBind.rvChallengeRank.adapter = challengeRankAdap
        mBind.rvChallengeRank.vertical()
        loadRank()
        mBind.rvChallengeRank.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // The !! throws if the divider drawable cannot be loaded.
            setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_item_divide)!!)
        })

        mBind.ivBack.onClick {
            dismiss()
        }

        mBind.tvRecommend.onClick {
            dismiss()
        }
    }

    override fun loadView() {
        super.loadView()
    }

    private fun loadRank(){
        val list = mutableListOf<ChallengeRankBean>()
        val names = listOf("花开富贵", "心如止水", "宁静致远",
            "岁月静好", "往事如烟", "翰墨人生", "云淡风轻", "天道酬勤",
            "知足常乐", "人生如梦")
        // 0..9 is inclusive, so i covers all ten names.
        for (i in 0..9) {
            list.add(ChallengeRankBean().apply {
                name = names[i]
                // The like count falls in 0..9999.
                likeNum = Random.nextInt(10000)
                // isLike comes from the count's parity: 4321 gives 1 and 4320 gives 0.
                isLike = likeNum % 2
            })
        }

        challengeRankAdap.setList(list)
    }

    override fun width(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun height(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
