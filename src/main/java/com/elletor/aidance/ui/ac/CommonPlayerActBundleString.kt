/*
 * Returns a String intent extra for a property, keyed by name or the property name, with defValue
 * as the fallback.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.os.Parcelable

import kotlin.reflect.KProperty

class CommonPlayerActBundleString(
    private val name: String?,
    private val defValue: Any?
): Function2<Activity?, KProperty<*>, String> {

    override fun invoke(activity: Activity?, prop: KProperty<*>): String {
        val key: String = name ?: prop.name
        // String is not Parcelable, so the serializable read is used. If neither the extra nor
        // defValue is a String, a NullPointerException is thrown.
        return if (Parcelable::class.java.isAssignableFrom(
                String::class.java
            )
        ) {
            (activity?.intent?.getParcelableExtra<Parcelable>(key)) as? String
        } else {
            activity?.intent?.getSerializableExtra(key) as? String
        } ?: defValue as? String
        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
    }
}
