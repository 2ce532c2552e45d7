package com.ramraid

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import com.ramraid.TestUsers.signIn
import com.ramraid.TestUsers.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun signedInHomeShowsTheFiveCardsAndSettings() {
        TestUsers.confirmed("ann@example.com", "Secret123!")
        rule.signIn("ann@example.com", "Secret123!")
        rule.waitForText("Capture Territory")
        listOf("Capture Territory", "Conquest History", "Territory Map", "Leaderboards", "RAID Portal").forEach {
            rule.onNodeWithText(it).assertExists()
        }
        rule.onNodeWithContentDescription("Settings").assertIsDisplayed()
    }
}
