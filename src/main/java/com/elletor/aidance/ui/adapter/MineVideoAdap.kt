/*
 * Binds video thumbnails from TestBean URLs and shows the selection checkbox only while isEdit is
 * true; since isEdit is read at bind time, rows on screen change only after a rebind.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.commend.TestBean
import com.elletor.aidance.databinding.ItemMineVideoBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.show
import com.template.image.loadImage

class MineVideoAdap(var isEdit: Boolean = false) :
    BaseBindAdapter<TestBean, ItemMineVideoBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemMineVideoBinding>,
        position: Int,
        item: TestBean
    ) {
        holder.binding.apply {
            cbSelect.show(isEdit)
            ivImage.loadImage(item.url)
        }
    }

}
