package com.elletor.common.utils

import androidx.annotation.StringRes
import com.elletor.common.base.BaseApp
import com.hjq.toast.Toaster

object ToastUtils {
    fun showDefaultToast(msg: String?) {
        Toaster.show(msg)
    }

    fun showDefaultToast(@StringRes id: Int) = showDefaultToast(BaseApp.app.getString(id))
}
