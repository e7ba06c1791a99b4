/*
 * Creates a new SuggestMoreAdapter each time the lambda is invoked.
 */
package com.elletor.aidance.ui.ac

import com.elletor.aidance.ui.adapter.SuggestMoreAdapter

val MoreAdapterFactory = { SuggestMoreAdapter() }
