/*
 * Runs one of three behaviors over two shared MutableState cells, chosen by caseId. Case 0 returns
 * the list in heading, filtered by the trimmed text in counter. Case 1 increments the number in
 * counter and resets heading to NORTH_UP, and other cases set counter to false and heading to
 * true; these go through update and return Unit.
 */
package app.capture2

import app.capture.ActivityItem
import androidx.compose.runtime.MutableState

class FilterLambda(
    val counter: MutableState<Any?>,
    val heading: MutableState<Any?>,
    val caseId: Int,
) : Function0<Any?> {

    override fun invoke(): Any {
        return when (caseId) {
            0 -> {
                val text = (counter.value as String).trim()
                // A blank or whitespace-only query returns the list itself, unfiltered.
                if (text.isEmpty()) {
                    heading.value as List<*>
                } else {
                    (heading.value as List<*>).filter { item ->
                        val template = item as ActivityItem
                        // An item is kept when any of these five fields starts with the query,
                        // ignoring case.
                        listOf(
                            template.resolvedShort,
                            template.resolvedLong,
                            template.defaultShort,
                            template.defaultLong,
                            template.sportId,
                        ).any { it.startsWith(text, ignoreCase = true) }
                    }
                }
            }
            else -> {
                update()
                Unit
            }
        }
    }

    fun update() {
        when (caseId) {
            1 -> {
                counter.value = (counter.value as Number).toInt() + 1
                heading.value = HeadingMode.NORTH_UP
            }
            else -> {
                counter.value = false
                heading.value = true
            }
        }
    }
}
