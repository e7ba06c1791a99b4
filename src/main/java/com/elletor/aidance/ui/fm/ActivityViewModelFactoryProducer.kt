/*
 * Returns the host activity's default ViewModel factory, so ViewModels built through it are
 * created just as the activity would create them.
 */
package com.elletor.aidance.ui.fm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
