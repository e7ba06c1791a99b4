/*
 * Adds loading-dialog helpers to view-binding fragments by delegating to the hosting BaseActivity;
 * under any other activity type both calls do nothing and return null.
 */
package com.elletor.common.base

import androidx.viewbinding.ViewBinding

abstract class BaseFragment<VM : BaseVM, VB : ViewBinding>: BaseVBFragment<VM,VB>() {


    /**
     * 显示加载弹窗
     * @param msg
     * @param cancelable
     */
    fun showLoad(msg: String? = null, cancelable: Boolean = true) =
        (requireActivity() as? BaseActivity<*, *>)?.showLoad(msg,cancelable)

    fun hideLoad() = (requireActivity() as? BaseActivity<*, *>)?.hideLoad()
}
