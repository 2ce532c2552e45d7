package com.ramraid

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.ramraid.TestUsers.signIn
import com.ramraid.TestUsers.waitForText
import kotlinx.coroutines.Dispatchers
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
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>(effectContext = Dispatchers.Main)

    @Test
    fun walkThroughScreens() {
        rule.waitForIdle()
        Screens.save(rule.activity, "login.png")
        for ((link, screen) in listOf("Sign Up" to "signup.png", "Forgot Password?" to "forgot_password.png")) {
            rule.onNodeWithText(link).performSemanticsAction(SemanticsActions.OnClick)
            rule.waitForIdle()
            Screens.save(rule.activity, screen)
            rule.onNodeWithContentDescription("Back").performClick()
            rule.waitForText("Sign In")
        }
        TestUsers.confirmed("demo@example.com", "Secret123!")
        rule.signIn("demo@example.com", "Secret123!")
        rule.waitForText("Capture Territory")
        rule.waitForIdle()
        Screens.save(rule.activity, "home.png")
    }
}
