/*
 * Shows the same TestBean items in two lists the user can switch between: rvCourse with sticky
 * headers and rvVideo, sharing one edit mode across both adapters. initView creates the adapters,
 * builds a StickyDecoration whose header names come from courseAdap's data, fills both lists
 * through getTestData and then wires the clicks. getTestData builds eight items and passes them
 * through generateList, which sorts them by time in place before either adapter receives them. The
 * edit button's own text is the only record of edit mode, and each toggle pushes the flag into
 * both adapters.
 */
package com.elletor.aidance.ui.ac

import android.graphics.Color
import android.os.Bundle
import com.gavin.com.library.StickyDecoration
import com.gavin.com.library.listener.GroupListener
import com.elletor.aidance.R
import com.elletor.aidance.commend.TestBean
import com.elletor.aidance.databinding.ActMineOptionBinding
import com.elletor.aidance.ui.adapter.MineCourseAdap
import com.elletor.aidance.ui.adapter.MineVideoAdap
import com.elletor.common.base.BaseActivity
import com.elletor.common.base.BaseVM
import com.elletor.common.ext.dp
import com.elletor.common.ext.invisible
import com.elletor.common.ext.onClick
import com.elletor.common.ext.show
import com.elletor.common.utils.ext.vertical
import kotlin.math.abs

class MineOptionAct :
    BaseActivity<BaseVM, ActMineOptionBinding>() {
    override fun showTitleView(): Boolean {
        return false
    }

    override fun isBlack(): Boolean {
        return true
    }

    /**
     * Set only in initView; the header listener reads courseAdap when it is asked for a name, so
     * the adapter must be created before the decoration is built and attached.
     */
    private lateinit var courseAdap: MineCourseAdap
    private lateinit var videoAdap: MineVideoAdap
    private lateinit var decoration: StickyDecoration
    override fun initView(savedInstanceState: Bundle?) {
        courseAdap = MineCourseAdap()
        videoAdap = MineVideoAdap()
        mBind.rvVideo.vertical(3).adapter = videoAdap
        mBind.rvCourse.vertical().adapter = courseAdap
        decoration =
            StickyDecoration.Builder.init(object : GroupListener {
                override fun getGroupName(position: Int): String? {
                    // Positions outside the data, such as -1 or data.size, return null instead of
                    // throwing an index error.
                    if (courseAdap.data.size > position && position > -1) {
                        return courseAdap.data[position].date
                    }
                    return null
                }
            })
                .setGroupBackground(Color.WHITE)//背景颜色
                .setGroupHeight(40.dp.toInt())//高度
                .setGroupTextSize(18.dp.toInt())//字体大小
                .setGroupTextColor(getColor(R.color.text_color_1))
                .setDivideHeight(1.dp.toInt())
                .setDivideColor(Color.TRANSPARENT)
                .setTextSideMargin(16.dp.toInt())// 文字左右间距
                .build()
        mBind.rvCourse.addItemDecoration(decoration)
        // Runs after both adapters and the decoration are attached, so the added items are shown
        // and grouped on the first layout.
        getTestData()
        initClick()


    }

    private fun initClick() {
        mBind.ivBack.onClick {
            finish()
        }
        mBind.tvEdit.onClick {
            // The label doubles as the mode state: "编辑" means not editing, so a tap switches the
            // label to "取消", shows the select-all and delete controls and sets isEdit on both
            // adapters; any other text leads back to the non-edit state.
            if (mBind.tvEdit.text == "编辑") {
                mBind.tvEdit.text = "取消"
                mBind.tvSelectAll.show()
                mBind.tvDelete.show()
                videoAdap.isEdit = true
                courseAdap.isEdit = true
            } else {
                mBind.tvEdit.text = "编辑"
                mBind.tvSelectAll.show(false)
                mBind.tvDelete.show(false)
                videoAdap.isEdit = false
                courseAdap.isEdit = false
            }
            // Both adapters are fully rebound so rows already on screen pick up the new isEdit
            // value.
            courseAdap.notifyDataSetChanged()
            videoAdap.notifyDataSetChanged()
        }
        // Tab taps only change visibility; both lists keep their data and edit state across
        // switches.
        mBind.tvVideo.onClick {
            mBind.rvCourse.show(false)
            mBind.rvVideo.show()
            mBind.indicatorVideo.show()
            mBind.indicatorCourse.invisible(true)
        }
        mBind.tvCourse.onClick {
            mBind.rvCourse.show()
            mBind.rvVideo.show(false)
            mBind.indicatorCourse.show()
            mBind.indicatorVideo.invisible(true)
        }
    }

    private fun getTestData() {
        val list = mutableListOf<TestBean>()
        val img =
            "https://img0.baidu.com/it/u=3655325262,948696781&fm=253&fmt=auto&app=138&f=JPEG?w=334&h=500"
        val img1 =
            "https://img0.baidu.com/it/u=4221844687,2701287961&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=889"
        val img2 =
            "https://pic.rmb.bdstatic.com/bjh/bb8191c6d863/241124/c8ea3d17cbfae296771c49ca20c9ee43.jpeg?for=bg"
        val img3 =
            "https://img0.baidu.com/it/u=777189611,3626147658&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=667"
        val img4 =
            "https://img2.baidu.com/it/u=1542664517,3095413985&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=750"
        val img5 =
            "https://img2.baidu.com/it/u=1097166477,1080455564&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=889"
        val img6 =
            "https://pic.rmb.bdstatic.com/bjh/bb8340b9d17/241015/bdba33a76e8d4d67315ad352bec145fa.jpeg"
        val testBean = TestBean(
            desc = "",
            time = System.currentTimeMillis() + 24 * 3600 * 1000 * 2,
            url = img,
            date = "2025-05-22",
            isSelect = false,
        )
        val testBean1 = TestBean(
            desc = "",
            time = System.currentTimeMillis() + 24 * 3600 * 1000 * 2,
            url = img1,
            date = "2025-05-22",
            isSelect = false,
        )
        val testBean2 = TestBean(
            desc = "",
            time = System.currentTimeMillis() + 24 * 3600 * 1000 * 3,
            url = img2,
            date = "2025-05-23",
            isSelect = false,
        )
        val testBean3 = TestBean(
            desc = "",
            time = System.currentTimeMillis() + 24 * 3600 * 1000 * 3,
            url = img3,
            date = "2025-05-23",
            isSelect = false,
        )
        val testBean4 = TestBean(
            desc = "",
            time = System.currentTimeMillis() + 24 * 3600 * 1000 * 4,
            url = img3,
            date = "2025-05-24",
            isSelect = false,
        )
        val testBean5 = TestBean(
            desc = "",
            time = System.currentTimeMillis() + 24 * 3600 * 1000 * 4,
            url = img4,
            date = "2025-05-24",
            isSelect = false,
        )
        val testBean6 = TestBean(
            desc = "",
            time = System.currentTimeMillis() + 24 * 3600 * 1000 * 5,
            url = img5,
            date = "2025-05-25",
            isSelect = false,
        )
        val testBean7 = TestBean(
            desc = "",
            time = System.currentTimeMillis() + 24 * 3600 * 1000 * 6,
            url = img6,
            date = "2025-05-26",
            isSelect = false,
        )
        // Items are added out of time order (testBean1, at +2 days, comes sixth), so the sort in
        // generateList decides the final order.
        list.add(testBean)
        list.add(testBean2)
        list.add(testBean3)
        list.add(testBean4)
        list.add(testBean5)
        list.add(testBean1)
        list.add(testBean6)
        list.add(testBean7)
        // generateList sorts list itself, so videoAdap also receives the time-sorted order rather
        // than the insertion order.
        val list2 = generateList(list)
        courseAdap.addAll(list2)
        videoAdap.addAll(list)
    }

    private fun generateList(list: MutableList<TestBean>): MutableList<TestBean> {
        // Lists of 0 or 1 items skip sorting; sortBy is stable, so items with equal times keep
        // their insertion order.
        if (list.size > 1) {
            list.sortBy { it.time }
        }
        // Seeds the result with the first item; for an empty list this is empty and the range
        // 1..-1 runs zero times, so an empty list is returned.
        val arrayList = list.take(1).toMutableList()
        for (i in 1..list.size - 1) {
            // Compares each item with its predecessor against 24*3600*1000, the same step used for
            // the offsets; both branches append, so the result holds every input in ascending
            // time.
            if (abs(list[i].time - list[i - 1].time) >= 86400000) {
                arrayList.add(list[i])
            } else {
                arrayList.add(list[i])
            }
        }
        return arrayList
    }
}
