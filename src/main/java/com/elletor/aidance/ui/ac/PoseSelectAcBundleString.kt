/*
 * Reads a String extra from the Activity's intent, using name as the key or else the property's
 * name. It falls back to defValue.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

class PoseSelectAcBundleString(
    private val name: String?,
    private val defValue: String?
) : (Activity?, KProperty<*>) -> String {
    @Suppress("unchecked_cast")
    override operator fun invoke(activity: Activity?, property: KProperty<*>): String {
        val key = name ?: property.name
        // String is not Parcelable, so the serializable branch runs. With no extra and a null
        // defValue, it throws NullPointerException.
        return (
                if (Parcelable::class.java.isAssignableFrom(String::class.java))
                    activity?.intent?.getParcelableExtra<Parcelable>(key) as? String
                else
                    activity?.intent?.getSerializableExtra(key) as? String
                ) ?: defValue ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
    }
}
