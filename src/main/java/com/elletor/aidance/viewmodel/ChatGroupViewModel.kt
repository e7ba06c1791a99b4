/*
 * Each method sends one group request through RequestRepository, waits for the response parsed as
 * a BaseBean of the expected type, and passes the outcome to emit as a Result. runCatching turns
 * any thrown network or parsing error into a failed Result, so callers check success or failure on
 * what emit delivers. The methods share no state and can be called in any order.
 */
package com.elletor.aidance.viewmodel

import com.elletor.aidance.bean.ChatGroupListBean
import com.elletor.aidance.bean.GroupDetail
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.http.RequestRepository
import rxhttp.toAwait

/**
 * 群详情、群成员、退群、设置管理员和移交群
 */
class ChatGroupViewModel : BaseVM() {

    fun getGroupDetail(gid: Long) =
        emit {
            runCatching {
                RequestRepository.getGroupDetail(gid)
                    .toAwait<BaseBean<GroupDetail>>()
                    .await()
            }
        }

    fun getGroupInfoList(gid: Long) =
        emit {
            runCatching {
                // The member list is parsed as a List of ChatGroupListBean inside the BaseBean.
                RequestRepository.getGroupUserList(gid)
                    .toAwait<BaseBean<List<ChatGroupListBean>>>().await()
            }
        }

    fun quitChatGroup(gid: Long) =
        emit {
            runCatching {
                // Quit, admin and transfer replies are parsed as BaseBean<Any>, so their data
                // payload stays untyped.
                RequestRepository.quitChatGroup(gid)
                    .toAwait<BaseBean<Any>>().await()
            }
        }

    fun setGroupAdmin(
        gid: Long,
        opt: Int,
        targetUid: Int
    ) =
        emit {
            runCatching {
                RequestRepository.setGroupAdmin(gid, opt, targetUid)
                    .toAwait<BaseBean<Any>>()
                    .await()
            }
        }

    fun transferGroup(gid: Long, targetUid: Int) =
        emit {
            runCatching {
                RequestRepository.transferGroup(gid, targetUid)
                    .toAwait<BaseBean<Any>>()
                    .await()
            }
        }

}
