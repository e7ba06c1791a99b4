/*
 * Shows one common question and its answer, picked by the index intent extra from two parallel
 * string arrays, and links to FeedbackAct. The solved and unsolved sections start hidden.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActCommonAnswerBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.invisible
import com.elletor.common.ext.onClick
import com.elletor.common.utils.intent.lazyField
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments
import kotlin.Pair
import kotlin.reflect.KProperty

class CommonAnswerAct : BaseActivity<BaseVM, ActCommonAnswerBinding>() {

    // Read from the intent extra named after the property, defaulting to 0
    private val index: Int by lazyField { property: KProperty<*> ->
        val name = property.name
        // The boxed class of Int is Integer, which is not Parcelable, so the serializable branch
        // is the one taken.
        val extra: Int? = if (Parcelable::class.java.isAssignableFrom(Int::class.javaObjectType)) {
            (intent?.getParcelableExtra<Parcelable>(name) as Any?) as? Int
        } else {
            intent?.getSerializableExtra(name) as? Int
        }
        extra ?: 0
    }

    override fun isBlack(): Boolean {
        return true
    }

    override fun showTitleView(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBind.ivBack.onClick {
            finish()
        }

        val questions: Array<out String> = resources.getStringArray(R.array.common_questions)
        // index must be valid for both common_questions and common_answers, which are read as
        // parallel arrays. For example, index 2 shows the third question and the third answer,
        // while an out-of-range index throws.
        mBind.tvQuestion.text = questions[index]
        val answers: Array<out String> = resources.getStringArray(R.array.common_answers)
        mBind.tvAnswer.text = answers[index]

        mBind.llSolved.invisible()
        mBind.llUnsolve.invisible()

        mBind.tvFeedback.onClick {
            val context: Context = this@CommonAnswerAct
            // Empty pairs and an Activity context mean FeedbackAct starts with no extras and
            // without the new-task flag.
            val pairs = arrayOf<Pair<String, Any?>>()
            val intent = Intent(context, FeedbackAct::class.java)
            if (pairs.isNotEmpty()) {
                intent.withArguments(*pairs)
            }
            if (context !is Activity) {
                intent.newTask()
            }
            context.startActivity(intent)
        }

    }
}
