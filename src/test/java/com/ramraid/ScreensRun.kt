package com.ramraid

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The run command: starts MainActivity and writes a PNG of each screen it reaches to target/screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreensRun {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun walkThroughScreens() {
        rule.waitForIdle()
        Screens.save(rule.activity, "home.png")
    }
}
