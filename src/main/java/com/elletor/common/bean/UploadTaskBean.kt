package com.elletor.common.bean

/**
 * A video analysis task; alertState 2 means done, with its score.
 */
data class UploadTaskBean(var id: Long = 0, var alertState: Int = 0, var score: Double = 0.0)
