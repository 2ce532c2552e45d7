package o1

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat

/** R8 holder of the accessibility delegate's statics. */
object k0_2 {
    /**
     * Stands for the private sendEventForVirtualView$default(delegate, id, eventType, contentChangeType, null, mask):
     * mask bit 2 leaves contentChangeType unset (null), bit 3 the content descriptions (null).
     */
    @JvmStatic internal fun J(delegate: AndroidComposeViewAccessibilityDelegateCompat, id: Int, eventType: Int, contentChangeType: Int, mask: Int): Boolean =
        AndroidComposeViewAccessibilityDelegateCompat::class.java.getDeclaredMethod(
            "sendEventForVirtualView", Int::class.java, Int::class.java, Integer::class.java, List::class.java,
        ).apply { isAccessible = true }.invoke(delegate, id, eventType, if (mask and 4 != 0) null else contentChangeType, null) as Boolean
}
