/*
 * Reads an Int argument from the hosting Activity's intent, for use as a property delegate. The
 * extra key is the given name, or the property's own name when none is given.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

/**
 *    desc   : 在[Activity]中通过 intent 获取参数
 */
class CommonPlayerActIntExtra5(
    private val name: String?, private val defValue: Any?
) : (Activity?, KProperty<*>) -> Int {

    override fun invoke(thisRef: Activity?, property: KProperty<*>): Int {
        val key = name ?: property.name
        // Boxed Int does not implement Parcelable, so this test is false and the Serializable
        // branch is the one taken. A missing or non-Int extra falls back to defValue, which must
        // itself be an Int or the cast throws.
        return if (Parcelable::class.java.isAssignableFrom(Int::class.javaObjectType)) {
            thisRef?.intent?.getParcelableExtra<android.os.Parcelable>(key) as? Int
        } else {
            thisRef?.intent?.getSerializableExtra(key) as? Int
        } ?: defValue as Int
    }
}
