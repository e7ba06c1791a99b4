/*
 * A bottom-anchored dialog covering 77% of the screen height that applies to join as a talent.
 * Tapping start sends the request inside scopeLife and reports the outcome in a toast. The close
 * button dismisses the dialog without sending anything.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.elletor.aidance.R
import com.elletor.aidance.databinding.DiaJoinTalentBinding
import com.elletor.common.bean.BaseBean
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.http.RequestRepository
import com.elletor.common.utils.ToastUtils
import kotlin.reflect.typeOf
import kotlin.reflect.javaType
import rxhttp.toAwait
import rxhttp.wrapper.parse.SmartParser

class JoinTalentDia(context: Context) : BaseDia<DiaJoinTalentBinding>(context) {
    /**
     * The opt-in is required because typeOf(...).javaType, used to build the response parser, is
     * an experimental stdlib API.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun initView() {
        mBind.ivClose.onClick {
            dismiss()
        }
        mBind.tvStartTalent.onClick {
            scopeLife {
                // runCatching turns a network or parsing exception into a failed Result, so the
                // coroutine does not throw and the failure branch below can report it.
                val await = runCatching {
                    RequestRepository.applyJointTalent()
                        .toAwait(SmartParser.wrap<BaseBean<Any>>(typeOf<BaseBean<Any>>().javaType))
                        .await()
                }
                await.onSuccess {
                    // Only a code of 0 is treated as accepted; it shows the localized confirmation
                    // and closes the dialog.
                    if (it.code == 0) {
                        ToastUtils.showDefaultToast(context.getString(R.string.apply_joint_talent_tips))
                        dismiss()
                    } else {
                        // Any non-zero code also closes the dialog, and then shows the server's
                        // own msg text.
                        dismiss()
                        ToastUtils.showDefaultToast(it.msg)

                    }
                }
                // On a thrown failure the dialog stays open with a generic error toast, so the
                // user can tap start again.
                if (await.isFailure) {
                    ToastUtils.showDefaultToast("发生了未知错误")
                }
            }
        }
    }

    override fun height(): Int {
        // The height is 77% of the screen, truncated; for example, 2000 px gives 1540 px.
        return (ScreenUtil.getScreenHeight() * 0.77).toInt()
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun width(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
