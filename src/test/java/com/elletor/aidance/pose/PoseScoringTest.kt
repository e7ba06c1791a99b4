/*
 * Checks the pose scoring utilities with 33-landmark frames built by pose. There are three shapes:
 * a standing figure, the same figure shifted sideways, and the figure with arms raised. The
 * comparators and dance calculators must rank the shifted copy above the raised-arms pose, the
 * nearest sample must win, and empty input must give zero. Mirroring is checked for side swap and
 * x flip. The file path is also covered: PoseDataManager writes frames, ServerPoseLoader reads
 * them, and both are checked by timestamp range queries.
 */
package com.elletor.aidance.pose

import org.robolectric.RuntimeEnvironment
import com.elletor.aidance.utils.PoseSimilarityCalculator
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark
import java.io.File
import java.util.Optional
import com.elletor.aidance.utils.DancePoseScoreCalculator
import com.elletor.aidance.utils.PoseScoreCalculator
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pose scoring on landmark frames made here: a standing pose, the same pose shifted, arms raised. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PoseScoringTest {

    /** 33 MediaPipe landmarks of a person standing; arms up when [armsUp]. */
    private fun pose(armsUp: Boolean = false, dx: Float = 0f): List<Landmark> = List(33) { i ->
        val left = i % 2 == 1
        // Odd indices are offset right and even ones left by the same amount, so each left/right
        // pair sits mirrored about x = 0.5.
        val side = if (left) 0.06f else -0.06f
        val (x, y) = when (i) {
            in 0..10 -> 0.5f + side * (i % 3) / 3 to 0.15f + 0.01f * (i % 4)
            11, 12 -> 0.5f + side * 1.5f to 0.3f
            // When armsUp, elbows and wrists move above the shoulders (y 0.3), because y grows
            // downward in normalized image coordinates.
            13, 14 -> 0.5f + side * 2f to if (armsUp) 0.2f else 0.42f
            15, 16 -> 0.5f + side * 2f to if (armsUp) 0.08f else 0.52f
            in 17..22 -> 0.5f + side * 2.2f to if (armsUp) 0.05f else 0.55f
            23, 24 -> 0.5f + side to 0.55f
            25, 26 -> 0.5f + side to 0.72f
            else -> 0.5f + side to 0.9f
        }
        // dx shifts every point sideways only; z is 0 and visibility 0.95 for all points.
        Landmark(x + dx, y, 0f, 0.95f)
    }

    @Test
    fun comparatorsScoreTheSamePoseAboveADifferentOne() = runBlocking {
        val ref = pose()
        // A pose compared with itself scores 100, within 0.01.
        assertEquals(100f, PoseComparator.calculateSimilarity(ref, ref), 0.01f)
        // The shifted copy differs only in position and the raised-arms pose differs in shape, so
        // the comparator must put shape over position.
        val same = PoseComparator.calculateSimilarity(ref, pose(dx = 0.05f))
        val other = PoseComparator.calculateSimilarity(ref, pose(armsUp = true))
        assertTrue("same $same other $other", same > other)
        // batchCompare keeps the candidates' order, so index 1 (ref itself) must outscore index 0.
        val batch = PoseComparator.batchCompare(ref, listOf(pose(armsUp = true), ref))
        assertTrue(batch[1] > batch[0])

        // evaluateDanceMove returns a score with feedback, and here the candidate comes first and
        // the reference second.
        val (danceSame, _) = DancePoseScoreCalculator.evaluateDanceMove(pose(), ref)
        val (danceOther, feedback) = DancePoseScoreCalculator.evaluateDanceMove(pose(armsUp = true), ref)
        assertTrue("dance same $danceSame other $danceOther", danceSame > danceOther)
        // Raised arms must produce the feedback 左手位置向上偏移 (left hand shifted upward).
        assertTrue(feedback.toString(), "左手位置向上偏移" in feedback)
        // The first value of batchCompare must equal the identical pose's score, which is the
        // higher of the two scores asserted above.
        assertEquals(danceSame, DancePoseScoreCalculator.batchCompare(ref, listOf(pose(armsUp = true), pose())).first, 0.01f)
    }

    @Test
    fun scoreCalculatorPicksTheNearestSample() {
        // Flattens each landmark to x, y, z, visibility, which gives 33 × 4 = 132 floats.
        fun flat(p: List<Landmark>) = p.flatMap { listOf(it.x, it.y, it.z, it.visibility) }.toFloatArray()
        // With the matching sample among the candidates, the score beats the one against the
        // raised-arms sample alone.
        val near = PoseScoreCalculator.processCurrentData(flat(pose()), listOf(flat(pose(armsUp = true)), flat(pose())))
        val far = PoseScoreCalculator.processCurrentData(flat(pose()), listOf(flat(pose(armsUp = true))))
        assertTrue("near ${near.first} far ${far.first}", near.first > far.first)
        // An empty sample list gives 0.
        assertEquals(0f, PoseScoreCalculator.processCurrentData(flat(pose()), emptyList()).first)
    }

    @Test
    fun finalScoreRewardsSteadyScoresAndHasNoneForNoScores() {
        assertEquals(0f, DancePoseScoreCalculator.calculateFinalScore(emptyList()).first)
        val steady = DancePoseScoreCalculator.calculateFinalScore(listOf(90f, 90f, 90f)).first
        // The jumpy list also has a lower mean, 220 / 3 ≈ 73.3 against 90.
        val jumpy = DancePoseScoreCalculator.calculateFinalScore(listOf(90f, 40f, 90f)).first
        assertTrue("steady $steady jumpy $jumpy", steady > jumpy)
    }

    @Test
    fun mirrorSwapsSidesAndFlipsX() {
        val p = pose(armsUp = false, dx = 0.1f)
        val m = PoseMirror.mirror(p)
        // Mirroring maps x to 1 - x and swaps the sides. New 11 comes from old 12: with dx = 0.1,
        // old x = 0.5 - 0.09 + 0.1 = 0.51, so the mirrored x is 0.49.
        assertEquals(1f - p[12].x, m[11].x, 1e-6f)
        assertEquals(p[12].y, m[11].y, 1e-6f)
        // Point 0 has no partner and keeps its index.
        assertEquals(1f - p[0].x, m[0].x, 1e-6f)
        // Points 17 and 18 swap like the other pairs.
        assertEquals(1f - p[18].x, m[17].x, 1e-6f)
        // Mirroring twice restores every x within 1e-5.
        PoseMirror.mirror(m).zip(p).forEach { (a, b) -> assertEquals(b.x, a.x, 1e-5f) }
    }

    @Test
    fun bundledPoseFileIsReadByTime() {
        ServerPoseLoader(RuntimeEnvironment.getApplication()).use { loader ->
            loader.loadFromAssets("xiatian.bin")
            // Both ends of the range are included: frames 500, 750 and 1000.
            val frames = loader.queryFrames(500, 1000)
            assertEquals(listOf(500L, 750L, 1000L), frames.map { it.timestamp })
            assertEquals(33, frames[0].landmarks.size)
        }
    }

    @Test
    fun recordedPoseFileIsReadBackByTime() {
        val app = RuntimeEnvironment.getApplication()
        // Converts to MediaPipe landmarks, with visibility used for both optional fields.
        fun marks(p: List<Landmark>) = p.map { NormalizedLandmark.create(it.x, it.y, it.z, Optional.of(it.visibility), Optional.of(it.visibility)) }
        // The manager is closed by use before the loader opens recorded.bin, so the read starts
        // only after writing is done.
        PoseDataManager(app, "recorded").use { manager ->
            listOf(0L, 100L, 200L).forEach { manager.saveFrame(it, marks(pose(armsUp = it == 100L))) }
            // A frame of only 12 landmarks is refused with IllegalArgumentException.
            assertThrows(IllegalArgumentException::class.java) { manager.saveFrame(300, marks(pose()).take(12)) }
            // The range 50..200 leaves out 0 and includes 200.
            assertEquals(listOf(100L, 200L), manager.queryFrames(50, 200).map { it.timestamp })
        }
        ServerPoseLoader(app).use { loader ->
            loader.loadFromServer(File(app.getExternalFilesDir(null), "recorded.bin"))
            val frames = loader.queryFrames(50, 200)
            assertEquals(listOf(100L, 200L), frames.map { it.timestamp })
            // The frame saved at 100 had arms up and must come back equal, landmark for landmark.
            assertEquals(pose(armsUp = true), frames[0].landmarks)
        }
    }

    @Test
    fun dtwScoresAMatchingWindowHighAndAnotherPoseLow() {
        // Each window uses 12 landmarks, MediaPipe's shoulders to wrists and hips to ankles,
        // spaced 100 ms apart.
        fun window(armsUp: Boolean, n: Int) = List(n) { t ->
            PoseSimilarityCalculator.PoseFrame(t * 100L, pose(armsUp).slice((11..16) + (23..28))
                .map { PoseSimilarityCalculator.Landmark(it.x, it.y, it.z, it.visibility) })
        }
        // A 20-frame reference is matched against a 10-frame candidate: the same pose must score
        // over 90, raised arms under 30.
        val same = PoseSimilarityCalculator.calculateDTW(window(false, 20), window(false, 10)).score
        val other = PoseSimilarityCalculator.calculateDTW(window(false, 20), window(true, 10)).score
        assertTrue("same $same other $other", same > 90 && other < 30)
        // An empty reference scores 0.
        assertEquals(0f, PoseSimilarityCalculator.calculateDTW(emptyList(), window(false, 10)).score)
    }
}
