/*
 * Subclasses supply a layout id or override initViewDataBind. Each time a view is created,
 * initView, onBindViewClick and initObserver run in order, and lazyLoadData runs on the first
 * resume after that.
 */
package com.elletor.common.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * The view model VM is created from the type argument. lazyLoadData runs on the first resume.
 */
abstract class BaseVmFragment<VM : BaseVM> : Fragment() {

    /**
     * Set in onAttach; a host that is not an AppCompatActivity throws ClassCastException there.
     */
    lateinit var mActivity: AppCompatActivity

    val mViewModel: VM by lazy { ViewModelProvider(this)[typeArgument<VM>(BaseVM::class.java)] }

    private var loaded = false

    /**
     * Inflating id 0 fails, so a subclass must override this or initViewDataBind.
     */
    open fun getLayoutId(): Int = 0

    open fun initViewDataBind(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(getLayoutId(), container, false)

    abstract fun initView(savedInstanceState: Bundle?)

    open fun onBindViewClick() {}

    open fun initObserver() {}

    open fun lazyLoadData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        initViewDataBind(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for each new view, so a fragment whose view is rebuilt, e.g. back from the back
        // stack, loads again on its next resume.
        loaded = false
        initView(savedInstanceState)
        onBindViewClick()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoadData()
        }
    }
}
