/*
 * Binds task rows with a title, description, icon and a status button. The button's text, size,
 * colors, background and enabled state follow item.status. The adapter keeps one shared field: the
 * status text size in pixels, taken from the first bound row. Statuses 1 and 2 restore that size
 * after status 3 has replaced it with 16sp.
 */
package com.elletor.aidance.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import com.elletor.aidance.R
import com.elletor.aidance.bean.TaskItem
import com.elletor.aidance.databinding.ItemTaskBinding
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.getDp
import com.elletor.common.ext.show
import com.template.image.loadImage

class TaskItemAdapter : BaseBindAdapter<TaskItem, ItemTaskBinding>() {
    /**
     * Zero means the size has not been captured yet. The value is in pixels, as returned by
     * textSize.
     */
    private var defaultStatusTextSize = 0f

    override fun onBindData(
        holder: BindingViewHolder<ItemTaskBinding>,
        position: Int,
        item: TaskItem
    ) {
        val binding = holder.binding
        // Captured once, on the first bind, before any status branch changes the size. For
        // example, a 14sp layout size on a 3x screen stores 42f.
        if (defaultStatusTextSize == 0f) defaultStatusTextSize = binding.tvTaskStatus.textSize
        binding.tvTaskTitle.text = item.taskName
        binding.tvTaskDesc.text = item.taskDescription
        // An empty or null iconUrl falls back to the local gift icon.
        if (TextUtils.isEmpty(item.iconUrl)){
            binding.ivTaskIcon.setImageResource(R.drawable.icon_gift_rank)
        }else{
            binding.ivTaskIcon.loadImage(item.iconUrl)
        }
        // The divider shows on every row except the last, judged by the current data size.
        binding.vDivideLine.show(position != data.size - 1)
        // Statuses other than 1, 2 and 3 change nothing here, so the status view keeps whatever a
        // recycled row last had.
        when (item.status) {
            1 -> {//To claim your reward
                // The reward amount fills the format argument of the string resource.
                binding.tvTaskStatus.text =
                    context.getString(R.string.task_center_reward_diamonds, item.rewardAmount)
                binding.tvTaskStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultStatusTextSize)
                binding.tvTaskStatus.setTextColor(context.getColor(R.color.white))
                // The background is rebuilt through the builder on each bind. Only this status
                // uses literal color values for the stroke and shadow.
                binding.tvTaskStatus.shapeDrawableBuilder.setStrokeColor(Color.parseColor("#2FFFBA00"))
                    .setStrokeSize(getDp(4).toInt())
                    .setShadowColor(Color.parseColor("#FFBA00"))
                    .setShadowSize(getDp(6).toInt())
                    .setSolidColor(context.getColor(R.color.common_color_1))
                    .intoBackground()
                binding.tvTaskStatus.isEnabled = true

            }

            2 -> {//Claim Reward
                binding.tvTaskStatus.text = context.getString(R.string.task_center_claim_reward)
                binding.tvTaskStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultStatusTextSize)
                binding.tvTaskStatus.setTextColor(context.getColor(R.color.white))
                binding.tvTaskStatus.isEnabled = true
                binding.tvTaskStatus.shapeDrawableBuilder
                    .setStrokeColor(context.getColor(R.color.common_color_1))
                    .setStrokeSize(getDp(4).toInt())
                    .setShadowColor(context.getColor(R.color.white))
                    .setSolidColor(context.getColor(R.color.common_color_1))
                    .setShadowSize(getDp(6).toInt())
                    .intoBackground()
            }

            3 -> {//Claimed
                binding.tvTaskStatus.text = context.getString(R.string.task_center_claimed)
                // textSize takes sp units; statuses 1 and 2 restore the layout's size.
                binding.tvTaskStatus.textSize = 16f
                binding.tvTaskStatus.setTextColor(context.getColor(R.color.text_color_1))
                binding.tvTaskStatus.shapeDrawableBuilder
                    .setStrokeColor(context.getColor(R.color.white))
                    .setStrokeSize(getDp(4).toInt())
                    .setSolidColor(context.getColor(R.color.white))
                    .setShadowColor(context.getColor(R.color.white))
                    .setShadowSize(getDp(6).toInt())
                    .intoBackground()
                // Only this status disables the view. Statuses 1 and 2 enable it again when the
                // row is reused.
                binding.tvTaskStatus.isEnabled = false

            }
        }
    }
}
