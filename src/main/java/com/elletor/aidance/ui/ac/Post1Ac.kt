/*
 * Runs a dance scoring screen that reads a raw resource id and an assets file name from the intent
 * into the view model. It adds the camera and gallery fragments only after camera permission is
 * granted, and lets the camera preview be dragged and snapped back onto the screen. The play
 * button starts a spoken three-second countdown through TextToSpeech, then sets playVideo on the
 * view model. The view model's LiveData drive the play button, the live score text and, when
 * playback ends, a similarity calculation shown in a score dialog that closes the activity. The
 * observers and the speech engine are released in the destroy path.
 */
package com.elletor.aidance.ui.ac

import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.Observer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.elletor.aidance.R
import com.elletor.aidance.databinding.AcPost1Binding
import com.elletor.aidance.pose.PoseComparator2
import com.elletor.aidance.ui.dialog.ScoreDialog
import com.elletor.aidance.ui.fm.CameraFm
import com.elletor.aidance.ui.fm.GalleryFragment
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.getDp
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runDefault
import com.elletor.common.ext.runMian
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.show
import com.elletor.common.utils.ToastUtils
import com.elletor.common.utils.intent.lazyField
import com.elletor.common.utils.timer.Interval
import kotlinx.coroutines.delay
import java.util.Locale
import java.util.concurrent.TimeUnit

class Post1Ac : BaseActivity<MainVm, AcPost1Binding>(), TextToSpeech.OnInitListener {

    // Reads the intent extra named after the property, falling back to the default value
    private val rawId: Int by lazyField { property ->
        val name = property.name
        // Int's boxed class is not Parcelable, so the serializable branch runs; a missing or
        // non-Int extra yields R.raw.test.
        val value = if (Parcelable::class.java.isAssignableFrom(Int::class.javaObjectType)) {
            intent?.getParcelableExtra<Parcelable>(name)
        } else {
            intent?.getSerializableExtra(name)
        }
        value as? Int ?: R.raw.test
    }
    private val assetsName: String by lazyField { property ->
        val name = property.name
        // String is not Parcelable either, so the extra is read as Serializable; anything absent
        // or not a String becomes "xiatian.bin".
        val value = if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
            intent?.getParcelableExtra<Parcelable>(name)
        } else {
            intent?.getSerializableExtra(name)
        }
        value as? String ?: "xiatian.bin"
    }

    /**
     * Stays null until initView runs, so speak and stop do nothing before then.
     */
    private var tts: TextToSpeech?=null

    override fun initView(savedInstanceState: Bundle?) {

        mViewModel.rawId = rawId
        mViewModel.assetsName = assetsName

        tts = TextToSpeech(this, this)

        // Deferred until llRoot's message queue runs; the same orientation call repeats in
        // onConfigurationChanged.
        mBind.llRoot.post {
            val isLand = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            setUIOrientation(isLand)
        }

        setupDrag()
    }

    /**
     * Last raw touch coordinates, used to turn each move event into a delta.
     */
    private var lastX = 0f
    private var lastY = 0f
    private var isDragging = false

    private fun setupDrag() {

        // Tolerance for the snap on release: the view is docked only when it sits more than this
        // far past an edge.
        val dp = 16.getDp()

        // One animator serves every gesture, so a new touch can cancel a snap still running.
        val animator = ValueAnimator()
        mBind.fmCamera.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 停止当前的动画
                    animator.cancel()
                    lastX = event.rawX
                    lastY = event.rawY
                    isDragging = true
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Raw coordinates are screen-based, so the delta does not change as the view
                    // moves under the finger; rawX 100 then 130 moves a view at x 50 to 80.
                    val moveX =  event.rawX - lastX
                    val moveY = event.rawY - lastY

                    val newX = view.x + moveX
                    val newY = view.y + moveY

                    // 约束在屏幕范围内
                    val constrainedX = newX.coerceIn(0f, (ScreenUtil.getScreenWidth() - view.width).toFloat())
                    // Keeps the view fully visible, e.g. screen width 1080 and view width 300
                    // limit x to 0..780.
                    val constrainedY = newY.coerceIn(0f, (ScreenUtil.getScreenHeight() - view.height).toFloat())

                    view.x = constrainedX
                    view.y = constrainedY

                    lastX = event.rawX
                    lastY = event.rawY
                    true
                }

                MotionEvent.ACTION_UP -> {
                    isDragging = false

                    // 计算目标位置
                    var targetX = view.x
                    var targetY = view.y

                    val finalX: Float
                    val finalY: Float

                    // With dp at 48 px, x of -50 snaps to 0, while x of -30 stays where it is.
                    if (targetX < -dp) {
                        // 移出屏幕左侧，停靠到左边
                        finalX = 0f
                    } else if (targetX + view.width > ScreenUtil.getScreenWidth() + dp) {
                        // 移出屏幕右侧，停靠到右边
                        finalX = (ScreenUtil.getScreenWidth() - view.width).toFloat()
                    } else {
                        // 保持当前位置
                        finalX = targetX
                    }

                    if (targetY < -dp) {
                        // 移出屏幕上侧，停靠到顶部
                        finalY = 0f
                    } else if (targetY + view.height > ScreenUtil.getScreenHeight() + dp) {
                        // 移出屏幕下侧，停靠到底部
                        finalY = (ScreenUtil.getScreenHeight() - view.height).toFloat()
                    } else {
                        // 保持当前位置
                        finalY = targetY
                    }

                    // 如果位置不同，执行停靠动画
                    if (finalX != view.x || finalY != view.y) {
                        // Start values are captured once so each frame interpolates from a fixed
                        // origin, not from the already moved view.
                        val startX = view.x
                        val startY = view.y
                        // The reused animator would otherwise keep listeners from earlier releases
                        // and pull the view toward old targets.
                        animator.removeAllUpdateListeners()
                        animator.setFloatValues(0f, 1f)
                        animator.duration = 300
                        animator.addUpdateListener { animation ->
                            val fraction = animation.animatedValue as Float
                            // Linear interpolation: startX -40, finalX 0 and fraction 0.5 give x
                            // -20.
                            view.x = startX + (finalX - startX) * fraction
                            view.y = startY + (finalY - startY) * fraction
                        }
                        animator.start()
                    }

                    true
                }

                else -> true
            }
        }
    }

    fun setUIOrientation(isLand: Boolean) {}

    override fun initObserver() {
        super.initObserver()

        // Fragments are added only in the granted path, posted to ivPlay's queue.
        requestPermission{
            mBind.ivPlay.post {
                supportFragmentManager.beginTransaction()
                    .add(R.id.fmCamera, CameraFm())
                    .commit()
                supportFragmentManager.beginTransaction()
                    .add(R.id.fmGallery, GalleryFragment())
                    .commit()
            }
        }


        // The value is cast to Boolean inside runCatching, so a null or wrong type is silently
        // ignored.
        mViewModel.isReady?.let { liveData ->
            val observer = Observer<Any?> {
                runCatching {
                    mBind.ivPlay?.show(it as Boolean)
                }
            }
            // observeForever is not lifecycle-aware, so the observer is removed at ON_DESTROY; the
            // lifecycle registration is wrapped in runMian because adding lifecycle observers must
            // happen on the main thread.
            liveData.observeForever(observer)
            // Detach the observer once the activity is destroyed
            runMian {
                lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        liveData.removeObserver(observer)
                    }
                })
            }
        }

        mViewModel.scopeLive?.let { liveData ->
            val observer = Observer<Any?> {
                runCatching {
                    // Expects a Pair of a number and an iterable of strings; the score is
                    // truncated, so 87.9 shows as 87, and each message goes on its own line.
                    val pair = it as Pair<*, *>
                    mBind.tvScore.show(true)

                    val sb = StringBuilder()
                    sb.append("分数: ${(pair.first as Number).toFloat().toInt()}")
                    (pair.second as Iterable<*>).forEach { message ->
                        sb.append("\n${message as String}")
                    }
                    mBind.tvScore.text = sb
                }
            }
            liveData.observeForever(observer)
            runMian {
                lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        liveData.removeObserver(observer)
                    }
                })
            }
        }

        mViewModel.playEnd?.let { liveData ->
            val observer = Observer<Any?> {
                runCatching {
                    mBind.tvScore.show(false)
                    // Hides the live score and shows a loading message while the final score is
                    // computed.
                    showLoad("结束，正在结算...")

                    scopeLife {
                        //得分结算
                        delay(500)
                        val time = System.currentTimeMillis()
                        // The comparison of the standard and user pose lists is started through
                        // runDefault and awaited, so this coroutine suspends rather than blocking.
                        val score = runDefault {
                            PoseComparator2.calculateOverallSimilarity(mViewModel.standardPoseList, mViewModel.userPoseList)
                        }.await()
                        // Truncates toward zero, e.g. 72.6 becomes 72.
                        val score1 = score.toFloat().toInt()

                        showLoad("")

                        "总算法耗时:${(System.currentTimeMillis() - time) / 1000}秒".logE("算法耗时")

                        hideLoad()
                        scoreDialog.score = score1
                        scoreDialog.show()
                        // Dismissing the score dialog ends the activity.
                        scoreDialog.setOnDismissListener {
                            finish()
                        }
                    }
                }
            }
            liveData.observeForever(observer)
            runMian {
                lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        liveData.removeObserver(observer)
                    }
                })
            }
        }

    }

    /**
     * Created on first use, when playback ends.
     */
    private val scoreDialog by lazy { ScoreDialog(this) }


    private fun requestPermission(action: () -> Unit) {
        XXPermissions.with(this)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {

                    action()
                }

                // Each denial shows a toast; when the user chose not to be asked again, the app's
                // permission settings open. The action does not run on this path.
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    ToastUtils.showDefaultToast("清允许摄像头权限")
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(this@Post1Ac, Permission.CAMERA)
                    }

                }
            })
    }

    override fun onBindViewClick() {
        super.onBindViewClick()
        mBind.compair.onClick {
            // Cycles 1 to 2 to 3 to 1; any other value is left alone and the label reads 算法3.
            if (mViewModel.algorithmType == 1) {
                mViewModel.algorithmType = 2
            } else if (mViewModel.algorithmType == 2) {
                mViewModel.algorithmType = 3
            } else if (mViewModel.algorithmType == 3) {
                mViewModel.algorithmType = 1
            }

            mBind.compair.text = if (mViewModel.algorithmType == 1) "算法1"
            else if (mViewModel.algorithmType == 2) "算法2"
            else "算法3"
        }

        mBind.ivPlay?.onClick {
            mBind.tvPlay?.show(true)
            mBind.ivPlay?.show(false)
            // "3" is spoken at once; each tick then shows and speaks the value it receives, saying
            // 开始 in place of 0, and finish hides the countdown and buttons before starting video
            // playback.
            speak("3")
            val time = 3L
            Interval(0, 1, TimeUnit.SECONDS, time, 1)
                .subscribe {
                    // Ticks can still arrive after the activity is destroyed, when its views must
                    // not be touched.
                    if (isDestroyed) return@subscribe
                    it.logE("进度")
                    mBind.ivPlay?.show(false)
                    mBind.tvPlay.text = "$it"

                    if (it != 0L) {
                        speak("$it")
                    } else {
                        speak("开始")
                    }
                }
                .finish {
                    if (isDestroyed) return@finish
                    mBind.tvPlay?.show(false)
                    mBind.ivPlay?.show(false)
                    mBind.compair.show(false)
                    mViewModel.playVideo.value = true
                }
                .start()
        }
    }

    override fun onInit(status: Int) {

        if (status == TextToSpeech.SUCCESS) {
            // An unsupported or missing language is only logged; later speak calls still go to the
            // engine.
            val result = tts?.setLanguage(Locale.getDefault())
            "TTS初始化成功".logE()
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                "语言不支持".logE()
            }
        } else {
            "TTS 初始化失败".logE()
        }
    }

    fun speak(text: String) {
        // QUEUE_FLUSH drops anything still queued, so each countdown number replaces the one
        // before.
        tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    fun stop() {
        tts?.stop()
    }

    override fun onDestroy() {
        // Stops speech and releases the engine before the activity is torn down; the field is not
        // cleared.
        tts?.stop()
        tts?.shutdown()
        super.onDestroy()
    }

    /**
     * Android calls this only when the activity handles the configuration change itself instead of
     * being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        setUIOrientation(isLand)
    }
}
