package com.elletor.common.utils.serialize

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An event LiveData: an observer added after a value was set does not receive that value, only
 * the ones set later.
 */
class UnPeekLiveData<T> : MutableLiveData<T>() {
    private var version = 0
    private val wrappers = HashMap<Observer<in T>, Wrapper>()

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }

    private fun wrap(observer: Observer<in T>) = Wrapper(observer, version).also { wrappers[observer] = it }

    private inner class Wrapper(val observer: Observer<in T>, private val since: Int) : Observer<T> {
        override fun onChanged(value: T) {
            if (version > since) observer.onChanged(value)
        }
    }
}
