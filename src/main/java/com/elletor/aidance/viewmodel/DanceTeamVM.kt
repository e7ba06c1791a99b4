package com.elletor.aidance.viewmodel

import androidx.lifecycle.LiveData
import com.elletor.aidance.bean.DanceMemberResult
import com.elletor.aidance.bean.DanceTeamResult
import com.elletor.aidance.bean.FriendBean
import com.elletor.aidance.bean.MyDanceTeam
import com.elletor.aidance.bean.TeamApplyBean
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.BaseListBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

/**
 * Every request here follows one shape. It builds the call in RequestRepository, awaits the
 * response parsed as the type given to toAwait, and wraps the outcome in a Result inside emit. The
 * toAwait type must match the type in the declared return, or the method won't compile.
 */
class DanceTeamVM : BaseVM() {

    /**
     * 创建舞队
     *
     * @param creatorIdCard 创建者身份证号
     * @param creatorName 创建者真实姓名
     * @param creatorPhone 创建者手机号
     * @param logoResource 队 Logo 图片 URL
     * @param teamName 舞队名称
     * @param latitude 纬度
     * @param longitude 经度
     * @param description 舞队描述
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun createDanceTeam(
        creatorIdCard: String,
        creatorName: String,
        creatorPhone: String,
        logoResource: String,
        teamName: String,
        latitude: Double,
        longitude: Double,
        description: String = ""
    ): LiveData<Result<BaseBean<Any>>> = emit {
        // runCatching turns any throw from the request or from parsing into a Result.failure, so
        // observers receive a failure value instead of an exception. It also catches
        // CancellationException. Every method below relies on this, so callers must check the
        // Result before reading the bean.
        runCatching {
            // Here latitude comes before longitude, which is the reverse of getDanceTeamList's
            // parameter order. Both are Double, so a swapped call still compiles. When the caller
            // omits description, it is sent as an empty string.
            RequestRepository.createDanceTeam(
                creatorIdCard, creatorName, creatorPhone, logoResource,
                teamName, latitude, longitude, description
            ).toAwait<BaseBean<Any>>().await()
        }
    }

    /**
     * 获取我的舞队信息
     *
     * @return LiveData<Result<BaseBean<MyDanceTeam>>>
     */
    fun getMyDanceTeam(): LiveData<Result<BaseBean<MyDanceTeam>>> = emit {
        runCatching { RequestRepository.getMyDanceTeam().toAwait<BaseBean<MyDanceTeam>>().await() }
    }
    val myDanceTeam @JvmName("myDanceTeam") get() = getMyDanceTeam()

    /**
     * 获取舞队列表
     *
     * @param pageNum 页码
     * @param longitude 经度（默认 0.0）
     * @param latitude 纬度（默认 0.0）
     * @param pageSize 每页条数（默认 20）
     * @param searchKeyword 搜索关键词（默认空）
     * @return LiveData<Result<BaseListBean<DanceTeamResult>>>
     */
    fun getDanceTeamList(
        pageNum: Int,
        longitude: Double = 0.0,
        latitude: Double = 0.0,
        pageSize: Int = 20,
        searchKeyword: String = ""
    ): LiveData<Result<BaseListBean<DanceTeamResult>>> = emit {
        runCatching {
            // The repository takes pageSize second and longitude before latitude, so the arguments
            // are reordered here by position. The swapped pairs share a type (Int or Double), so a
            // wrong order would compile and send wrong values. Omitted coordinates go out as 0.0
            // rather than being left out.
            RequestRepository.getDanceTeamList(pageNum, pageSize, longitude, latitude, searchKeyword)
                .toAwait<BaseListBean<DanceTeamResult>>().await()
        }
    }

    /**
     * 解散舞队
     *
     * @param teamId 舞队 ID
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun dismissDanceTeam(teamId: Int): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching { RequestRepository.dismissDanceTeam(teamId).toAwait<BaseBean<Any>>().await() }
    }

    /**
     * 退出舞队
     *
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun quitDanceTeam(): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching { RequestRepository.quitDanceTeam().toAwait<BaseBean<Any>>().await() }
    }

    /**
     * 获取舞队成员列表
     *
     * @param teamId 舞队 ID
     * @param pageNum 页码
     * @return LiveData<Result<BaseBean<DanceMemberResult>>>
     */
    fun getDanceMemberList(teamId: Int, pageNum: Int): LiveData<Result<BaseBean<DanceMemberResult>>> = emit {
        runCatching {
            // This paged call is parsed as BaseBean, not BaseListBean like the other paged lists.
            // Changing the wrapper changes the LiveData type that callers observe.
            RequestRepository.getDanceMemberList(teamId, pageNum).toAwait<BaseBean<DanceMemberResult>>().await()
        }
    }

    /**
     * 删除舞队成员
     *
     * @param teamId 舞队 ID
     * @param targetUserIds 目标成员用户id
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun removeTeamMember(teamId: Int, targetUserIds: String): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching {
            // targetUserIds is one String passed through unchanged. Joining several ids, if
            // needed, happens at the caller.
            RequestRepository.removeTeamMember(teamId, targetUserIds).toAwait<BaseBean<Any>>().await()
        }
    }

    /**
     * 设置或取消队长助理
     *
     * @param isSet 是否设置为队长助理，true-设置 false-取消
     * @param targetUserId 目标成员用户id
     * @param teamId 舞队id
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun setOrCancelAdmin(isSet: Boolean, targetUserId: Int, teamId: Int): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching {
            // A single request handles both cases: isSet true sets the assistant and false cancels
            // it.
            RequestRepository.setOrCancelAdmin(isSet, targetUserId, teamId).toAwait<BaseBean<Any>>().await()
        }
    }

    /**
     * 移交舞队
     *
     * @param newCaptainUserId 新队长用户id
     * @param teamId 舞队id
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun transferLeader(newCaptainUserId: Int, teamId: Int): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching {
            RequestRepository.transferLeader(newCaptainUserId, teamId).toAwait<BaseBean<Any>>().await()
        }
    }

    /**
     * 修改自己在舞队的名字
     *
     * @param teamId 舞队ID
     * @param teamNickname 舞队内昵称
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun modifyNameInTeam(teamId: Int, teamNickname: String): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching {
            RequestRepository.modifyNameInTeam(teamId, teamNickname).toAwait<BaseBean<Any>>().await()
        }
    }

    /**
     * 查询申请列表
     *
     * @param pageNum 页码
     * @return LiveData<Result<BaseListBean<TeamApplyBean>>>
     */
    fun getApplyList(pageNum: Int): LiveData<Result<BaseListBean<TeamApplyBean>>> = emit {
        runCatching { RequestRepository.getApplyList(pageNum).toAwait<BaseListBean<TeamApplyBean>>().await() }
    }

    /**
     * 查询别人的邀请列表
     *
     * @param pageNum 页码
     * @return LiveData<Result<BaseListBean<TeamApplyBean>>>
     */
    fun getOtherInvite(pageNum: Int): LiveData<Result<BaseListBean<TeamApplyBean>>> = emit {
        runCatching { RequestRepository.getOtherInvite(pageNum).toAwait<BaseListBean<TeamApplyBean>>().await() }
    }

    /**
     * 获取我的好友列表
     *
     * @param pageNum 页码
     * @return LiveData<Result<BaseListBean<FriendBean>>>
     */
    fun getFriendList(pageNum: Int): LiveData<Result<BaseListBean<FriendBean>>> = emit {
        runCatching { RequestRepository.getFriendList(pageNum).toAwait<BaseListBean<FriendBean>>().await() }
    }

    /**
     * 发送舞队邀请
     *
     * @param targetUserIds 目标用户 ID
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun inviteDanceTeam(targetUserIds: String): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching { RequestRepository.inviteDanceTeam(targetUserIds).toAwait<BaseBean<Any>>().await() }
    }

    /**
     * 邀请好友加入群聊
     *
     * @param targetUsers 目标用户 ID
     * @param gid 群聊 ID
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun inviteGroup(targetUsers: String, gid: Long): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching { RequestRepository.inviteGroup(targetUsers, gid).toAwait<BaseBean<Any>>().await() }
    }

    /**
     * 修改群聊中的昵称
     *
     * @param gid 群聊 ID
     * @param groupNickname 群聊昵称
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun alertGroupNickname(gid: Long, groupNickname: String): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching { RequestRepository.alertGroupNickname(gid, groupNickname).toAwait<BaseBean<Any>>().await() }
    }

    /**
     * 发布动态
     *
     * @param teamId 舞队 ID
     * @param content 发布内容
     * @param mediaType 媒体类型
     * @param mediaUrls 媒体地址
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun publishMoment(teamId: Int, content: String, mediaType: Int, mediaUrls: String): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching {
            RequestRepository.publishMoment(teamId, content, mediaType, mediaUrls).toAwait<BaseBean<Any>>().await()
        }
    }

    /**
     * 发布舞队公告
     *
     * @param teamId 舞队 ID
     * @param content 公告内容
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun publicDanceTeamNotice(teamId: Int, content: String): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching {
            RequestRepository.publicDanceTeamNotice(teamId, content).toAwait<BaseBean<Any>>().await()
        }
    }

    /**
     * 处理加入舞队申请
     *
     * @param applyUserId 申请人用户 ID
     * @param status 处理状态
     * @param teamId 舞队 ID
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun handleApply(applyUserId: Int, status: Int, teamId: Int): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching {
            // status is passed through as a raw Int with no check here. Its accepted values are
            // whatever the repository and server define.
            RequestRepository.handleApply(applyUserId, status, teamId).toAwait<BaseBean<Any>>().await()
        }
    }

    /**
     * 处理舞队邀请
     *
     * @param status 处理状态
     * @param teamId 舞队 ID
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun handleInvite(status: Int, teamId: Int): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching { RequestRepository.handleInvite(status, teamId).toAwait<BaseBean<Any>>().await() }
    }

    /**
     * 申请加入舞队
     *
     * @param teamId 舞队 ID
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun applyJoinTeam(teamId: Int): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching { RequestRepository.applyJoinTeam(teamId).toAwait<BaseBean<Any>>().await() }
    }

    /**
     * 取消舞队申请
     *
     * @return LiveData<Result<BaseBean<Any>>>
     */
    fun cancelApply(): LiveData<Result<BaseBean<Any>>> = emit {
        runCatching { RequestRepository.cancelApply().toAwait<BaseBean<Any>>().await() }
    }
}
