package com.elletor.aidance.commend

/**
 * Plain holder; isSelect defaults to true, isHeader to false.
 */
data class TestBean(
    var title: String = "",         // 标题
    var desc: String = "",
    var time: Long = 0,             // 时间
    var url: String = "",           // 图片
    var date: String = "",          // 时间 date 格式
    var isSelect: Boolean = true,   // 是否选择
    var isHeader: Boolean = false   // 是否为头部
)
