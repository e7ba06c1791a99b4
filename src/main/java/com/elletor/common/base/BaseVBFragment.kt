/*
 * Creates the fragment's view from a ViewBinding made by inflateBinding and holds that binding
 * only from view creation until onDestroyView. It also adds toast shortcuts.
 */
package com.elletor.common.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elletor.common.ext.inflateBinding
import com.elletor.common.utils.ToastUtils

/**
 * 使用ViewBinding
 */
abstract class BaseVBFragment<VM : BaseVM, VB : ViewBinding> : BaseVmFragment<VM>() {
    /**
     * Cleared in onDestroyView so the destroyed view tree is not retained; mBind throws
     * NullPointerException outside that window.
     */
    private var _binding: VB? = null

    /**
     * 获取视图
     */
    val mBind: VB
        get() = _binding!!

    /**
     * Never assigned here, so getLayoutId returns 0.
     */
    private var layoutId: Int = 0
    override fun getLayoutId() = layoutId

    override fun initViewDataBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = inflateBinding(this, inflater, container, false)
        return mBind.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    open fun showToast(msg: String) {
        ToastUtils.showDefaultToast(msg)
    }

    open fun showToast(msgId: Int) {
        ToastUtils.showDefaultToast(msgId)
    }

}
