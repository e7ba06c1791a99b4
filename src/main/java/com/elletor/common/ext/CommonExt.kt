/*
 * Small helpers: string lookup and formatting through the application object, a device maker
 * check, and reflection that finds a class among a class's generic super type arguments. A
 * lambda-style entry to requestWithDia is also here. Most extensions have a top-level @JvmName
 * twin so Java can call them plainly.
 */
package com.elletor.common.ext

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.elletor.common.base.BaseApp
import com.elletor.common.base.typeArgument
import com.luck.picture.lib.style.PictureSelectorStyle
import java.lang.reflect.ParameterizedType

fun @receiver:StringRes Int.getString(): String = BaseApp.app.getString(this)

@JvmName("getStringOf")
fun getString(@StringRes id: Int): String = id.getString()

/**
 * The args fill the string's placeholders; for example, a resource "%1$d steps" with 12 gives "12
 * steps".
 */
fun @receiver:StringRes Int.formatSpecial(vararg args: Any?): String = BaseApp.app.getString(this, *args)

@JvmName("formatSpecialOf")
fun formatSpecial(@StringRes id: Int, vararg args: Any?): String = id.formatSpecial(*args)

/**
 * The comparison ignores case, so "SAMSUNG" and "Samsung" match as well.
 */
fun isSamsung(): Boolean = Build.MANUFACTURER.equals("samsung", true)

/**
 * Hands the class at [index] of the receiver's generic super class to [block].
 */
@Suppress("UNCHECKED_CAST")
fun <VB> Any.bindingClass(index: Int, block: (Class<VB>) -> VB): VB {
    var cls: Class<*> = javaClass
    // Climbs to the nearest superclass that is parameterized; a class with none climbs past Object
    // and fails.
    while (cls.genericSuperclass !is ParameterizedType) cls = cls.superclass
    // index counts type arguments from zero; for a superclass Foo<VM, VB>, index 1 gives VB's
    // class. An argument that is itself parameterized fails the Class cast.
    return block((cls.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<VB>)
}

/**
 * Inflates the ViewBinding type argument of [owner]'s generic super classes.
 */
@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> inflateBinding(owner: Any, inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): VB =
    owner.typeArgument<VB>(ViewBinding::class.java)
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, inflater, container, attach) as VB

@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PictureSelectorStyle.WeChatStyle(context: Context): PictureSelectorStyle = this

/**
 * Fills a fresh params object through the lambda, then hands it to the overload that takes the
 * object.
 */
fun requestWithDia(activity: Activity, params: (RequestWithDiaParams) -> Unit) =
    requestWithDia(activity, RequestWithDiaParams().also(params))
