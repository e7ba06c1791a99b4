package com.elletor.common.dia

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding
import com.elletor.common.base.typeArgument

/**
 * The binding VB is inflated when the dialog is constructed, so setters may touch mBind before
 * show(). initView and then loadView run when the dialog is first created; loadView applies the
 * window size, gravity and dim.
 */
abstract class BaseDia<VB : ViewBinding>(context: Context) : AppCompatDialog(context) {

    @Suppress("UNCHECKED_CAST")
    val mBind: VB = typeArgument<VB>(ViewBinding::class.java).getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, LayoutInflater.from(context)) as VB

    var cancelable: Boolean = true
        @JvmName("cancelableValue") get
        @JvmName("cancelableSet") set(value) {
            field = value
            setCancelable(value)
        }

    abstract fun initView()

    open fun width(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun height(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun gravity(): Int = Gravity.CENTER

    open fun dimAmount(): Float = 0.5f

    open fun loadView() {
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(width(), height())
            setGravity(gravity())
            setDimAmount(dimAmount())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBind.root)
        initView()
        loadView()
    }
}
