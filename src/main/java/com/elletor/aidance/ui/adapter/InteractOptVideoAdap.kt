/*
 * Declares a list adapter over items of any type that uses the interact-option video row layout
 * and carries an integer type.
 */
package com.elletor.aidance.ui.adapter

import com.elletor.aidance.databinding.ItemInteractOptVideoBinding
import com.elletor.common.ext.BaseBindAdapter

class InteractOptVideoAdap(var type: Int = 0) :
    BaseBindAdapter<Any, ItemInteractOptVideoBinding>() {
    override fun onBindData(
        holder: BindingViewHolder<ItemInteractOptVideoBinding>,
        position: Int,
        item: Any
    ) {
    }
}
