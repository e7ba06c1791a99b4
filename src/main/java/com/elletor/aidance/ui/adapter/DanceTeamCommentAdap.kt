/*
 * Renders each team comment as one line and colors the author's name, plus the replied-to name for
 * replies. saveParentName fills nameMap from top-level comments, and onBindData looks parent names
 * up there. It must therefore run over a list before that list's replies are bound.
 */
package com.elletor.aidance.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.elletor.aidance.R
import com.elletor.aidance.bean.CommentUser
import com.elletor.aidance.databinding.ItemDanceTeamCommentBinding
import com.elletor.common.ext.BaseBindAdapter

class DanceTeamCommentAdap : BaseBindAdapter<CommentUser, ItemDanceTeamCommentBinding>() {


    /**
     * Maps a top-level comment's commentId to its author's nickname. Entries are only added or
     * overwritten, never removed.
     */
    val nameMap: MutableMap<Int, String> = mutableMapOf()


    override fun onBindData(holder: BindingViewHolder<ItemDanceTeamCommentBinding>, position: Int, item: CommentUser) {
        // A nonzero parentId marks a reply, and both nicknames are colored. A top-level comment
        // colors its nickname together with the colon.
        if (item.parentId != 0) {
            setContentStr(
                "${item.nickname}回复${nameMap[item.parentId]}: ${item.comment}",
                arrayOf(item.nickname, nameMap[item.parentId].toString()),
                holder.binding.tvName
            )
        } else {
            setContentStr(
                "${item.nickname}: ${item.comment}",
                arrayOf(item.nickname + ":"),
                holder.binding.tvName
            )
        }
    }

    /**
     * Colors every non-overlapping match of each warning text in wholeText with warningColor, then
     * sets the result on textView.
     */
    fun setContentStr(
        wholeText: String, warningTexts: Array<String>, textView: TextView,
        warningColor: Int = context.getColor(R.color.text_color_5)
    ) {
        val spannableString = SpannableString(wholeText)

        for (warningText in warningTexts) {
            // an empty text would never advance the search
            if (warningText.isEmpty()) continue
            var startIndex = 0
            while (startIndex < wholeText.length) {
                val index = wholeText.indexOf(warningText, startIndex)
                if (index == -1) break
                spannableString.setSpan(
                    ForegroundColorSpan(warningColor),
                    index,
                    index + warningText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The search resumes after the match, so matches never overlap: for "ab" in
                // "abab", spans cover 0 to 2 and then 2 to 4.
                startIndex = index + warningText.length
            }
        }
        textView.text = spannableString
    }

    fun saveParentName(commentList: List<CommentUser>) {
        commentList.forEach {
            // Only top-level comments are stored, because a reply finds its name through its
            // parentId.
            if (it.parentId == 0) {
                nameMap.put(it.commentId,it.nickname)
            }
        }
    }
}
