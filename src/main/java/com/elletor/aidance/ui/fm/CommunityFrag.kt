/*
 * Runs the community screen, with a two-page pager, a search shortcut and an add-option popup.
 * Popup choice 1 creates a group chat and opens the conversation for the returned group id. Choice
 * 2 opens friend adding. Choice 3 asks for location permissions, then checks the user's dance team
 * before allowing creation. That check reads a view model scoped to the host activity, not to this
 * fragment.
 */
package com.elletor.aidance.ui.fm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.elletor.aidance.R
import com.elletor.aidance.bean.GroupDetail
import com.elletor.aidance.databinding.FragCommunityBinding
import com.elletor.aidance.ui.ac.AddFriendsAct
import com.elletor.aidance.ui.ac.ConversationAct
import com.elletor.aidance.ui.ac.CreateDanceTeamAct
import com.elletor.aidance.ui.ac.SearchSessionAct
import com.elletor.aidance.ui.adapter.CommonPagerAdapter
import com.elletor.aidance.ui.dialog.CommonDia
import com.elletor.aidance.ui.dialog.CommunitAddOptionPop
import com.elletor.aidance.viewmodel.CommunityViewModel
import com.elletor.aidance.viewmodel.DanceTeamVM
import com.elletor.common.base.BaseApp
import com.elletor.common.base.BaseFragment
import com.elletor.common.bean.BaseBean
import com.elletor.common.ext.onClick
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.utils.intent.withArguments
import rxhttp.toAwait
import com.elletor.common.http.RequestRepository

class CommunityFrag : BaseFragment<CommunityViewModel, FragCommunityBinding>() {


    /**
     * Shared with any other fragment of the same activity, since activityViewModels returns that
     * activity's instance.
     */
    private val danceTeamVM: DanceTeamVM by activityViewModels()

    /**
     * Built on first tap; the popup reports 1, 2 or 3, and any other value falls through the when
     * untouched.
     */
    private val addOptionPop by lazy {
        CommunitAddOptionPop(mActivity).apply {
            onClick = {
                when (it) {
                    1 -> {
                        createGroupChat()
                    }
                    2 -> {
                        addGroupFriend()
                    }
                    3 -> {
                        requestPermissions()
                    }
                }
            }
        }
    }

    /**
     * Page order sets tab order: index 0 is DanceTeamFrag and index 1 InteractFrag, matching the
     * two titles passed in initView.
     */
    val pagerAdap by lazy {
        CommonPagerAdapter(requireActivity()).apply {
            fragments.add(DanceTeamFrag())
            fragments.add(InteractFrag())
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        mViewModel.getTopViewDslTabLayout(mActivity,mBind,pagerAdap,
            arrayListOf(
                getString(R.string.frag_community_dance_team),
                getString(R.string.frag_community_interaction_msg)
            ))
        mBind.ivAddOption.onClick {
            //点击弹出添加选项菜单
            addOptionPop.showByView(it)
        }
        mBind.tvSearch.onClick {
            //点击跳转到搜索页面
            startActivity<SearchSessionAct>()
        }
    }

    //启动 Activity，有参数时一并携带；无 Context 时启动空 Intent
    private inline fun <reified T : Activity> startActivity(vararg params: Pair<String, Any?>) {
        val intent = context?.let { ctx ->
            Intent(ctx, T::class.java).apply {
                if (params.isNotEmpty()) {
                    withArguments(*params)
                }
            }
        } ?: Intent()
        // An Intent argument resolves to the Fragment's own startActivity(Intent), not back to
        // this generic overload.
        startActivity(intent)
    }

    fun createGroupChat(){
        // Every outcome branch below hides the loader, whether the request succeeds or throws.
        showLoad()
        scopeLife {
            runCatching {
                RequestRepository.createGroupChat()
                    .toAwait<BaseBean<GroupDetail>>()
                    .await()
            }.onSuccess {
                hideLoad()
                //跳转到会话界面，ConversationAct
                if (it.code == 0 && it.data != null) {
                    var data = it.data
                    // The numeric group id is sent as a string, together with the group
                    // conversation type.
                    startActivity<ConversationAct>(
                        "targetId" to data!!.imGroupId.toString(),
                        "ConversationType" to "group"
                    )
                    showToast("创建成功")
                } else {
                    showToast("创建失败")
                }
            }.onFailure {
                hideLoad()
                showToast("创建失败")
            }
        }

    }

    fun addGroupFriend(){
        startActivity<AddFriendsAct>()
    }


    //创建舞队前，先获取用户的舞队信息
    private fun createDanceTeam(){
        showLoad()
        // Each call observes a new LiveData (myDanceTeam makes one per read) that gets one value,
        // so the observer answers this tap only.
        danceTeamVM.myDanceTeam.observeForever { result ->
            result.onSuccess {
                if (it.code == 0) {
                    val myDanceTeam = it.data
                    myDanceTeam?.let {

                        // Order matters: isMember is checked before status, so a member with
                        // status 3 gets the already-owning message. Status 1 means joined, 3 a
                        // pending application, and anything else opens creation.
                        when {
                            it.isMember -> {
                                showToast("您已拥有舞队，不能创建新的舞队")
                            }
                            it.status == 1 -> {
                                showToast("您已加入舞队，不能创建新的舞队")
                            }
                            it.status == 3 -> {
                                showToast("您已申请加入舞队，请等待管理员通过")
                            }
                            else -> {
                                startActivity<CreateDanceTeamAct>()
                            }
                        }

                    }

                }
                // Runs even when the code is non-zero or data is null, which closes the loader
                // with no message.
                hideLoad()
            }
            result.onFailure {
                hideLoad()
            }

        }

    }


    fun requestPermissions(){
        XXPermissions.with(this)
            .permission("android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION")
            .request(object : OnPermissionCallback {
                // Proceeds whatever allGranted is, so a grant of only coarse location still
                // reaches createDanceTeam.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    createDanceTeam()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    val fineLocation = XXPermissions.isDoNotAskAgainPermissions(
                        mActivity,
                        "android.permission.ACCESS_FINE_LOCATION"
                    )
                    val coarseLocation = XXPermissions.isDoNotAskAgainPermissions(
                        mActivity,
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                    // The settings dialog appears only when both permissions are permanently
                    // denied. Otherwise the denial ends here with no message.
                    if (fineLocation && coarseLocation) {
                        val dia = CommonDia(mActivity)
                        dia.mBind.tvContent.text = "为了正常使用'创建舞队'服务,请允许'花开成舞'获取位置信息权限,您可以通过系统“设置”进行权限的管理";
                        dia.mBind.tvTitle.show(false)
                        dia.mBind.ivClose.show(false)
                        dia.setOnConfirm {
                            // Opens the system permission settings for the denied list, started
                            // from the application instance.
                            XXPermissions.startPermissionActivity(BaseApp.instance, permissions)
                        }
                        dia.show()
                    }
                }
            })
    }


}
