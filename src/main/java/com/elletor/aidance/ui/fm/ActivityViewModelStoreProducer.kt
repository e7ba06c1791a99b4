/*
 * Resolves the host activity's ViewModel store on each call, so ViewModels kept there are shared
 * with the activity.
 */
package com.elletor.aidance.ui.fm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
