/*
 * Groups fixed scoring weights as nested constants that only this file can use, because the object
 * is private. The metric weights and the body-part weights each add up to 1.0.
 */
package com.elletor.aidance.pose

private object Weights {
    // 核心分析维度权重
    object Metrics {
        /**
         * 0.6 + 0.2 + 0.2 = 1.0.
         */
        const val POSITION = 0.6f     // 位置准确性
        const val ANGLE = 0.2f        // 角度准确性
        const val LENGTH = 0.2f       // 肢体长度比例
    }

    // 身体部位权重
    object BodyParts {
        /**
         * 0.7 + 0.3 = 1.0.
         */
        const val HANDS = 0.7f        // 手部
        const val LEGS = 0.3f         // 腿部
    }

    // 关键点细粒度权重
    object Keypoints {
        /**
         * Arm joints rise toward the wrist (1.2, 1.5, 2.0), while every hip, knee and ankle stays
         * at 1.0.
         */
        const val LEFT_SHOULDER = 1.2f
        const val LEFT_ELBOW = 1.5f
        const val LEFT_WRIST = 2.0f     // 最高权重
        const val RIGHT_SHOULDER = 1.2f
        const val RIGHT_ELBOW = 1.5f
        const val RIGHT_WRIST = 2.0f    // 最高权重
        const val LEFT_HIP = 1.0f
        const val LEFT_KNEE = 1.0f
        const val LEFT_ANKLE = 1.0f
        const val RIGHT_HIP = 1.0f
        const val RIGHT_KNEE = 1.0f
        const val RIGHT_ANKLE = 1.0f
    }
}
