/*
 * Each index maps to one fixed Material3 Text or Icon call. Compose calls invoke, which forwards
 * the composer and flags unchanged to render. Every branch checks the same skip rule first: if the
 * composer is skipping and the masked flags equal 2, it jumps to the group end and the earlier
 * output stays. Text branches differ only in their string, and icon branches pass an image vector
 * and a description string. The companion object names each index, and indexes 10 and 23 emit
 * nothing.
 */
package app.capture2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import app.bridge.Material3Calls
import androidx.compose.ui.graphics.Color

/**
 * Single-slot composables for titles, labels, placeholders and icon buttons;
 * [component] selects which one is rendered.
 */
class LabelComposables(
    val component: Int) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    /**
     * Compose calls this when the instance is used as slot content, and both arguments go straight
     * to render.
     */
    override fun invoke(composer: Composer?, changed: Int) {
        render(composer, changed)
    }

    /**
     * Dispatch depends only on component, which is a val, so an instance renders the same slot for
     * its whole life.
     */
    fun render(composer: Composer?, changed: Int) {
        when (component) {
            0 -> {
                // If the composer is not skipping, the icon is emitted whatever the flags are.
                // With flags whose masked value is 2 and a skipping composer, the call is skipped.
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // This is the only branch besides the zoom-out one that passes an explicit
                    // tint, the packed value of Color.Black converted to Long, along with its own
                    // flag values.
                    Material3Calls.Icon(
                        Icons.Filled.Add, "Zoom in", null,
                        Color.Black.value.toLong(), composer, 48 or 3072, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // The icon comes from app.engine instead of Icons.Filled, but the tint and
                    // flag values match the zoom-in branch, so the two render alike apart from the
                    // image.
                    Material3Calls.Icon(
                        app.engine.getFilledRemoveIcon(), "Zoom out", null,
                        Color.Black.value.toLong(), composer, 48 or 3072, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Passes 0L for the tint and different flag values from the zoom icons. Index
                    // 8 makes exactly the same call.
                    Material3Calls.Icon(
                        Icons.Filled.Close, "Close",
                        null, 0L, composer, 48, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Every text branch passes its string followed by the same null and zero
                    // values for the remaining parameters. Adding a label means copying a branch
                    // and changing only the string.
                    Material3Calls.Text(
                        "Settings", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Title-style text; the shape of the call is the same as the settings branch.
                    Material3Calls.Text(
                        "Edit Activity", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Only the string differs from the neighbouring text branches.
                    Material3Calls.Text(
                        "Long description", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // The auto-mirrored arrow is flipped by Compose under a right-to-left layout
                    // direction. The close icons are not.
                    Material3Calls.Icon(
                        Icons.AutoMirrored.Filled.ArrowBack, "Back",
                        null, 0L, composer, 48, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            7 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Same text call shape as the other labels, with the string "Activities".
                    Material3Calls.Text(
                        "Activities", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Identical to index 2. The companion exposes it separately as CloseLabel, so
                    // the two names give the same output.
                    Material3Calls.Icon(
                        Icons.Filled.Close, "Close",
                        null, 0L, composer, 48, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            9 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Uses the same 0L tint and flag values as the close and back icons.
                    Material3Calls.Icon(
                        Icons.Filled.Edit, "Edit", null,
                        0L, composer, 48, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            10 -> {
                // When not skipping, nothing is emitted, so this slot renders no content. The
                // companion names it EmptyTop.
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                } else {
                    composer.skipToGroupEnd()
                }
            }

            11 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Label text that goes with the hint at index 12.
                    Material3Calls.Text(
                        "Username or Email", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            12 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Hint text that goes with the label at index 11.
                    Material3Calls.Text(
                        "Enter your username or email", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            13 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Label that goes with the hint at index 14.
                    Material3Calls.Text(
                        "Confirmation Code", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            14 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    Material3Calls.Text(
                        "Enter confirmation code", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            15 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Label that goes with the hint at index 16.
                    Material3Calls.Text(
                        "New Password", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            16 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    Material3Calls.Text(
                        "Enter new password", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            17 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Same words as index 11 in the other order. The two indexes are separate
                    // slots with different strings.
                    Material3Calls.Text(
                        "Email or Username", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            18 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    Material3Calls.Text(
                        "Enter your email or username", null, 0L, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            19 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Label that goes with the hint at index 20.
                    Material3Calls.Text(
                        "Password", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            20 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    Material3Calls.Text(
                        "Enter your password", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            21 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Same string as index 25. Indexes 21 and 25 render identical text.
                    Material3Calls.Text(
                        "Verification Code", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            22 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Same string as index 26.
                    Material3Calls.Text(
                        "Enter verification code", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            23 -> {
                // A second empty slot, named EmptyBottom in the companion. It behaves exactly like
                // index 10.
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                } else {
                    composer.skipToGroupEnd()
                }
            }

            24 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // No label-and-hint pair surrounds this text; it stands alone between the
                    // empty slot and the verification texts.
                    Material3Calls.Text(
                        "Confirm your password", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            25 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Duplicates index 21. The companion names it VerificationCodeTitle, while
                    // index 21 is VerificationCodeLabel.
                    Material3Calls.Text(
                        "Verification Code", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            26 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Duplicates index 22 under the name EnterVerificationCodeHint.
                    Material3Calls.Text(
                        "Enter verification code", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            27 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    // Label that goes with the hint at index 28.
                    Material3Calls.Text(
                        "Email", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            28 -> {
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    Material3Calls.Text(
                        "Enter your email", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Fallback for every index outside 0 to 28, including negatives. The companion
                // reaches it with 29, so a wrong index shows "Username" instead of failing.
                if ((changed and 0xB) != 2 || !composer!!.skipping) {
                    Material3Calls.Text(
                        "Username", null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 6, 0, 131070,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    /**
     * Each name is one instance built when the companion object initializes. The number passed
     * must match the when branch it names, so renumbering a branch means updating this list too.
     */
    companion object {
        val ZoomIn = LabelComposables(0)
        val ZoomOut = LabelComposables(1)
        val Close = LabelComposables(2)
        val Settings = LabelComposables(3)
        val EditActivity = LabelComposables(4)
        val LongDescription = LabelComposables(5)
        val Back = LabelComposables(6)
        val Activities = LabelComposables(7)
        /**
         * Renders exactly what Close renders.
         */
        val CloseLabel = LabelComposables(8)
        val Edit = LabelComposables(9)
        /**
         * Produces no UI.
         */
        val EmptyTop = LabelComposables(10)
        val UsernameOrEmail = LabelComposables(11)
        val EnterUsernameOrEmail = LabelComposables(12)
        val ConfirmationCode = LabelComposables(13)
        val EnterConfirmationCode = LabelComposables(14)
        val NewPassword = LabelComposables(15)
        val EnterNewPassword = LabelComposables(16)
        val EmailOrUsername = LabelComposables(17)
        val EnterEmailOrUsername = LabelComposables(18)
        val Password = LabelComposables(19)
        val EnterPassword = LabelComposables(20)
        val VerificationCodeLabel = LabelComposables(21)
        /**
         * Same output as EnterVerificationCodeHint.
         */
        val EnterVerificationCodeLabel = LabelComposables(22)
        val EmptyBottom = LabelComposables(23)
        val ConfirmPassword = LabelComposables(24)
        /**
         * Same output as VerificationCodeLabel.
         */
        val VerificationCodeTitle = LabelComposables(25)
        val EnterVerificationCodeHint = LabelComposables(26)
        val Email = LabelComposables(27)
        val EnterEmail = LabelComposables(28)
        /**
         * Any index above 28 would render the same text; 29 is simply the one used here.
         */
        val Username = LabelComposables(29)
    }
}
