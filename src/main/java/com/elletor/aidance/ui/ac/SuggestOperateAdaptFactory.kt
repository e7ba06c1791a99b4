/*
 * Creates a new SuggestOperateAdapt each time the lambda is invoked.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.ui.adapter.SuggestOperateAdapt

val SuggestOperateAdaptFactory = { SuggestOperateAdapt() }
