package com.elletor.aidance.pose

/**
 * The list is built once, on first access. It holds 33 all-zero landmarks, so it matches the index
 * range used by the comparisons.
 */
val emptyPose by lazy {
    List(33) {  // 33 个人体关键点
        Landmark(0f, 0f, 0f, 0f)
    }
}
