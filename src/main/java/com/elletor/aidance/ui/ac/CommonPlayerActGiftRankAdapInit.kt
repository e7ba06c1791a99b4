package com.elletor.aidance.ui.ac

import com.elletor.aidance.ui.adapter.GiftRankAdap

/**
 * Lazy initializer for the gift rank adapter.
 */
internal object CommonPlayerActGiftRankAdapInit : Function0<GiftRankAdap> {

    /**
     * Each call returns a new adapter instance.
     */
    override fun invoke(): GiftRankAdap {
        return GiftRankAdap()
    }
}
