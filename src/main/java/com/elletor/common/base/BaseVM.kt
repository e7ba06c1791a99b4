package com.elletor.common.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import kotlinx.coroutines.Dispatchers

/**
 * Screens without a view model of their own get a plain BaseVM.
 */
open class BaseVM : ViewModel() {

    /**
     * Runs the request on IO, for as long as the view model lives, and delivers its Result.
     */
    protected fun <T> emit(block: suspend () -> Result<T>): LiveData<Result<T>> =
        MutableLiveData<Result<T>>().also { data -> scopeLife(Dispatchers.IO) { data.postValue(block()) } }
}
