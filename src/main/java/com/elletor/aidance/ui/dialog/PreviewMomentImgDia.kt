/*
 * A full-screen image viewer that feeds imageUrls into a ViewPager2 through an inline adapter,
 * rendering each page as a zoomable PhotoView. A single tap on a photo dismisses the dialog.
 * Zooming any page above 1x turns off swiping in the pager so pinch and pan gestures stay with the
 * image. A "current/total" indicator is set once for the starting page and then refreshed by a
 * page-change callback.
 */
package com.elletor.aidance.ui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.chrisbanes.photoview.PhotoView
import com.elletor.aidance.databinding.DiaPreviewImgBinding
import com.elletor.aidance.databinding.ItemPreviewMomentImgBinding
import com.elletor.common.dia.BaseDia
import com.elletor.common.ext.BaseBindAdapter
import com.elletor.common.ext.logE
import com.template.image.load

class PreviewMomentImgDia(
    context: Context,
    private val imageUrls: List<String>,
    private val currentPosition: Int = 0
) : BaseDia<DiaPreviewImgBinding>(context) {

    // 使用专用的图片预览Adapter
    private val adapter = object: BaseBindAdapter<String, ItemPreviewMomentImgBinding>(){
        // This single value is shared by every page and holds the last scale computed by whichever
        // PhotoView changed most recently.
        var currentScale = 1.0f // 当前缩放比例

        override fun onBindData(holder: BindingViewHolder<ItemPreviewMomentImgBinding>, position: Int, item: String) {
            // 加载图片
            holder.binding.photoView.load(item)
            
            // 配置PhotoView的触摸处理（包含双击功能）
            configurePhotoView(holder.binding.photoView, position)
        }

        /**
         * 配置PhotoView的触摸处理
         */
        private fun configurePhotoView(photoView: PhotoView, position: Int) {
            // If configuration throws, the error is logged and the page still shows its image, but
            // without these zoom and tap settings.
            try {
                // 启用缩放功能（PhotoView默认支持双击缩放）
                photoView.isZoomable = true
                
                // 设置双击缩放倍数
                photoView.maximumScale = 5.0f // 最大缩放5倍
                // PhotoView's double tap steps through these levels, moving from minimum to 2.5x,
                // then to 5x, then back to minimum.
                photoView.mediumScale = 2.5f // 中等缩放2.5倍
                
                // 设置单击监听器--关闭页面
                photoView.setOnPhotoTapListener { view, x, y ->
                    dismiss()
                }
                
                // 监听图片缩放状态，控制ViewPager2的触摸处理
                photoView.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
                    currentScale = photoView.scale * scaleFactor
                    // 图片被放大时禁用ViewPager2滑动
                    val isZoomed = currentScale > 1.0f
                    // For example, with scale 1.0 and a scaleFactor of 1.5, currentScale becomes
                    // 1.5, which is above 1, so swiping is disabled; a result of 1.0 or less turns
                    // swiping back on.
                    mBind.viewPager.isUserInputEnabled = !isZoomed
                }
                
            } catch (e: Exception) {
                "配置PhotoView失败: ${e.message}".logE()
                e.printStackTrace()
            }
        }
    }

    override fun initView() {
        // 设置PhotoViewAdapter
        mBind.viewPager.adapter = adapter
        
        // 设置图片数据
        adapter.submitList(imageUrls)
        
        // 设置初始位置
        mBind.viewPager.setCurrentItem(currentPosition, false)

        setupViewPagerTouchHandling()

        // The callback below is registered after the jump, so the starting page is labeled here;
        // for example, currentPosition 2 with 5 images shows "3/5".
        updateIndicator(currentPosition)
        
        // 设置页面切换监听器
        mBind.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
    }
    
    /**
     * 设置ViewPager2的触摸事件处理
     */
    private fun setupViewPagerTouchHandling() {
        try {
            // 获取ViewPager2内部的RecyclerView并配置其触摸处理
            val recyclerView = mBind.viewPager.getChildAt(0)
            // ViewPager2 keeps its RecyclerView as child 0; the type check skips the setup if the
            // child is anything else.
            if (recyclerView is RecyclerView) {
                // 禁用RecyclerView的嵌套滚动，让PhotoView的触摸优先处理
                recyclerView.isNestedScrollingEnabled = false
                
                // 设置OverScroll模式
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
        } catch (e: Exception) {
            "设置ViewPager2触摸处理失败: ${e.message}".logE()
            e.printStackTrace()
        }
    }

    /**
     * 更新指示器
     */
    private fun updateIndicator(position: Int) {
        // The zero-based position is shown as a one-based number over the total count.
        mBind.tvIndicator.text = "${position + 1}/${imageUrls.size}"
    }

    override fun width(): Int = MATCH_PARENT
    override fun height(): Int = MATCH_PARENT
}
