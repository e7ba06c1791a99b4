package com.elletor.aidance.pose

val SELECTED_LANDMARKS = listOf(
    11, 13, 15,
    12, 14, 16,
    23, 25, 27,
    24, 26, 28
)

/**
 * Chunks of at most step items; the last may be shorter. step ≤ 0 returns an empty list.
 */
fun <T> List<T>.splitByStep(step: Int): List<List<T>> {
    if (step <= 0) return emptyList()
    return if (step == 1) {
        this.map { listOf(it) }
    } else {
        val result = mutableListOf<List<T>>()
        var index = 0
        while (index < this.size) {
            val end = minOf(index + step, this.size)
            // subList returns views of this list, not copies.
            result.add(this.subList(index, end))
            index = end
        }
        result
    }
}
