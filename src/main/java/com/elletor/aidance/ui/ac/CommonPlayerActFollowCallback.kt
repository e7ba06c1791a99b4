package com.elletor.aidance.ui.ac

import com.elletor.common.bean.BaseBean

import kotlin.Result

/**
 * Marks the video at [position] as followed when the follow request succeeds.
 */
internal class CommonPlayerActFollowCallback(
    private val act: CommonPlayerAct,
    private val position: Int
): Function1<Result<BaseBean<Any>>, Unit> {

    override fun invoke(result: Result<BaseBean<Any>>) {
        result.onSuccess {
            // Only code 0 marks the item followed; failures and other codes leave it unchanged.
            if (it.code == 0) {
                act.videoAdapter.items[position].isFollowed = 1
                // The updated item is passed as the change payload.
                act.videoAdapter.notifyItemChanged(position, act.videoAdapter.items[position])
            }
        }
    }
}
