/*
 * Syncs the player screen with its controls: while controls show, the back button hides and pager
 * swiping is off; a new play re-shows back.
 */
package com.elletor.aidance.ui.ac

import com.elletor.common.ext.show

class CommonPlayerActVideoAdapterControls(private val act: CommonPlayerAct) :  (Boolean, Boolean) -> Unit{
    override fun invoke(show: Boolean, newPlay: Boolean) {
        act.run {
            mBind.ivBack.show(!show)
            mBind.viewPager.isUserInputEnabled = !show
            if (newPlay){
                mBind.ivBack.show(true)
            }
        }
    }
}
