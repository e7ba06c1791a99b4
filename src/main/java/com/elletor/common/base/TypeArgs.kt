package com.elletor.common.base

import java.lang.reflect.ParameterizedType

/**
 * The first type argument of the receiver's generic super classes that is a subclass of [type].
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.typeArgument(type: Class<*>): Class<T> {
    var cls: Class<*>? = javaClass
    while (cls != null) {
        (cls.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.forEach {
            if (it is Class<*> && type.isAssignableFrom(it)) return it as Class<T>
        }
        cls = cls.superclass
    }
    throw IllegalStateException("no ${type.simpleName} type argument on $javaClass")
}
