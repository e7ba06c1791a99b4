package com.elletor.aidance.ui.ac

import com.elletor.aidance.ui.dialog.BuyDiamondDia

/**
 * Opens the diamond purchase dialog from the gift selection dialog.
 */
internal class CommonPlayerActRankDiaBuyClick(
    private val act: CommonPlayerAct
): Function0<Unit> {

    /**
     * Each click opens a new purchase dialog bound to the activity.
     */
    override fun invoke() {
        BuyDiamondDia(act).show()
    }
}
