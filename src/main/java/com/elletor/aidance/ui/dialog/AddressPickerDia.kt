/*
 * Shows a full-width bottom dialog with a three-level province, city and county wheel picker.
 * initView wires the buttons, puts the picker into its loading state and starts loading address
 * data from a bundled asset JSON. The load callback hides the loading state and hands the parsed
 * list to the picker. Confirm reads the current item of each wheel and passes all three to
 * onSelect before dismissing, while cancel only dismisses.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity
import com.github.gzuliyujiang.wheelpicker.impl.AddressProvider
import com.github.gzuliyujiang.wheelpicker.impl.AssetAddressLoader
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser
import com.elletor.aidance.databinding.DiaAddressPickerBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.onClick

class AddressPickerDia(context: Context) : BaseDia<DiaAddressPickerBinding>(context) {
    /**
     * No-op by default, so callers assign it before showing the dialog; it runs only after confirm
     * finds all three wheels filled.
     */
    var onSelect: ((ProvinceEntity, CityEntity, CountyEntity) -> Unit) = { _, _, _ -> }

    override fun initView() {
        mBind.tvConfirm.onClick {
            val province = mBind.addressPicker.firstWheelView.getCurrentItem<ProvinceEntity>()
            val city = mBind.addressPicker.secondWheelView.getCurrentItem<CityEntity>()
            val county = mBind.addressPicker.thirdWheelView.getCurrentItem<CountyEntity>()
            // Every wheel must hold a current item here; while a wheel is still empty the tap is
            // ignored and the dialog stays open.
            if (province == null || city == null || county == null) return@onClick
            onSelect(province, city, county)
            dismiss()
        }
        mBind.tvCancel.onClick {
            dismiss()
        }
        mBind.addressPicker.showLoading()
        AssetAddressLoader(context, "pca-code.json").loadJson(
            {
                mBind.addressPicker.hideLoading()
                // address mode 0: province, city and county
                mBind.addressPicker.setData(AddressProvider(it, 0))
            },
            AddressJsonParser.Builder()
                .provinceCodeField("code")
                .provinceNameField("name")
                .provinceChildField("children")
                .cityCodeField("code")
                .cityNameField("name")
                .cityChildField("children")
                .countyCodeField("code")
                .countyNameField("name")
                .build()
        )
    }

    override fun width(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
