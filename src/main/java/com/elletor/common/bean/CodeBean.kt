/*
 * Holds a mutable boolean result and integer code, defaulting to false and zero.
 */
package com.elletor.common.bean

data class CodeBean(var result: Boolean = false,
                    var code: Int = 0)
