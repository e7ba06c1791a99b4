/*
 * Bundles one video with a search keyword and videoType, which defaults to 1.
 */
package com.elletor.aidance.bean

data class SearchVideoResult (
    var videoType : Int = 1,
    var searchKeyword : String = "",
    var result : MainVideoBean = MainVideoBean()
)
