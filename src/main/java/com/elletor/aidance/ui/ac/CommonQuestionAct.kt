/*
 * Screen listing common questions from a string array resource, with back and feedback buttons.
 * Tapping a question opens the answer screen, passing the tapped position as "index".
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActCommonQuestionBinding
import com.elletor.aidance.databinding.ItemQuestionsBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments

class CommonQuestionAct: BaseActivity<BaseVM, ActCommonQuestionBinding>() {

    val adap = object : BaseBindAdapter<String, ItemQuestionsBinding>() {
        override fun onBindData(holder: BindingViewHolder<ItemQuestionsBinding>, position: Int, item: String) {
            // Hides the divider under the last row only, so with three items the rows at positions
            // 0 and 1 get one and position 2 does not.
            holder.binding.vDivideLine.show(position != items.size - 1)
            holder.binding.tvQuestion.text = item
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick{
            finish()
        }
        mBind.ivFeedback.onClick {
            val context: Context = this
            val intent = Intent(context, FeedbackAct::class.java)
            // An Activity context is always passed here, so newTask is skipped; the check only
            // matters if the context source changes.
            if (context !is Activity) intent.newTask()
            context.startActivity(intent)
        }
        mBind.rvQuestions.vertical().adapter = adap
        // The click position indexes this same array order, so the answer screen must read its
        // answers in matching order.
        val list = resources.getStringArray(R.array.common_questions).toMutableList()
        adap.setList(list)
        adap.setOnItemClickListener { _, _, position ->
            val context: Context = this
            val intent = Intent(context, CommonAnswerAct::class.java)
            // Sends the zero-based position: tapping the second question sends index 1.
            intent.withArguments("index" to position)
            if (context !is Activity) intent.newTask()
            context.startActivity(intent)
        }
    }

    override fun isBlack() = true
    override fun showTitleView() = false

}
