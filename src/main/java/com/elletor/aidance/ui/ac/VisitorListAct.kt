/*
 * Presents the visitor list as a bottom sheet that covers 77% of the screen height and can be
 * closed from its close button. The list uses MineVisitorAdap with a custom divider drawable
 * between rows. No data is loaded into the adapter here.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActFocusListBinding
import com.elletor.aidance.ui.adapter.MineVisitorAdap
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ext.vertical

/**我的--谁来看过我*/
class VisitorListAct : BaseActivity<BaseVM, ActFocusListBinding>() {

    private val adapter by lazy { MineVisitorAdap() }

    override fun showTitleView(): Boolean = false

    override fun isBlack(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // The height is computed from the display metrics at startup, so a 2400 px tall screen
        // gives a 1848 px window; with Gravity.BOTTOM the remaining top part stays uncovered.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (resources.displayMetrics.heightPixels * 0.77).toInt())
        window.setGravity(Gravity.BOTTOM)
        mBind.ivClose.onClick {
            finish()
        }
        mBind.rvList.vertical().adapter = adapter
        mBind.rvList.addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL).apply {
            // The !! throws at startup if the divider drawable cannot be resolved.
            setDrawable(ContextCompat.getDrawable(this@VisitorListAct,R.drawable.bg_item_divide)!!)
        })
    }

}
