/*
 * Carries the description, permission list and result callbacks that requestWithDia reads; unset
 * callbacks are no-ops. The JvmName setters avoid clashing with the property setters on the JVM.
 */
package com.elletor.common.ext

open class RequestWithDiaParams {
    var desc : CharSequence = ""
    var permissions :List<String> = mutableListOf()
    var onGranted :(List<String>, Boolean) -> Unit = {_,_ -> }
    var onDenied : (List<String>, Boolean) -> Unit = {_,_ -> }
    @JvmName("permissions") fun setPermissions(permissions: List<String>) { this.permissions = permissions }
    @JvmName("desc") fun setDesc(desc: CharSequence) { this.desc = desc }
    @JvmName("onGranted") fun setOnGranted(block: (List<String>, Boolean) -> Unit) { onGranted = block }
    /**
     * Hands the caller a mutable copy of the denied list.
     */
    @JvmName("onDenied") fun setOnDenied(block: (MutableList<String>, Boolean) -> Unit) { onDenied = { p, n -> block(p.toMutableList(), n) } }
}
