package com.elletor.aidance.ui.ac

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

/**
 * Reads an Int intent extra keyed by [name] (or the property name), falling back to [defValue].
 */
class IntExtraDelegateA<in R : Activity>(private val name:String?, private val defValue:Any?) :(R?, KProperty<*>) ->Int{
    override operator fun invoke(thisRef:R?, prop:KProperty<*>):Int{

        val key = name ?: prop.name
        // Int is not Parcelable, so the serializable branch runs; a missing or non-Int extra
        // yields defValue.
        val value = if (Parcelable::class.java.isAssignableFrom(Int::class.javaObjectType))
            thisRef?.intent?.getParcelableExtra<Parcelable>(key) as? Int
        else
            thisRef?.intent?.getSerializableExtra(key) as? Int
        // defValue must be a non-null Int, or this cast throws.
        return value ?: defValue as Int
    }
}
