package com.elletor.aidance.ui.fm

/**
 * 搜索列表数据回调接口
 */
interface SearchListerner {
    /**
     * 搜索
     * @param [keyWord] 搜索关键词
     * @param [isLoadMore]  是否加载更多
     */
    fun onSearch(keyWord: String, isLoadMore: Boolean = false)
}
