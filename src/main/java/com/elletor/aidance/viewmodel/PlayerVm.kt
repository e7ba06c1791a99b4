/*
 * Declares a player view model with no members of its own beyond BaseVM.
 */
package com.elletor.aidance.viewmodel

import com.elletor.common.base.BaseVM

class PlayerVm : BaseVM() {
}
