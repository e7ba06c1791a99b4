/*
 * Reads an Int extra from the Activity's intent, using name as the key or else the property's
 * name. It falls back to defValue.
 */
package com.elletor.aidance.ui.ac

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

class PoseSelectAcBundleInt(
    private val name: String?,
    private val defValue: Int?
) : (Activity?, KProperty<*>) -> Int {
    @Suppress("unchecked_cast")
    override operator fun invoke(activity: Activity?, property: KProperty<*>): Int {
        val key = name ?: property.name
        // Int is not Parcelable, so the serializable branch runs. With no extra and a null
        // defValue, it throws NullPointerException.
        return (
                if (Parcelable::class.java.isAssignableFrom(Int::class.javaObjectType))
                    activity?.intent?.getParcelableExtra<Parcelable>(key) as? Int
                else
                    activity?.intent?.getSerializableExtra(key) as? Int
                ) ?: defValue ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
    }
}
