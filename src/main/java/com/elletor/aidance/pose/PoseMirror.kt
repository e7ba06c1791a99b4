package com.elletor.aidance.pose

object PoseMirror {

    // 定义需要交换完成的左右点索引（MediaPipe 标准 33 点）
    private val swapPairs = listOf(
        11 to 12, // 肩
        13 to 14, // 肘
        15 to 16, // 腕
        17 to 18, // 小指
        19 to 20, // 食指
        21 to 22, // 拇指
        23 to 24, // 髋
        25 to 26, // 膝
        27 to 28, // 踝
        29 to 30, // 脚跟
        31 to 32  // 脚趾
    )

    // 脸部关键点索引（需要单独处理 X 翻转）
    private val mirrorIndices = (0..10).toList()

    /**
     * 执行镜像算法
     * @param pose 输入的站位数组
     * @return 翻转后的新列表
     */
    fun mirror(
        pose: List<Landmark>
    ): List<Landmark> {
        // Reads always come from the input pose, so a swap never sees a value it has already
        // changed. The input list is left unmodified.
        val mirrored = pose.toMutableList()

        // 1. 交换左右对称点的数据
        for ((leftIdx, rightIdx) in swapPairs) {
            // 翻转 X 坐标
            mirrored[leftIdx] = pose[rightIdx].copy(
                x = 1.0f - pose[rightIdx].x
            )
            mirrored[rightIdx] = pose[leftIdx].copy(
                x = 1.0f - pose[leftIdx].x
            )
        }

        // 2. 翻转脸部关键点的 X 坐标
        mirrorIndices.forEach { idx ->
            val current = mirrored[idx]
            // Face points 0–10 are only flipped, never swapped.
            mirrored[idx] = current.copy(
                x = 1.0f - current.x
            )
        }

        return mirrored
    }
}
