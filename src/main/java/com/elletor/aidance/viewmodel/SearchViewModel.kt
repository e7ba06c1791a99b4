/*
 * Runs four kinds of search (combined results, videos, users, groups) and returns each response as
 * LiveData of Result. Each method builds the request through RequestRepository, parses the body
 * with SmartParser against the full generic type, awaits it, and hands the block to BaseVM's emit.
 * The fields hold the current filter and input state, but these methods never read them; callers
 * pass the filters as arguments.
 */
package com.elletor.aidance.viewmodel

import androidx.lifecycle.LiveData
import com.elletor.aidance.bean.GroupDetail
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.SearchResult
import com.elletor.aidance.bean.SearchUserList
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import kotlin.reflect.typeOf
import kotlin.reflect.javaType
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser

/**
 * The opt-in is needed for typeOf(...).javaType, which keeps the nested type arguments so the
 * parser is not left with an erased raw class.
 */
@OptIn(ExperimentalStdlibApi::class)
class SearchViewModel:BaseVM(){

    //临时记录搜索过程中对搜索结果列表筛选结果
    var sortType = 0
    var inputStr = ""
    /**
     * The defaults of 1 match the parameter defaults of the search methods.
     */
    var publishTime=1
    var durationType=1

    fun searchAll(keyword:String,pageNum:Int,sortType:Int=0,publishTime:Int=1,durationType:Int=1,pageSize:Int=20):LiveData<Result<BaseBean<SearchResult>>>{
        // runCatching turns a network or parse exception into Result.failure instead of letting it
        // escape.
        return emit { RequestRepository.searchAll(keyword,pageNum,pageSize,sortType,publishTime,durationType).toAwait(SmartParser.wrap<BaseBean<SearchResult>>(typeOf<BaseBean<SearchResult>>().javaType)).runCatching { await() } }
    }

    fun getVideoList(searchKeyword:String,type:Int,pageNum:Int,publishTime: Int=1,sortType:Int=0,
                     durationType: Int=1,pageSize:Int=20):LiveData<Result<BaseListBean<MainVideoBean>>>{
        // Named arguments bind each filter to its repository parameter by name, whatever its
        // position.
        return emit { RequestRepository.getVideoList(type,pageNum,pageSize,publishTime = publishTime,sortType = sortType,durationType = durationType,searchKeyword = searchKeyword)
            .toAwait(SmartParser.wrap<BaseListBean<MainVideoBean>>(typeOf<BaseListBean<MainVideoBean>>().javaType)).runCatching { await() } }
    }

    fun searchUser(keyword:String,pageNum:Int,pageSize: Int=20):LiveData<Result<BaseBean<SearchUserList>>>{
        return emit { RequestRepository.searchUser(keyword,pageNum,pageSize).toAwait(SmartParser.wrap<BaseBean<SearchUserList>>(typeOf<BaseBean<SearchUserList>>().javaType)).runCatching { await() } }
    }

    /**
     * Group search takes only the keyword and sends no paging values.
     */
    fun searchGroup(keyword: String):LiveData<Result<BaseListBean<GroupDetail>>>{
        return emit { RequestRepository.searchGroup(keyword).toAwait(SmartParser.wrap<BaseListBean<GroupDetail>>(typeOf<BaseListBean<GroupDetail>>().javaType)).runCatching { await() } }
    }
}
