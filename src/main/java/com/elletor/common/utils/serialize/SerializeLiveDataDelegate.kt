package com.elletor.common.utils.serialize

import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A MutableLiveData that starts from the value stored in [mmkv] under [key] (the property's name
 * when null), else [default], and stores every value set on it.
 */
class SerializeLiveDataDelegate<T>(
    private val default: T?,
    private val clazz: Class<T>,
    private val key: String?,
    private val mmkv: MMKV
) : ReadOnlyProperty<Any, MutableLiveData<T?>> {
    private var liveData: MutableLiveData<T?>? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): MutableLiveData<T?> = liveData ?: run {
        val name = key ?: property.name
        object : MutableLiveData<T?>(mmkv.deserialize(name, clazz, default)) {
            override fun setValue(value: T?) {
                mmkv.serialize(name, value)
                super.setValue(value)
            }
        }.also { liveData = it }
    }
}
