/*
 * Each call builds a new replay-free MutableSharedFlow of ResultMediaData, so no instance is
 * shared.
 */
package com.elletor.aidance.ui.ac

import kotlinx.coroutines.flow.MutableSharedFlow

object CurrentMediaPipeResultFactory : () -> MutableSharedFlow<PoseSelectAc.ResultMediaData> {
    override fun invoke() = MutableSharedFlow<PoseSelectAc.ResultMediaData>()
}
