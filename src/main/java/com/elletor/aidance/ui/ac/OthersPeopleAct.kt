/*
 * Shows a user profile page: header details, follower/following/like counts, a top-three
 * received-gift strip, and two paged fragment tabs. The page behaves one way for the logged-in
 * user's own uid and another for anyone else, and that choice decides which actions are visible or
 * do anything. User info and counts are reloaded on every resume and after each follow change. The
 * follow button's request code and the private-message gate are both derived from widget state
 * that setUserInfo writes, so those handlers depend on user info having loaded first. Gift giving
 * runs through two dialogs, and a successful gift refreshes the rank strip.
 */
package com.elletor.aidance.ui.ac

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elletor.aidance.R
import com.elletor.aidance.bean.UserFansFocusBean
import com.elletor.aidance.databinding.ActOthersPeopleBinding
import com.elletor.aidance.ui.adapter.CommonPagerAdapter
import com.elletor.aidance.ui.adapter.GiftRankAdap
import com.elletor.aidance.ui.dialog.BuyDiamondDia
import com.elletor.aidance.ui.dialog.OthersGiftDia
import com.elletor.aidance.ui.dialog.SelectGiftDia
import com.elletor.aidance.ui.fm.UserPublishCourseFrag
import com.elletor.aidance.ui.fm.UserPublishVideoFrag
import com.elletor.aidance.viewmodel.MineViewModel
import com.elletor.common.base.BaseActivity
import com.elletor.common.bean.BaseBean
import com.elletor.common.bean.UserInfo
import com.elletor.common.ext.invisible
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.http.RequestRepository
import com.elletor.common.login.LoginManager
import com.elletor.common.utils.intent.bundle
import com.elletor.common.utils.intent.startActivity
import com.template.image.loadImage
import rxhttp.toAwait

class OthersPeopleAct : BaseActivity<MineViewModel, ActOthersPeopleBinding>() {

    /**
     * Compared with LoginManager.uid throughout to choose between own-profile and other-profile
     * behaviour.
     */
    private val targetUid: Int by bundle(null, -1)

    override fun isBlack() = false

    override fun showTitleView() = false

    private val giftRankAdap by lazy { GiftRankAdap() }

    /**
     * Holds the avatar URL from the most recent setUserInfo and is handed to SelectGiftDia when it
     * opens.
     */
    private var userAvatar = "";

    override fun initView(savedInstanceState: Bundle?) {
        // Copied onto the shared view model before any request is made from this screen.
        mViewModel.targetUid = targetUid
        if (targetUid != LoginManager.uid) {
            mBind.ivMore.invisible()
            mBind.tvTitle.text = "Ta的主页"
        } else {
            mBind.rlFocus.show(false)
            mBind.tvPrivateMsg.show(false)
            mBind.tvGiveGifts.show(false)
        }
        mBind.tvSignature.setVerticalScrollBarEnabled(true)
        mBind.tvSignature.movementMethod = ScrollingMovementMethod()

        initViewPager()
        getReceiveGifts()
        mBind.rvRank.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // reverseLayout is true, so the first rank entry is placed at the end (right side) of the
        // horizontal strip.
        mBind.rvRank.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, true)
        mBind.rvRank.adapter = giftRankAdap
    }

    /**
     * Runs on every return to the foreground, so counts and follow state refresh after coming back
     * from the list or conversation screens.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
        getUserFansFocusCount()
    }

    private fun initViewPager() {
        mBind.viewPager.adapter = pagerAdap
        mBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Positions 0 and 1 match the order the fragments are added in pagerAdap, which keeps
            // the indicators in step when the user swipes instead of tapping the tabs.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    mBind.indicatorVideo.show()
                    mBind.indicatorCourse.invisible()
                }
                if (position == 1) {
                    mBind.indicatorCourse.show()
                    mBind.indicatorVideo.invisible()
                }
            }
        })
    }

    val pagerAdap by lazy {
        CommonPagerAdapter(this).apply {
            this.fragments.add(UserPublishVideoFrag())
            this.fragments.add(UserPublishCourseFrag())
        }
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.ivBack.onClick {
            finish()
        }
        mBind.ivMore.onClick {
            this@OthersPeopleAct.startActivity<UserCenterAct>()
        }
        mBind.tvVideo.onClick {
            mBind.indicatorVideo.show()
            mBind.indicatorCourse.invisible()
            mBind.viewPager.setCurrentItem(0,true)
        }
        mBind.tvCourse.onClick {
            mBind.indicatorCourse.show()
            mBind.indicatorVideo.invisible()
            mBind.viewPager.setCurrentItem(1,true)
        }
        mBind.rlFocus.onClick {
        }

        mBind.tvGiveGifts.onClick {
            // OthersGiftDia is the first step: its give action opens the gift picker for the same
            // targetUid.
            val showSelectGiftDia = OthersGiftDia(this@OthersPeopleAct)
            showSelectGiftDia.onGiveClick = {
                showSelectGiftDia()
            }
            showSelectGiftDia.targetUid = targetUid
            showSelectGiftDia.show()
        }
        // Tapping a rank entry or the gift area reuses the gift button's handler instead of
        // building the dialog a second time.
        giftRankAdap.setOnItemClickListener { _, _, _ ->
            mBind.tvGiveGifts.performClick()
        }
        mBind.layoutGift.onClick {
            mBind.tvGiveGifts.performClick()
        }
        mBind.llFocus.onClick {
            // The focus, fans and visitor lists open only from the user's own profile; on another
            // user's page these taps do nothing.
            if (targetUid == LoginManager.uid) {
                this@OthersPeopleAct.startActivity<FocusListAct>()
            }
        }
        mBind.llFans.onClick {
            if (targetUid == LoginManager.uid) {
                this@OthersPeopleAct.startActivity<FansListAct>()
            }
        }
        mBind.llVisitor.onClick {
            if (targetUid == LoginManager.uid) {
                this@OthersPeopleAct.startActivity<VisitorListAct>()
            }
        }
        mBind.tvPrivateMsg.onClick {
            // The text is "关注" only after setUserInfo has seen ship != 1, so messaging is refused
            // until the user follows the target.
            if (mBind.tvFoucs.text == "关注") {
                showToast("需要关注后才可以发私信哦")
            } else {
                this@OthersPeopleAct.startActivity<ConversationAct>(
                   "targetId" to targetUid.toString(),
                   "ConversationType" to "private"
               )
            }
        }

        // This handler reads the follow state that the last setUserInfo call left on screen, so a
        // tap before user info arrives uses whatever visibility the layout started with.
        mBind.rlFocus.onClick {
            scopeLife {
                // The request code is picked from ivFoucs visibility, which setUserInfo sets from
                // result.ship (shown while not followed: follow "521", else unfollow "658"), and the
                // success toast below is chosen by the same code.
                val code = if (mBind.ivFoucs.isVisible) "521" else "658"
                runCatching {
                    RequestRepository.postHomeBanner(LoginManager.uid, targetUid, code = code)
                        .toAwait<BaseBean<Any>>()
                        .await()
                }.onSuccess {
                    // The follow endpoint reports success with code 1, unlike the other requests
                    // here, which treat code 0 as success.
                    if (it.code == 1) {
                        if (code == "521") {
                            showToast("关注成功")
                        } else {
                            showToast("取关成功")
                        }
                        // Follow state, gift rank and counts are reloaded after a follow change.
                        getUserInfo()
                        getReceiveGifts()
                        getUserFansFocusCount()
                    }else{
                        showToast(it.msg ?: "请稍后重试")
                    }
                }.onFailure {
                    showToast(it.message ?: "请稍后重试")
                }
            }
        }
    }

    private fun getUserInfo() {
        scopeLife {
            runCatching {
                RequestRepository.getUserInfo(targetUid,LoginManager.uid)
                    .toAwait<BaseBean<UserInfo>>()
                    .await()
            }.onSuccess {
                // A code of 0 with null data leaves the header unchanged and shows no toast.
                if (it.code == 0) {
                    it.data?.let { data ->
                        setUserInfo(data)
                    }
                } else {
                    showToast("连接超时，请稍后重试")
                }
            }.onFailure {
                showToast("连接超时，请稍后重试")
            }
        }
    }

    private fun getUserFansFocusCount() {
        scopeLife {
            runCatching {
                RequestRepository.getUserFansFocusCount(targetUid)
                    .toAwait<BaseBean<UserFansFocusBean>>()
                    .await()
            }.onSuccess {
                if (it.code == 0) {
                    it.data?.let { data ->
                        mBind.tvFansNun.text = data.followerCount.toString()
                        mBind.tvFocusNum.text = data.followingCount.toString()
                        mBind.tvLikeNum.text = data.likeCount.toString()
                    }
                } else {
                    // Only a non-zero code clears the counts to "0"; a thrown failure leaves the
                    // previous numbers on screen.
                    mBind.tvFansNun.text = "0"
                    mBind.tvFocusNum.text = "0"
                    mBind.tvLikeNum.text = "0"
                    showToast("连接超时，请稍后重试")
                }
            }.onFailure {
                showToast("未知错误，请稍后重试")
            }
        }
    }

    private fun setUserInfo(result: UserInfo) {
        /**ship 为 1 表示已关注**/
        if(result.ship == 1){
            mBind.rlFocus.getDelegate().strokeColor = getColor(R.color.common_color_1)
            mBind.rlFocus.getDelegate().strokeWidth = 1
            mBind.rlFocus.getDelegate().backgroundColor = getColor(R.color.white)
            mBind.ivFoucs.show(false)
            mBind.tvFoucs.text = "已关注";
            mBind.tvFoucs.setTextColor(getColor(R.color.text_color_1))
        }else{
            // Only this branch shows ivFoucs and sets a 15 px left margin on the label beside it.
            mBind.rlFocus.getDelegate().backgroundColor = getColor(R.color.common_color_1)
            val layoutParams: LinearLayout.LayoutParams = mBind.tvFoucs.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(15,0,0,0)
            mBind.ivFoucs.show(true)
            mBind.tvFoucs.text = "关注";
            mBind.tvFoucs.setTextColor(getColor(R.color.white))
        }

        // Gender 1 picks the male icon and 2 the female icon; any other value, such as 0, hides
        // the icon.
        if (result.gender == 1) {
            mBind.ivGender.show(true)
            mBind.ivGender.setImageResource(R.drawable.icon_male)
        } else if (result.gender == 2) {
            mBind.ivGender.show(true)
            mBind.ivGender.setImageResource(R.drawable.icon_female)
        } else {
            mBind.ivGender.show(false)
        }
        mBind.tvSignature.text = result.signature
        mBind.ivAvatar
            .loadImage(
                result.imageurl,
                defaultImage = R.drawable.icon_default_avatar
            )
        userAvatar = result.imageurl;
        mBind.tvName.text = result.nickname
        // Visibility is recomputed on every load: for example, status 0 hides the button even on
        // another user's page, and the user's own page always hides it.
        mBind.rlFocus.show(result.status == 1 && targetUid != LoginManager.uid)
        mBind.ivKol.show(result.isKol)
        mBind.tvAccount.show(result.isKol)
    }


    private fun getReceiveGifts() {
        // Each call gets a new LiveData from the view model and observes it with no lifecycle
        // owner.
        mViewModel.getReceiveGifts(targetUid).observeForever {
            it.onSuccess {
                if (it.code == 0){
                    it.data?.run {
                        // Keeps at most the first three entries, so a list of five shows three and
                        // a null list passes null to the adapter.
                        giftRankAdap.setList(lists?.take(3))
                    }
                }
            }
        }
    }

    private fun showSelectGiftDia() {
        val selectGiftDia = SelectGiftDia(this,userAvatar)
        // The value chosen in the dialog is sent along with targetUid; on a non-zero code the
        // dialog stays open so the user can try again.
        selectGiftDia.onGive = { d ->
            val data = mViewModel.giveGift(d,targetUid)
            data.observeForever { result ->
                result.onSuccess {
                    if (it.code == 0) {
                        showToast("赠送成功")
                        // The rank strip is reloaded so the new gift can appear among the top
                        // three.
                        getReceiveGifts()
                        selectGiftDia.dismiss()
                    }else{
                        showToast(it.msg)
                    }
                }
                result.onFailure {
                    showToast("连接超时，请稍后重试")
                }
            }
        }
        // Buying diamonds opens a separate dialog on top of the picker, which stays open
        // underneath.
        selectGiftDia.onBuyClick = {
            BuyDiamondDia(this).show()
        }
        selectGiftDia.show()

    }

}
