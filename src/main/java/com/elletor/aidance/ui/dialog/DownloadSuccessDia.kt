/*
 * Centred notice dialog, 80% of the screen width with wrap-content height; the close icon and the
 * confirm button both just dismiss it.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.elletor.aidance.databinding.DiaDownloadSuccessBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick

class DownloadSuccessDia(context: Context) : BaseDia<DiaDownloadSuccessBinding>(context) {
  override fun initView() {
    mBind.ivClose.onClick { dismiss() }
    mBind.tvConfirm.onClick {
      dismiss()
    }
  }

  /**
   * 80% of the ScreenUtil width, truncated to Int; for example, 1080 gives 864.
   */
  override fun width(): Int = (ScreenUtil.getScreenWidth() * 0.8).toInt()

  override fun gravity(): Int = Gravity.CENTER

  override fun height(): Int = LinearLayout.LayoutParams.WRAP_CONTENT
}
