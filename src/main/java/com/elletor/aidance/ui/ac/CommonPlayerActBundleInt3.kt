/*
 * Looks up an Int extra on the activity intent under name or, if that is null, under the property
 * name, and returns defValue when the extra is absent.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.os.Parcelable

import kotlin.reflect.KProperty

class CommonPlayerActBundleInt3(
    private val name: String?,
    private val defValue: Any?
): Function2<Activity?, KProperty<*>, Int> {

    override fun invoke(activity: Activity?, prop: KProperty<*>): Int {
        val key: String = name ?: prop.name
        return if (Parcelable::class.java.isAssignableFrom(
                Int::class.javaObjectType
            )
        ) {
            (activity?.intent?.getParcelableExtra<Parcelable>(key)) as? Int
        } else {
            // The Parcelable test is false for Integer, so this read decides the result: key
            // "index" holding 3 returns 3, while holding "3" falls through to defValue.
            activity?.intent?.getSerializableExtra(key) as? Int
        } ?: defValue as? Int
        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
    }
}
