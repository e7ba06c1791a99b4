/*
 * Runs the AI dance practice screen. It copies the video extras into mViewModel and adds the
 * camera preview and practice fragments. It then drives a spoken countdown that ends by setting
 * playVideo to true. The play button starts that countdown, and the autoPlay observer can trigger
 * it too. A text-to-speech engine is created in initView, used by speak during the countdown and
 * released in onDestroy. When playEnd emits, a settlement loader is shown briefly.
 */
package com.elletor.aidance.ui.ac

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.elletor.aidance.R
import com.elletor.aidance.databinding.ActAiPracitceBinding
import com.elletor.aidance.ui.dialog.ScoreDialog
import com.elletor.aidance.ui.fm.AiPracticeFrag
import com.elletor.aidance.ui.fm.CameraPreviewFrag
import com.elletor.common.base.BaseActivity
import com.elletor.common.ext.ScreenUtil
import com.elletor.common.ext.dp
import com.elletor.common.ext.hideStatusBars
import com.elletor.common.ext.logE
import com.elletor.common.ext.onClick
import com.elletor.common.ext.runMian
import com.elletor.common.ext.scopeLife
import com.elletor.common.ext.show
import com.elletor.common.utils.intent.lazyField
import com.elletor.common.utils.timer.Interval
import com.template.image.load
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

/**
 * Reads the intent extra named after the property, or [defValue] when it is absent.
 */
private inline fun <reified V : Any> Activity.bundleExtra(defValue: V) = lazyField {
  val name = it.name
  // The reified V lets the runtime class check pick the lookup. Long, Int and String are not
  // Parcelable, so they are read through getSerializableExtra.
  val value = if (Parcelable::class.java.isAssignableFrom(V::class.java)) {
    intent?.getParcelableExtra<Parcelable>(name) as? V
  } else {
    intent?.getSerializableExtra(name) as? V
  }
  // A missing extra, or one of another type (the safe cast gives null), falls back to defValue.
  value ?: defValue
}

/**
 *AI练舞
 */
class AIPracticeAct : BaseActivity<MainVm, ActAiPracitceBinding>(), TextToSpeech.OnInitListener {
  /**
   * lastX and lastY hold the previous raw pointer position, so each MOVE applies only the delta
   * since the last event.
   */
  private var lastX: Float = 0f
  private var lastY: Float = 0f
  private var isDragging: Boolean = false

  private val videoResource: String by bundleExtra("")
  val videoLength: Long by bundleExtra(0L)
  private val videoId: Int by bundleExtra(0)
  private val videoTitle: String by bundleExtra("")

  private val scoreDialog by lazy { ScoreDialog(this) }

  override fun initView(savedInstanceState: Bundle?) {
    hideStatusBars(true)
    mViewModel.videoUrl = videoResource
    mViewModel.videoLength = videoLength
    mViewModel.videoId = videoId
    mViewModel.videoTitle = videoTitle
    tts = TextToSpeech(this, this) // 初始化
    supportFragmentManager.beginTransaction()
      .add(R.id.fmCamera, CameraPreviewFrag()).commit()
    supportFragmentManager.beginTransaction()
      .add(R.id.fmGallery, AiPracticeFrag()).commit()
    mBind.ivBack.onClick { finish() }
    mBind.ivBase.load(R.drawable.base)
    mBind.tvTitle.text = videoTitle
    // videoLength is divided by 1000 before formatting, so 95000 becomes 95 seconds.
    mBind.tvCountdown.text = mViewModel.formatSecondsToTime(videoLength / 1000)
  }

  /*
  * 视频跟随拖拽
  * */
  private fun setupDrag() {
    // 实现动画对象
    var animator = ValueAnimator()
    // The snap-back tolerance: a view off screen by 16dp or less is left where it is.
    var threshold = 16.dp
    mBind.fmCamera.setOnTouchListener { view, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          animator.cancel()// 停止正在进行的动画
          lastX = event.rawX
          lastY = event.rawY
          isDragging = true
        }
        MotionEvent.ACTION_MOVE -> {
          // Raw coordinates are screen based, so they stay stable while the view itself moves
          // under the finger.
          val dx = event.rawX - lastX
          val dy = event.rawY - lastY
          // 计算新位置
          val newX = view.x + dx
          val newY = view.y + dy
          // 应用边界限制
          val boundedX = newX.coerceIn(
            0f, (ScreenUtil.getScreenWidth() - view.width).toFloat()
          )
          val boundedY = newY.coerceIn(
            0f, (ScreenUtil.getScreenHeight() - view.height).toFloat()
          )
          view.x = boundedX
          view.y = boundedY
          lastX = event.rawX
          lastY = event.rawY
        }
        MotionEvent.ACTION_UP -> {
          isDragging = false
          // 计算回弹目标位置
          val targetX = when {
            view.x < -threshold -> 0f
            view.x + view.width > ScreenUtil.getScreenWidth() + threshold ->
              ScreenUtil.getScreenWidth() - view.width.toFloat()

            else -> view.x
          }
          val targetY = when {
            view.y < -threshold -> 0f
            view.y + view.height > ScreenUtil.getScreenHeight() + threshold ->
              ScreenUtil.getScreenHeight() - view.height.toFloat()

            else -> view.y
          }
          // 仅在需要回弹时启动动画
          if (targetX != view.x || targetY != view.y) {
            val startX = view.x
            val startY = view.y
            // The animator is reused across gestures, so the old update listener is dropped first.
            // Otherwise it would keep pulling the view toward the previous target.
            animator.removeAllUpdateListeners()
            animator.setFloatValues(0f, 1f)
            animator.duration = 300
            animator.addUpdateListener { a ->
              val fraction = a.animatedValue as Float
              // Linear interpolation: at fraction 0.5 the view sits halfway between start and
              // target.
              view.x = startX + (targetX - startX) * fraction
              view.y = startY + (targetY - startY) * fraction
            }
            animator.start()
          }
        }
      }
      // Returning true consumes every event, so this listener receives the whole gesture.
      true
    }
  }


  override fun initObserver() {
    super.initObserver()
    // autoPlay true simulates a tap on the play button, so it enters the same countdown path as a
    // real tap.
    observerClick(mViewModel.autoPlay) {
      if (it == true) {
        mBind.ivPlay.performClick()
      }
    }
    observerClick(mViewModel.isReady) {
      it?.let { ready -> mBind.ivPlay.show(ready) }
    }
    observerClick(mViewModel.playEnd) {
      // The loader text is set, then cleared and hidden after 500 ms.
      showLoad("结束，正在结算...")
      scopeLife {
        delay(500)
        showLoad("")
        hideLoad()
      }
    }
  }

  /**
   * Observes [liveData] until the activity is destroyed; errors thrown by [block] are swallowed.
   */
  private fun <T> observerClick(liveData: LiveData<T>?, block: (T) -> Unit) {
    if (liveData == null) return
    val observer = Observer<T> { runCatching { block(it) } }
    // observeForever is not tied to the lifecycle, so the observer is removed explicitly on
    // ON_DESTROY below.
    liveData.observeForever(observer)
    // The lifecycle observer is registered through runMian because androidx Lifecycle expects
    // main-thread calls.
    runMian {
      lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
          liveData.removeObserver(observer)
        }
      })
    }
  }

  override fun onBindViewClick() {
    super.onBindViewClick()
    mBind.ivPlay?.onClick {
      mBind.tvPlay?.show(true)
      mBind.ivPlay?.show(false)
      speak("3")
      Interval(
        0, 1, TimeUnit.SECONDS,
        3, 1
      )
        .subscribe {
          // Ticks can arrive after the activity is destroyed, and touching mBind then is avoided.
          if (isDestroyed) return@subscribe
          it.logE("进度")
          mBind.ivPlay?.show(false)
          mBind.tvPlay.text = it.toString()
          // Each nonzero tick is shown and spoken. Tick 0 speaks the start cue and starts the
          // on-screen countdown for videoLength.
          if (it != 0.toLong()) {
            speak(it.toString())
          } else {
            speak("开始")
            mViewModel.startCountDown(mBind.tvCountdown, videoLength)
          }
        }.finish {
          if (isDestroyed) return@finish
          mBind.tvPlay.show(false)
          mBind.ivPlay.show(false)
          // When the countdown finishes, playVideo is set to true through the view model.
          mViewModel.playVideo.value = true
        }.start()
    }
  }

  override fun onInit(status: Int) {
    if (status == TextToSpeech.SUCCESS) {
      // The device locale is requested. LANG_MISSING_DATA or LANG_NOT_SUPPORTED results are only
      // logged, and the engine is kept.
      val result = tts?.setLanguage(Locale.getDefault())
      "TTS初始化成功".logE()
      // 检查语言支持情况
      if (result == TextToSpeech.LANG_MISSING_DATA ||
        result == TextToSpeech.LANG_NOT_SUPPORTED
      ) {
        "语言不支持".logE()
      }
    } else {
      "TTS 初始化失败".logE()
    }
  }

  private var tts: TextToSpeech? = null
  fun speak(text: String) {
    // QUEUE_FLUSH drops any utterance still playing, so each countdown number cuts off the
    // previous one.
    tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
  }

  fun stop() {
    tts?.stop()
  }

  override fun onDestroy() {
    // The engine is stopped and shut down to release it before the activity is torn down.
    tts?.stop()
    tts?.shutdown()
    super.onDestroy()
  }
}
