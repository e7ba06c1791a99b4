/*
 * Backs the login screen. Each request method wraps one RequestRepository call in the inherited
 * emit block and hands back LiveData holding a Result of the server's BaseBean. startCountDown and
 * onCleared share the one countdownTimer field: starting a new countdown cancels the old one, and
 * clearing the ViewModel stops it.
 */
package com.elletor.aidance.viewmodel

import android.os.CountDownTimer
import android.widget.TextView

import androidx.lifecycle.LiveData

import com.elletor.common.base.BaseVM
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.http.RequestRepository

import rxhttp.awaitResult
import rxhttp.toAwait

class LoginViewModel : BaseVM() {
    /**
     * Holds at most one live timer; it is replaced on each start and set to null when it finishes
     * or the ViewModel is cleared.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * 发送验证码
     */
    fun sendVerifyCode(mobile: String): LiveData<Result<BaseBean<Any>>>{
        // awaitResult wraps a thrown failure in a failed Result instead of throwing, so the errors
        // also reach observers through the LiveData.
        return emit {
            RequestRepository.sendVerifyCode(mobile)
                .toAwait<BaseBean<Any>>()
                .awaitResult()
        }
    }

    /**
     * 校验验证码并登录
     */
    fun verifyAndLogin(mobile: String, vcode: String): LiveData<Result<BaseBean<UserInfo>>>{
        return emit {
            RequestRepository.verifyAndLogin(mobile, vcode)
                .toAwait<BaseBean<UserInfo>>()
                .awaitResult()
        }
    }

    /**
     * 第三方登录
     */
    fun thirdPartLogin(thirdPartId: String, thirdPartType: Int, name: String = "", headImg: String): LiveData<Result<BaseBean<UserInfo>>>{
        // name defaults to an empty string, and headImg is passed on as headImage.
        return emit {
            RequestRepository.thirdPartLogin(
                thirdPartId,
                thirdPartType,
                name = name,
                headImage = headImg
            ).toAwait<BaseBean<UserInfo>>()
                .awaitResult()
        }
    }

    /**
     * 绑定手机号
     */
    fun bindMobile(mobile: String, vcode: String): LiveData<Result<BaseBean<UserInfo>>>{
        return emit {
            RequestRepository.bindMobile(mobile, vcode)
                .toAwait<BaseBean<UserInfo>>()
                .awaitResult()
        }
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(nickName: String = "", gender: Int = -1, imageUrl: String = "", city: String = "", province: String = "", signature: String = ""): LiveData<Result<BaseBean<UserInfo>>>{
        return emit {
            // Default values such as gender -1 and empty strings are passed through unchanged.
            RequestRepository.updateUserInfo(nickName, gender, imageUrl, city, province,  signature = signature)
                .toAwait<BaseBean<UserInfo>>()
                .awaitResult()
        }
    }

    /**
     * 发送验证码后的倒计时60s
     */
    fun startCountDown(textView: TextView){
        // Cancelling first stops an earlier timer from still writing to a TextView.
        countdownTimer?.cancel()
        countdownTimer = object : CountDownTimer(60000L, 1000){
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 59,400 ms remaining shows as "59 秒".
                val time : Long = millisUntilFinished / 1000
                textView.text = "$time 秒"
                textView.isClickable = false
            }

            override fun onFinish() {
                textView.text =  "发送验证码"
                // Clearing the field means a later cancel call does nothing to this finished
                // timer.
                countdownTimer = null
                textView.isClickable = true
            }

        }
        countdownTimer?.start()
    }

    override fun onCleared() {
        // Stops further ticks from touching the TextView after the ViewModel is gone.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onCleared()
    }
}
