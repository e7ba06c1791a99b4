/*
 * User search results with a separate totals count, defaulting to an empty list and zero.
 */
package com.elletor.aidance.bean

data class SearchUserList(
    var lists: MutableList<SearchResultUserBean> = mutableListOf(),
    var totals: Int = 0
)
