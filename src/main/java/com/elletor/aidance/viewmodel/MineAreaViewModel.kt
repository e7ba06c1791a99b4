/*
 * Provides the network calls for the user's area as LiveData of a Result: play history, deleting
 * history by type, batch video operations, and the favorite and liked video lists. Every method
 * follows the same path. A RequestRepository request is awaited through toAwait and parsed into
 * the declared bean type. runCatching turns any network or parse exception into a failed Result
 * instead of throwing it. The inherited emit then wraps that in the LiveData the caller observes.
 */
package com.elletor.aidance.viewmodel

import androidx.lifecycle.LiveData
import com.elletor.aidance.bean.OptResult
import com.elletor.aidance.bean.Record
import com.elletor.aidance.bean.RecordResultBean
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import rxhttp.toAwait

class MineAreaViewModel : BaseVM() {
    /**
     * 获取播放历史
     */
    fun getPlayedHistory(videoType: Int, pageNum: Int): LiveData<Result<BaseBean<RecordResultBean>>> {
        return emit {
            runCatching {
                // Only play history sends LoginManager.uid, and it is read each time this call
                // runs, not when the view model is created.
                RequestRepository.getPlayedHistory(LoginManager.uid, videoType, pageNum)
                    .toAwait<BaseBean<RecordResultBean>>().await()
            }
        }
    }

    /**
     * 批量删除播放历史
     */
    fun deletePlayRecordByType(videoType: Int): LiveData<Result<BaseBean<Any>>> {
        return emit {
            runCatching {
                RequestRepository.deletePlayRecordByType(videoType).toAwait<BaseBean<Any>>().await()
            }
        }
    }

    //批量操作视频
    fun batchOptVideo(optType: Int, videoIds: String): LiveData<Result<BaseBean<OptResult>>> {
        return emit {
            runCatching {
                // videoIds is passed on as a single String, so joining several ids is left to the
                // caller.
                RequestRepository.batchOptVideo(optType, videoIds)
                    .toAwait<BaseBean<OptResult>>().await()
            }
        }
    }

    // 获取收藏的视频列表
    fun getFavoriteVideo(videoType: Int, pageNum: Int): LiveData<Result<BaseListBean<Record>>> {
        return emit {
            runCatching {
                RequestRepository.getFavoriteVideo(videoType, pageNum)
                    .toAwait<BaseListBean<Record>>().await()
            }
        }
    }

    // 获取点赞的视频列表
    fun getLikedVideo(videoType: Int, pageNum: Int): LiveData<Result<BaseListBean<Record>>> {
        return emit {
            runCatching {
                RequestRepository.getLikedVideo(videoType, pageNum).toAwait<BaseListBean<Record>>()
                    .await()
            }
        }
    }
}
