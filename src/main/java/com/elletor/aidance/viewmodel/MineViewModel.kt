/*
 * Exposes the profile screens' network requests as observable results. Each method builds a
 * request through RequestRepository, makes it awaitable with rxhttp's toAwait, and awaits it
 * inside runCatching, so a failed request becomes a failed Result rather than a thrown exception.
 * That block goes to the inherited emit, whose LiveData the caller observes. The only shared state
 * is targetUid, which the video and course list calls read.
 */
package com.elletor.aidance.viewmodel

import androidx.lifecycle.LiveData
import com.elletor.aidance.bean.DanceCoinBean
import com.elletor.aidance.bean.FansBean
import com.elletor.aidance.bean.GiftRankBean
import com.elletor.aidance.bean.MainVideoBean
import com.elletor.aidance.bean.SignInfoBean
import com.elletor.aidance.bean.TaskItem
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

/**
 * 个人相关的 ViewModel（关注/粉丝/用户视频/课程/签到/舞蹈币/礼物/任务/通知）。
 */
class MineViewModel : BaseVM() {

    /**
     * Whose videos and courses are listed; assign it before calling getUserVideoList or
     * getUserCourseList, or the requests go out with 0.
     */
    var targetUid: Int = 0

    /**
     * pageNum is passed through unchanged, so the caller tracks which page it is on.
     */
    fun getFansList(pageNum: Int): LiveData<Result<BaseListBean<FansBean>>> = emit { RequestRepository.getFansList(pageNum).toAwait<BaseListBean<FansBean>>().runCatching { await() } }
    fun getFocusList(pageNum: Int): LiveData<Result<BaseListBean<FansBean>>> = emit { RequestRepository.getFocusList(pageNum).toAwait<BaseListBean<FansBean>>().runCatching { await() } }
    /**
     * The user id comes from the targetUid property rather than a parameter.
     */
    fun getUserVideoList(videoType: Int, pageNum: Int): LiveData<Result<BaseListBean<MainVideoBean>>> = emit { RequestRepository.getUserVideoList(targetUid, videoType, pageNum).toAwait<BaseListBean<MainVideoBean>>().runCatching { await() } }
    fun getUserCourseList(pageNum: Int): LiveData<Result<BaseListBean<MainVideoBean>>> = emit { RequestRepository.getUserCourseList(targetUid, pageNum).toAwait<BaseListBean<MainVideoBean>>().runCatching { await() } }
    fun getDanceCoin(): LiveData<Result<BaseBean<DanceCoinBean>>> = emit { RequestRepository.getDanceCoin().toAwait<BaseBean<DanceCoinBean>>().runCatching { await() } }
    fun getSignInfo(): LiveData<Result<BaseBean<SignInfoBean>>> = emit { RequestRepository.getSignInfo().toAwait<BaseBean<SignInfoBean>>().runCatching { await() } }
    fun userSignIn(): LiveData<Result<BaseBean<SignInfoBean>>> = emit { RequestRepository.userSignIn().toAwait<BaseBean<SignInfoBean>>().runCatching { await() } }
    /**
     * The targetUid parameter shadows the property, so the property's value is not used here;
     * "receiverId" and 1 are fixed arguments.
     */
    fun getReceiveGifts(targetUid: Int): LiveData<Result<BaseListBean<GiftRankBean>>> = emit { RequestRepository.getReceiveGifts("receiverId", targetUid, 1).toAwait<BaseListBean<GiftRankBean>>().runCatching { await() } }
    fun giveGift(giftId: Int, targetId: Int): LiveData<Result<BaseBean<Any>>> = emit { RequestRepository.giveGift(giftId, "receiverId", targetId).toAwait<BaseBean<Any>>().runCatching { await() } }
    fun readNoticeByType(notificationType: Int): LiveData<Result<BaseBean<Any>>> = emit { RequestRepository.readNoticeByType(notificationType).toAwait<BaseBean<Any>>().runCatching { await() } }
    /**
     * When the caller omits taskType, -1 is sent as is.
     */
    fun getTaskList(taskType: Int = -1): LiveData<Result<BaseBean<List<TaskItem>>>> = emit { RequestRepository.getTaskList(taskType).toAwait<BaseBean<List<TaskItem>>>().runCatching { await() } }
    fun updateAdProgress(): LiveData<Result<BaseBean<Any>>> = emit { RequestRepository.updateAdProgress().toAwait<BaseBean<Any>>().runCatching { await() } }
    /**
     * taskIds is forwarded as one string, unparsed.
     */
    fun claimTaskReward(taskIds: String): LiveData<Result<BaseBean<Any>>> = emit { RequestRepository.claimTaskReward(taskIds).toAwait<BaseBean<Any>>().runCatching { await() } }

}
