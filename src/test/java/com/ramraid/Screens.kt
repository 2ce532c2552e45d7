/*
 * Renders an activity's screen into an ARGB bitmap, used for pixel probes and saved PNGs. draw
 * paints the decor view, then every other shown root view that WindowManagerGlobal holds, each at
 * its screen position. save compresses that bitmap into target/screens and prints the path.
 */
package com.ramraid

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/**
 * PNGs of what a screen shows under Robolectric (needs @GraphicsMode(NATIVE)): the window's decor view
 * drawn in software with the windows open over it, written to target/screens. Compose's captureToImage() waits for a frame that
 * Robolectric never delivers, so it is not used.
 */
object Screens {
    /**
     * Created once, when Screens is first used, relative to the working directory.
     */
    private val dir = File("target/screens").apply { mkdirs() }

    fun save(activity: Activity, name: String): File {
        val bitmap = draw(activity)
        val file = File(dir, name)
        // PNG is lossless, so the quality argument of 100 is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.path}")
        return file
    }

    fun draw(activity: Activity): Bitmap {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        // Dialogs and popups (a bottom sheet) are windows of their own: drawn on top, at their place on the screen.
        val global = Class.forName("android.view.WindowManagerGlobal").let { it.getMethod("getInstance").invoke(null) }
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
        // The decor view already drawn above is skipped, as are roots that are not shown.
        views.filterIsInstance<View>().filter { it !== view && it.isShown }.forEach { window ->
            val at = IntArray(2).also { window.getLocationOnScreen(it) }
            // save and restore keep one window's translation from carrying over to the next.
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        return bitmap
    }
}
