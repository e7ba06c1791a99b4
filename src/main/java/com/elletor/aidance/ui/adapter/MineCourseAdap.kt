/*
 * Binds course thumbnails from TestBean URLs, with a selection checkbox shown only in edit mode.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.commend.TestBean
import com.elletor.aidance.databinding.ItemMineCourseBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.show
import com.template.image.loadImage

class MineCourseAdap(var isEdit: Boolean = false) :
    BaseBindAdapter<TestBean, ItemMineCourseBinding>() {

    override fun onBindData(
        holder: BindingViewHolder<ItemMineCourseBinding>,
        position: Int,
        item: TestBean
    ) {
        holder.binding.apply {
            // isEdit is read only here, so toggling it needs a rebind before visible rows change.
            cbSelect.show(isEdit)
            iv.loadImage(item.url)
        }
    }
}
