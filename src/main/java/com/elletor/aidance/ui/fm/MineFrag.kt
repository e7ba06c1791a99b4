/*
 * Shows the signed-in user's profile and turns taps on its entries into screen launches or
 * dialogs. initView subscribes to the login user-info live data so name and avatar refresh on
 * every change, and ties unsubscribing to the host activity's destruction rather than to this
 * fragment. onResume re-reads the gender each time the fragment comes back into view. Every
 * navigation click goes through startAct, which builds an explicit intent with optional extras.
 */
package com.elletor.aidance.ui.fm

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.elletor.aidance.R
import com.elletor.aidance.databinding.FragMineBinding
import com.elletor.aidance.ui.ac.CommonQuestionAct
import com.elletor.aidance.ui.ac.MineDownloadAct
import com.elletor.aidance.ui.ac.MineFavoriteAct
import com.elletor.aidance.ui.ac.MineLikedAct
import com.elletor.aidance.ui.ac.MineRecentAct
import com.elletor.aidance.ui.ac.OthersPeopleAct
import com.elletor.aidance.ui.ac.SettingsAct
import com.elletor.aidance.ui.ac.TaskCenterAct
import com.elletor.aidance.ui.ac.WithdrawCashAct
import com.elletor.aidance.ui.dialog.BecomeVipDia
import com.elletor.aidance.ui.dialog.JoinTalentDia
import com.elletor.common.base.BaseFragment
import com.elletor.common.base.BaseVM
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runMian
import com.elletor.common.ext.show
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.intent.withArguments
import com.template.image.loadImage

class MineFrag : BaseFragment<BaseVM, FragMineBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // When userInfoLive is null no observer is registered, so name and avatar are never filled
        // in here; only the account ID below is set.
        LoginManager.userInfoLive?.let { live ->
            val observer = Observer<UserInfo?> {
                // Any exception thrown while updating the views is discarded, so a failing update
                // does not propagate out of the observer.
                runCatching {
                    mBind.tvName.text = LoginManager.nickName
                    mBind.ivAvatar.loadImage(LoginManager.imageUrl, R.drawable.icon_default_avatar)
                }
            }
            // observeForever ignores this fragment's lifecycle, so updates keep arriving even
            // while the fragment is stopped; removal depends solely on the activity hook below.
            live.observeForever(observer)
            // Drop the forever observer once the host activity is destroyed
            runMian {
                mActivity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        live.removeObserver(observer)
                    }
                })
            }
        }
        // The uid is read once per view creation, so a later change is not shown until initView
        // runs again.
        mBind.tvAccount.text = "ID:${LoginManager.uid}"
    }

    override fun onResume() {
        super.onResume()
        // Gender 1 shows the male icon, 2 the female icon, and any other value hides it; reading
        // it on each resume picks up changes made on other screens.
        if (LoginManager.gender == 1) {
            mBind.ivGender.show(true)
            mBind.ivGender.setImageResource(R.drawable.icon_male)
        } else if (LoginManager.gender == 2) {
            mBind.ivGender.show(true)
            mBind.ivGender.setImageResource(R.drawable.icon_female)
        } else {
            mBind.ivGender.show(false)
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        // Both the header row and the avatar open the user's own profile page, passing their uid
        // as "targetUid".
        mBind.llMine.onClick {
            startAct(OthersPeopleAct::class.java, "targetUid" to LoginManager.uid)
        }
        mBind.ivAvatar.onClick {
            startAct(OthersPeopleAct::class.java, "targetUid" to LoginManager.uid)
        }
        mBind.tvDownload.onClick {
            startAct(MineDownloadAct::class.java)
        }
        mBind.tvFavor.onClick {
            startAct(MineFavoriteAct::class.java)
        }
        mBind.tvRecent.onClick {
            startAct(MineRecentAct::class.java)
        }
        mBind.tvLike.onClick {
            startAct(MineLikedAct::class.java)
        }
        mBind.tvTaskCenter.onClick {
            startAct(TaskCenterAct::class.java)
        }
        mBind.tvHelp.onClick {
            startAct(CommonQuestionAct::class.java)
        }
        mBind.tvJoinExpert.onClick {
            JoinTalentDia(mActivity).show()
        }
        mBind.tvSettings.onClick {
            startAct(SettingsAct::class.java)
        }
        mBind.tvWithdrawCrash.onClick {
            startAct(WithdrawCashAct::class.java)
        }
        mBind.llJoinVip.onClick {
            BecomeVipDia(mActivity).show()
        }
    }

    // Without a context an empty intent is started instead
    private fun startAct(cls: Class<*>, vararg pairs: Pair<String, Any?>) {
        val ctx = context
        val intent = if (ctx != null) {
            Intent(ctx, cls).also {
                // Extras are attached only when pairs are given;
                // startAct(MineFavoriteAct::class.java), for example, yields a bare explicit
                // intent.
                if (pairs.isNotEmpty()) {
                    it.withArguments(*pairs)
                }
            }
        } else {
            Intent()
        }
        startActivity(intent)
    }
}
