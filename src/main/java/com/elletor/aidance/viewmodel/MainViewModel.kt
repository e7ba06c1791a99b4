/*
 * Turns each backend request from RequestRepository into LiveData holding a Kotlin Result, for
 * video lists, recommendations, details, follow and video actions, played history, search and
 * analysis data. Every method takes the same path: it builds the request, awaits it through a
 * SmartParser made from the full generic response type, and wraps the call in runCatching. An
 * exception from the request or from parsing then reaches the observer as a failed Result rather
 * than being thrown. The emit helper from BaseVM produces the returned LiveData.
 */
package com.elletor.aidance.viewmodel

import android.location.Location
import androidx.lifecycle.LiveData
import com.elletor.aidance.bean.CommonPlayerBean
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.SearchResult
import com.elletor.aidance.bean.VideoBoneData
import com.elletor.aidance.bean.VideoList
import com.elletor.aidance.pose.PoseFrame
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser
import kotlin.Result
import kotlin.reflect.typeOf
import kotlin.reflect.javaType

/**
 * The opt-in is required because typeOf(...).javaType is experimental standard-library API, and
 * every method here uses it.
 */
@OptIn(ExperimentalStdlibApi::class)
class MainViewModel : BaseVM() {
    var poseFrameData : MutableList<PoseFrame> = mutableListOf()

    fun getVideoList(type: Int, pageNum: Int,pageSize :Int =20, location: Location? = null): LiveData<Result<BaseBean<VideoList>>> = emit {
        // Any exception from building the request, awaiting it or parsing it becomes
        // Result.failure, and no retry is made.
        runCatching {
            // When no location is given, 0.0 is sent for both latitude and longitude, so the
            // request still goes out without coordinates.
            val latitude = location?.latitude ?: 0.0
            val longitude = location?.longitude ?: 0.0
            // typeOf(...).javaType keeps the generic argument, so the parser builds
            // BaseBean<VideoList> instead of a BaseBean with its data type erased.
            RequestRepository.getVideoList(type,pageNum,pageSize,latitude,longitude)
                .toAwait(SmartParser.wrap<BaseBean<VideoList>>(typeOf<BaseBean<VideoList>>().javaType)).await()
        }
    }

    fun getRecommendVideo(uid: Int, pageNum: Int, pageSize: Int = 20): LiveData<Result<BaseBean<VideoList>>> = emit {
        runCatching {
            RequestRepository.getRecommendVideo(uid, pageNum, pageSize)
                .toAwait(SmartParser.wrap<BaseBean<VideoList>>(typeOf<BaseBean<VideoList>>().javaType)).await()
        }
    }

    fun optVideo(optType: Int,videoId: Int): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching {
            RequestRepository.optVideo(optType,videoId)
                .toAwait(SmartParser.wrap<BaseBean<Any>>(typeOf<BaseBean<Any>>().javaType)).await()
        }
    }

    fun getVideoDetail(videoId: Int): LiveData<Result<BaseBean<MainVideoBean>>> = emit {
        runCatching {
            RequestRepository.videoDetail(videoId)
                .toAwait(SmartParser.wrap<BaseBean<MainVideoBean>>(typeOf<BaseBean<MainVideoBean>>().javaType)).await()
        }
    }

    fun followUser(videoId: Int): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching {
            RequestRepository.followUser(videoId)
                .toAwait(SmartParser.wrap<BaseBean<Any>>(typeOf<BaseBean<Any>>().javaType)).await()
        }
    }

    fun getPlayedHistory(pageNum: Int): LiveData<Result<BaseListBean<CommonPlayerBean>>> = emit {
        runCatching {
            // The uid is read from LoginManager when the request runs, not taken as a parameter,
            // so the history is for whichever user is logged in at that moment.
            RequestRepository.getPlayedHistory(LoginManager.uid,1, pageNum)
                .toAwait(SmartParser.wrap<BaseListBean<CommonPlayerBean>>(typeOf<BaseListBean<CommonPlayerBean>>().javaType)).await()
        }
    }

    fun searchAll(keyword: String, pageNum: Int,
                  sortType: Int = 0,        // 排序方式
                  publishTime: Int = 1,   // 发布时间
                  durationType: Int = 1,    // 持续时间
                  pageSize: Int = 20): LiveData<Result<BaseBean<SearchResult>>> = emit {
        runCatching {
            // The argument order differs from this method's signature: pageSize comes right after
            // pageNum, ahead of the three filter values.
            RequestRepository.searchAll(
                keyword, pageNum, pageSize,
                sortType, publishTime, durationType
            ).toAwait(SmartParser.wrap<BaseBean<SearchResult>>(typeOf<BaseBean<SearchResult>>().javaType)).await()
        }
    }

    fun getVideoAnalysisData(videoId: Int): LiveData<Result<BaseBean<VideoBoneData>>> = emit {
        runCatching {
            RequestRepository.getAnalysisData(videoId)
                .toAwait(SmartParser.wrap<BaseBean<VideoBoneData>>(typeOf<BaseBean<VideoBoneData>>().javaType)).await()
        }
    }
}
