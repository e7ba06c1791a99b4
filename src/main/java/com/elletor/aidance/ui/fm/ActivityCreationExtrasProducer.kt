/*
 * Gives ViewModel creation extras for an activity-scoped lookup: a caller-supplied producer wins,
 * otherwise the host activity's default extras are used.
 */
package com.elletor.aidance.ui.fm

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * Runs only when called, so the fragment must be attached by then, because requireActivity
     * throws otherwise.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: fragment.requireActivity().defaultViewModelCreationExtras
}
