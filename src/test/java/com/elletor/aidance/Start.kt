/*
 * Boots the app's launcher activity under Robolectric, prints every visible text on its window and
 * on any dialog still showing, and renders both into one PNG. start() runs in a fixed order: it
 * resolves the launch intent, builds the activity through its lifecycle, and drains the main
 * looper so posted work and dialogs settle. Only then does it read texts and draw. texts() walks a
 * view tree depth first and is shared by the activity and the dialog.
 */
package com.elletor.aidance

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start (build/start.sh), not a test: Robolectric creates App from the manifest, this launches
 * the manifest's launcher intent, prints the screen's visible texts and saves the screen as a PNG
 * (-Dstart.png). The backend stand-in runs apart; -Daidance.host points the app at it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
class Start {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The `!!` stops the run if the manifest declares no launcher activity for this package.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val act = Robolectric.buildActivity(cls, intent).setup().get()
        // Draining the main looper runs everything posted during setup, so a dialog opened from
        // onCreate or onResume is already showing when it is looked up next.
        shadowOf(Looper.getMainLooper()).idle()
        // A dialog that was created but already dismissed is ignored, so only what is on screen
        // gets printed and drawn.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        println("${app.javaClass.name} started, backend ${System.getProperty("aidance.host")}")
        println("${cls.simpleName}:")
        texts(act.window.decorView)
        val root = act.window.decorView
        // The bitmap takes the decor view's laid-out size; with the configured 360x780 dp screen
        // at xhdpi (2 px per dp) that is about 720x1560 px.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        dialog?.window?.decorView?.let {
            println("${dialog.javaClass.simpleName}:")
            texts(it)
            // Alpha 128 of 255 draws a half-transparent black scrim over the activity before the
            // dialog is drawn on top.
            canvas.drawColor(Color.argb(128, 0, 0, 0))
            // Centres the dialog on the screen. For example, a 720 px wide screen and a 600 px
            // wide dialog give a horizontal offset of 60 px.
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
        }
        // Without the property the file goes to target/start.png relative to the working
        // directory; absoluteFile makes the printed path complete.
        val png = File(System.getProperty("start.png") ?: "target/start.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen saved to $png")
    }

    private fun texts(v: View) {
        // isShown is false when this view or any ancestor is not visible, so a whole hidden
        // subtree is skipped.
        if (!v.isShown) return
        // Buttons and edit fields are TextViews too. Empty text falls back to the hint in
        // brackets, so a hint "Phone" prints "[Phone]", and blank results print nothing.
        if (v is TextView) (v.text.ifEmpty { v.hint?.let { "[$it]" } ?: "" }).let { if (it.isNotBlank()) println("  $it") }
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i))
    }
}
