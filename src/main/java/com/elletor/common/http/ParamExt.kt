package com.elletor.common.http

import rxhttp.RxHttpJsonParam

/**
 * Adds the key to the JSON body unless the value is null.
 */
fun RxHttpJsonParam.addKeyNull(key: String, value: Any?): RxHttpJsonParam =
    if (value == null) this else add(key, value)
