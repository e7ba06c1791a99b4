package com.elletor.common.utils.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun Intent.newTask(): Intent = addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

/**
 * Puts each value as an extra by its type; null values are left out.
 */
fun Intent.withArguments(vararg params: Pair<String, Any?>): Intent {
    params.forEach { (key, value) ->
        when (value) {
            null -> {}
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is String -> putExtra(key, value)
            is CharSequence -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key has unsupported type ${value.javaClass}")
        }
    }
    return this
}

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java).withArguments(*params)
    if (this !is Activity) intent.newTask()
    startActivity(intent)
}

/**
 * A property read once, on first use, from [block]; a var may then be set.
 */
class LazyField<T>(private val block: Activity?.(KProperty<*>) -> T) : ReadWriteProperty<Any?, T> {
    private var value: Any? = this

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (value === this) value = block(thisRef as? Activity, property)
        return value as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}

@Suppress("UnusedReceiverParameter")
fun <T> Activity.lazyField(block: Activity?.(KProperty<*>) -> T) = LazyField(block)

fun <T> lazyField(block: (Activity?, KProperty<*>) -> T) = LazyField<T> { block(this, it) }

/**
 * The intent extra named like the property (or [name]), else [defValue].
 */
inline fun <reified T> Activity.bundle(defValue: T) = bundle(null, defValue)

@Suppress("DEPRECATION")
inline fun <reified T> Activity.bundle(name: String?, defValue: T) = lazyField { p ->
    (this?.intent?.extras?.get(name ?: p.name) as? T) ?: defValue
}

/** The intent extra named like the property; it must be there. */
@Suppress("DEPRECATION")
inline fun <reified T> Activity.bundle(): LazyField<T> = lazyField { p -> this?.intent?.extras?.get(p.name) as T }
