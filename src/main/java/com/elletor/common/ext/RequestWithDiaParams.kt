package com.elletor.common.ext

open class RequestWithDiaParams {
    /**
     * Callbacks default to no-ops, so callers set only what they need.
     */
    var desc : CharSequence = ""
    var permissions :List<String> = mutableListOf()
    var onGranted :(List<String>, Boolean) -> Unit = {_,_ -> }
    var onDenied : (List<String>, Boolean) -> Unit = {_,_ -> }
}
