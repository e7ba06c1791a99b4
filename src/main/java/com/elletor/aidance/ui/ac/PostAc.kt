/*
 * Screen on BaseActivity with the AcPostBinding layout and a plain BaseVM, whose initView sets up
 * nothing.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import com.elletor.aidance.databinding.AcPostBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM

class PostAc : BaseActivity<BaseVM, AcPostBinding>() {
    override fun initView(savedInstanceState: Bundle?) {

    }
}
