package com.ramraid

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File

/**
 * PNGs of what a screen shows under Robolectric (needs @GraphicsMode(NATIVE)): the window's decor view
 * drawn in software, written to target/screens. Compose's captureToImage() waits for a frame that
 * Robolectric never delivers, so it is not used.
 */
object Screens {
    private val dir = File("target/screens").apply { mkdirs() }

    fun save(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.path}")
        return file
    }
}
