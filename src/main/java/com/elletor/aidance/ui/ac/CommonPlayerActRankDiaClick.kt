package com.elletor.aidance.ui.ac

import com.elletor.aidance.ui.dialog.SelectGiftDia

/**
 * Shows the gift selection dialog for the current video; onDismiss runs when it closes.
 */
internal class CommonPlayerActRankDiaClick(
    private val act: CommonPlayerAct,
    private val onDismiss: () -> Unit = {}
): Function0<Unit> {

    override fun invoke() {
        with(act) {
            // Requires act.currentItem to be set; the !! throws when it is null.
            val dia = SelectGiftDia(this, currentItem!!.image)
            dia.onBuyClick = CommonPlayerActRankDiaBuyClick(this)
            dia.targetId = currentItem!!.id
            dia.key = "videoId"
            dia.setOnDismissListener { onDismiss() }
            dia.show()
        }
    }
}
