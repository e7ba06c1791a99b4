/*
 * Bottom sheet for entering a team address. Tapping the area row opens an AddressPickerDia, and
 * its selection is written into the area label. Confirm passes the label text and the typed detail
 * address, joined by a space, to onConfirm before dismissing.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import com.elletor.aidance.databinding.DiaDanceTeamAddressBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick

class DanceTeamAddressDia(context: Context) : BaseDia<DiaDanceTeamAddressBinding>(context) {

  /**
   * Created lazily on the first tap of the area row, so the same picker instance is shown on every
   * later tap.
   */
  private val addressPickerDia: AddressPickerDia by lazy {
    AddressPickerDia(context).apply {
      onSelect = { province, city, region ->
        // 直辖市只显示省和区
        if (province.name in listOf("上海市", "北京市", "天津市", "重庆市")) {
          this@DanceTeamAddressDia.mBind.tvArea.text = "${province.name}·${region.name}"
        } else {
          // Other provinces join all three names with " ·", which has a space before the dot that
          // the municipality format lacks.
          this@DanceTeamAddressDia.mBind.tvArea.text = "${province.name} ·${city.name} ·${region.name}"
        }
      }
    }
  }
  var onConfirm: (String) -> Unit = {}
  override fun initView() {
    mBind.ivClose.onClick { dismiss() }
    mBind.tvConfirm.onClick {
      // If nothing was picked, whatever text the area label already holds is sent as it is.
      onConfirm.invoke("${mBind.tvArea.text} ${mBind.etAddress.text}")
      dismiss()
    }
    mBind.llArea.onClick {
      addressPickerDia.show()
    }
  }

  override fun height(): Int = (ScreenUtil.getScreenHeight() * 0.6).toInt()

  override fun gravity(): Int = Gravity.BOTTOM

  override fun width(): Int = LinearLayout.LayoutParams.MATCH_PARENT
}
