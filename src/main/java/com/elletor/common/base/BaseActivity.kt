/*
 * Subclasses name their view binding and view model as type arguments, and both are created lazily
 * by reflection. onCreate sets up edge-to-edge drawing and the content view, then calls initView,
 * onBindViewClick and initObserver in that order. A single loading dialog is built on first use,
 * reused afterwards, and dismissed in onDestroy.
 */
package com.elletor.common.base

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.elletor.common.ext.show
import com.elletor.common.utils.ToastUtils
import com.elletor.common.widgets.TitleView

/**
 * The view binding VB is inflated and the view model VM created from the type arguments. Content
 * is drawn under a transparent status bar; showTitleView puts a TitleView above it.
 */
abstract class BaseActivity<VM : BaseVM, VB : ViewBinding> : AppCompatActivity() {

    /**
     * Renames the property getter on the JVM so it does not clash with the explicit getMBind()
     * function below.
     */
    @get:JvmName("bind")
    val mBind: VB by lazy {
        // Calls the binding class's static inflate(LayoutInflater), so invoke gets a null
        // receiver.
        @Suppress("UNCHECKED_CAST")
        typeArgument<VB>(ViewBinding::class.java).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    fun getMBind(): VB = mBind

    /**
     * ViewModelProvider(this) keeps the same instance across configuration changes of this
     * activity.
     */
    val mViewModel: VM by lazy { ViewModelProvider(this)[typeArgument<VM>(BaseVM::class.java)] }

    var titleView: TitleView? = null
        private set

    private var loadDia: Dialog? = null
    private var loadText: TextView? = null

    abstract fun initView(savedInstanceState: Bundle?)

    open fun showTitleView(): Boolean = true

    /** True for dark status bar icons on a light page. */
    open fun isBlack(): Boolean = true

    open fun onBindViewClick() {}

    open fun initObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content goes behind the system bars, and isBlack picks light or dark status bar icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isBlack()
        if (showTitleView()) {
            val title = TitleView(this).setTitleText(this.title)
            titleView = title
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(title)
                // -1 is MATCH_PARENT; height 0 with weight 1 gives the binding all the space below
                // the title.
                addView(mBind.root, LinearLayout.LayoutParams(-1, 0, 1f))
            })
        } else {
            setContentView(mBind.root)
        }
        initView(savedInstanceState)
        onBindViewClick()
        initObserver()
    }

    /** Callable from any thread (the downloads call it on Dispatchers.IO): the dialog is made on the UI thread. */
    fun showLoad(msg: String? = null, cancelable: Boolean = true): Unit = runOnUiThread {
        // Showing a dialog on a finishing or destroyed activity would fail, so the call is
        // dropped.
        if (isFinishing || isDestroyed) return@runOnUiThread
        // Built only once; later calls only change the text and cancelability.
        val dia = loadDia ?: AppCompatDialog(this).also { d ->
            loadText = TextView(this).apply { setTextColor(Color.WHITE) }
            d.setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(48, 48, 48, 48)
                setBackgroundColor(0xCC000000.toInt())
                addView(ProgressBar(context))
                addView(loadText)
            })
            loadDia = d
        }
        loadText?.text = msg
        loadText?.show(!msg.isNullOrEmpty())
        dia.setCancelable(cancelable)
        dia.setCanceledOnTouchOutside(false)
        if (!dia.isShowing) dia.show()
    }

    fun showLoad(isCancelable: Boolean) = showLoad(null, isCancelable)

    fun hideLoad() = runOnUiThread {
        if (loadDia?.isShowing == true) loadDia?.dismiss()
    }

    open fun showToast(msg: String?) {
        ToastUtils.showDefaultToast(msg)
    }

    override fun onDestroy() {
        // onDestroy runs on the UI thread, so runOnUiThread dismisses the dialog right away,
        // before the window goes.
        hideLoad()
        super.onDestroy()
    }
}
