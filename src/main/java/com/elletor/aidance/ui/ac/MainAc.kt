/*
 * Main screen that plays a muted, looping preview of one of three bundled raw videos, picked with
 * a tab layout, and lets the user choose how to compare against it. After camera and storage
 * permissions are granted, it opens the next screen with the chosen video. The field rawId is the
 * shared state: tab changes write it, and both the player setup and the launch extras read it. The
 * field compareType is written by the radio group and read by the start button. The player is
 * rebuilt on every tab change, paused and resumed with the lifecycle, and released on destroy.
 */
package com.elletor.aidance.ui.ac

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.elletor.aidance.R
import com.elletor.aidance.databinding.AcMainBinding
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.onClick
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.intent.newTask
import com.elletor.common.utils.intent.withArguments

class MainAc : BaseActivity<BaseVM, AcMainBinding>() {

    enum class CompareType {
        NONE, CAMERA, LOCAL_VIDEO
    }

    private var exoPlayer: ExoPlayer? = null

    /**
     * tvView, titleString and rawIds are index-aligned, so position i in each describes the same
     * tab; the loop in initView needs titleString to be at least as long as tvView.
     */
    private val tvView: List<TextView> by lazy {
        mutableListOf(
            mBind.tv1,
            mBind.tv2,
            mBind.tv3
        )
    }

    private val titleString: List<String> by lazy {
        mutableListOf("小城夏天舞蹈", "八段锦", "太极")
    }

    private val rawIds: MutableList<Int> by lazy {
        mutableListOf(
            R.raw.test,
            R.raw.bajinduan,
            R.raw.taiji
        )
    }

    // 默认显示的video
    var rawId: Int = 0

    // 当前video对应的资源文件名
    private fun getAssetsName(): String {
        // Any id not in the list falls back to the first video's file, e.g. rawId still 0 before
        // initView gives "xiatian.bin".
        return if (rawId == R.raw.test) {
            "xiatian.bin"
        }else if(rawId == R.raw.bajinduan) {
            "baduanjin.bin"
        }else if(rawId == R.raw.taiji){
            "taiji.bin"
        }else{
            "xiatian.bin"
        }
    }

    // 对比方式
    var compareType: MainAc.CompareType = CompareType.NONE

    override fun initView(savedInstanceState: Bundle?) {
        titleView?.setTitleText("对比选择")
        titleView?.showLeftIcon(false)
        // rawId must be set before initExoplayer, which builds the video URI from it.
        rawId = rawIds.first()
        initExoplayer()

        for (i in tvView.indices) {
            tvView[i].text = titleString[i]
        }
        val dslTabLayout= mBind.dslTabLayout
        // Out-of-range indices, such as -1, are ignored and keep the current video; toIndex 2
        // selects R.raw.taiji and rebuilds the player.
        dslTabLayout.observeIndexChange { fromIndex, toIndex, fromTabView, toTabView ->
            if (toIndex >= 0 && toIndex < rawIds.size) {
                rawId = rawIds[toIndex]
                initExoplayer()
            }
        }

        // This button ignores compareType and opens PostAc with no extras.
        mBind.btCom.onClick {
            requestPermission {
                startAc(PostAc::class.java)
            }
        }

        // 进入舞蹈对比界面
        mBind.btStart.onClick {
            requestPermission {
                // With NONE, nothing is launched and only a hint is shown, so a mode must be
                // chosen before starting.
                when (compareType) {
                    CompareType.CAMERA -> {
                        startAc(
                            Post1Ac::class.java,
                            "rawId" to rawId,
                            "assetsName" to getAssetsName()
                        )
                    }
                    CompareType.LOCAL_VIDEO -> {
                        startAc(
                            PoseSelectAc::class.java,
                            "rawId" to rawId,
                            "assetsName" to getAssetsName()
                        )
                    }
                    else -> {
                        ToastUtils.showDefaultToast("请选择对比方式")
                    }
                }
            }
        }

        // Any other id, including -1 when the group is cleared, resets the mode to NONE.
        mBind.rgCom.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.btCom1 -> {
                    compareType = CompareType.CAMERA
                }
                R.id.btCom2 -> {
                    compareType = CompareType.LOCAL_VIDEO
                }
                else -> {
                    compareType = CompareType.NONE
                }
            }
        }
    }

    // 启动页面，有参数时附加到Intent
    private fun startAc(cls: Class<out Activity>, vararg params: Pair<String, Any?>) {
        val context: Context = this
        val intent = Intent(context, cls)
        // Extras are attached only when pairs are passed; the PostAc launch passes none.
        if (params.isNotEmpty()) {
            intent.withArguments(*params)
        }
        if (context !is Activity) {
            intent.newTask()
        }
        context.startActivity(intent)
    }

    private fun initExoplayer() {
        val videoUri =
            "android.resource://" + packageName + "/" + rawId
        // The old instance is released first, so repeated tab switches keep only one player alive.
        exoPlayer?.release()
        exoPlayer = ExoPlayer.Builder(this).build()
        mBind.playerView.player = exoPlayer
        // Starts as soon as it is prepared, plays muted, and loops forever as a preview.
        exoPlayer?.playWhenReady = true
        exoPlayer?.volume = 0f
        exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        exoPlayer?.setMediaItem(MediaItem.fromUri(videoUri))
        exoPlayer?.prepare()
    }

    override fun showTitleView(): Boolean = true

    private fun requestPermission(action: () -> Unit) {
        XXPermissions.with(this)
            .permission(
                Manifest.permission.CAMERA,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The action runs only when every requested permission is granted; a partial
                    // grant does nothing.
                    if (all) action()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    ToastUtils.showDefaultToast("请允许所有权限")
                    // Once the user has chosen not to be asked again, the only way left is the
                    // settings page for the denied permissions.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(this@MainAc, permissions)
                    }
                }
            })
    }

    /**
     * Makes onResume call play only after a real pause, so the first resume after creation leaves
     * playback to playWhenReady.
     */
    private var isPause = false
    override fun onPause() {
        isPause = true
        exoPlayer?.pause()
        super.onPause()
    }

    override fun onResume() {
        if (isPause) {
            exoPlayer?.play()
            isPause = false
        }
        super.onResume()
    }

    override fun onDestroy() {
        // Releases the player when the screen is destroyed.
        exoPlayer?.release()
        super.onDestroy()
    }

}
