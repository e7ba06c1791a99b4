/*
 * Binds ranking rows by list position: the first three positions get a rank background and no
 * text, later rows show their 1-based rank, and every row shows a name, a score, a like icon and a
 * like count.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.R
import com.elletor.aidance.bean.ChallengeRankBean
import com.elletor.aidance.databinding.ItemChallengeRankBinding
import com.elletor.common.ext.BaseBindAdapter
import kotlin.random.Random

class ChallengeRankAdap: BaseBindAdapter<ChallengeRankBean, ItemChallengeRankBinding>() {
    override fun onBindData(holder: BindingViewHolder<ItemChallengeRankBinding>, position: Int, item: ChallengeRankBean) {
        // Text and background are cleared first, so a recycled holder from a top-three row does
        // not keep its drawable and a later row does not keep its old number.
        holder.binding.tvRankNum.text = ""
        holder.binding.tvRankNum.setBackgroundResource(0)
        // Index 4, for example, falls to the else branch and shows "5".
        when(position){
            0->holder.binding.tvRankNum.setBackgroundResource(R.drawable.bg_rank_1)
            1->holder.binding.tvRankNum.setBackgroundResource(R.drawable.bg_rank_2)
            2->holder.binding.tvRankNum.setBackgroundResource(R.drawable.bg_rank_3)
            else -> holder.binding.tvRankNum.text = (position+1).toString()
        }
        holder.binding.ivAvatar.setImageResource(R.mipmap.ic_launcher)
        holder.binding.tvName.text = item.name
        holder.binding.tvScore.text = Random.nextInt(60,100).toString()
        // Any isLike above zero selects the red icon; zero or below selects the white one.
        holder.binding.ivLike.setImageResource(if(item.isLike>0) R.drawable.icon_like_red else R.drawable.icon_like_white)
        holder.binding.tvLikeNum.text = item.likeNum.toString()
    }

}
