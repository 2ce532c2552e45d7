/*
 * Provides indexed no-argument function objects whose invoke returns a value chosen by a fixed
 * index: constants, a text foreground style, fresh UUIDs, new SDK helper objects, a map of runtime
 * platform details, or log text. The companion holds one shared instance for each index from 1
 * through 28, so callers can pass these as Function0 values. invoke and message switch on the same
 * index. Any index that invoke does not handle itself falls back to message, and message maps any
 * unlisted index to "cache conditional hit".
 */
package app.events

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextForegroundStyle
import aws.sdk.kotlin.runtime.config.AwsSdkSetting
import aws.sdk.kotlin.runtime.config.imds.ImdsClient
import aws.sdk.kotlin.runtime.http.operation.CustomUserAgentMetadata
import aws.smithy.kotlin.runtime.util.PlatformProvider
import java.util.UUID
import kotlin.jvm.internal.Lambda

/**
 * Lambda<Any?>(0) declares arity zero to match Function0. index never changes after construction
 * and is not range-checked, so it alone decides which branch invoke and message take.
 */
class LogEvent(
    val index: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Results have unrelated types, so callers must cast. For example, LONG_RESULT (index 2)
     * yields a TextForegroundStyle and ZERO_RESULT (index 3) yields the Int 0.
     */
    override fun invoke(): Any? {
        when (index) {
            // Index 0 has no companion instance, so it is reached only through a LogEvent(0) that
            // a caller builds.
            0 -> return false

            1 -> return null

            2 -> {
                val d = Color.Black
                // d is wrapped in a ColorStyle only when d differs from Color.Unspecified; otherwise the
                // shared TextForegroundStyle.Unspecified is returned.
                if (d != Color.Unspecified) {
                    return TextForegroundStyle.from(d)
                } else {
                    return TextForegroundStyle.Unspecified
                }
            }

            3 -> return 0

            // Indexes 4, 5 and 6 all return Unit and share the same message, so their results
            // cannot be told apart.
            4 -> return Unit

            5 -> return Unit

            6 -> return Unit

            // The inner when tests index again, which is already 7 here, so its first branch runs.
            // Both branches create a new random UUID, so every call gives a different value.
            7 -> when (index) {
                7 -> {
                    return (UUID.randomUUID())
                }

                else -> return (UUID.randomUUID())
            }

            // Returns the message text for index 8, which is "DEFAULT_TEST_TAG".
            8 -> return message

            // index is 9 here, so the inner else branch runs and returns a fresh random UUID on
            // every call.
            9 -> when (index) {
                7 -> {
                    return (UUID.randomUUID())
                }

                else -> return (UUID.randomUUID())
            }

            10 -> return null

            // Indexes 11 to 13 and 15 to 24 return their log text from message rather than an
            // object.
            11 -> return message

            12 -> return message

            13 -> return message

            // Each call creates a new ImdsClient. The client is not kept in this object, so the
            // caller owns it.
            14 -> return ImdsClient()

            15 -> return message

            16 -> return message

            17 -> return message

            18 -> return message

            19 -> return message

            20 -> return message

            21 -> return message

            22 -> return message

            23 -> return message

            24 -> return message

            25 -> {
                // runCatching turns a thrown exception, such as a SecurityException, into
                // "unknown". An unset property returns null instead, and getOrDefault keeps that
                // null because it only replaces failures.
                val javaVersion = runCatching { System.getProperty("java.version") }.getOrDefault("unknown")
                val jvmName = runCatching { System.getProperty("java.vm.name") }.getOrDefault("unknown")
                val jvmVersion = runCatching { System.getProperty("java.vm.version") }.getOrDefault("unknown")

                val map =
                    mutableMapOf(
                        "javaVersion" to javaVersion,
                        "jvmName" to jvmName,
                        "jvmVersion" to jvmVersion,
                    )

                // Android version details are read reflectively so the class also loads off Android
                if (PlatformProvider.System.isAndroid) {
                    // This runs only when PlatformProvider.System.isAndroid is set. Class.forName throws if the Android
                    // class is absent.
                    val buildVersionClass = Class.forName("android.os.Build\$VERSION")

                    // Unlike the reads above, these lookups are not wrapped in runCatching. A
                    // missing field or a failed access therefore propagates out of invoke.
                    val sdkIntField = buildVersionClass.getDeclaredField("SDK_INT")
                    val releaseField = buildVersionClass.getDeclaredField("RELEASE")

                    // Passing null as the receiver works because SDK_INT and RELEASE are static
                    // fields. For example, API level 33 is stored as the string "33".
                    map["androidApiVersion"] = (sdkIntField.getInt(null)).toString()
                    map["androidRelease"] = (releaseField.get(null)) as String
                }

                // The map holds three keys off Android and five on Android. A new mutable map is
                // built on each call.
                return map
            }

            // Each call builds a new CustomUserAgentMetadata.
            26 -> return CustomUserAgentMetadata()

            27 -> return message

            28 -> return message

            else -> return message
        }
    }

    /**
     * This is a getter, so the text is rebuilt on each read and picks up the current AwsSdkSetting
     * names. Any index without its own branch, including one outside 0..28, gets "cache
     * conditional hit".
     */
    val message get() = when (index) {
        0 -> "cache conditional hit"
        1 -> "cache conditional hit"
        2 -> "cache conditional hit"
        3 -> "cache conditional hit"
        4 -> "cache conditional hit"
        5 -> "cache conditional hit"
        6 -> "cache conditional hit"
        7 -> "cache conditional hit"
        8 -> "DEFAULT_TEST_TAG"
        9 -> "cache conditional hit"
        10 -> "cache conditional hit"
        11 -> "retrieving container credentials"
        12 -> "failed to obtain credentials from container metadata service"
        // Interpolates the environment variable names of the three AwsSdkSetting entries, not
        // their values.
        13 -> "Attempting to load credentials from env vars ${AwsSdkSetting.AwsAccessKeyId.envVar}/${AwsSdkSetting.AwsSecretAccessKey.envVar}/${AwsSdkSetting.AwsSessionToken.envVar}"
        14 -> "cache conditional hit"
        15 -> "Received 404 from IMDS when loading profile information. Hint: This instance may not have an IAM role associated."
        16 -> "Attempting credential expiration extension due to a credential service availability issue. A refresh of these credentials will be attempted again in 15 minutes."
        17 -> "Attempting to load token from file using legacy format"
        18 -> "token refresh failed"
        19 -> "retrieving assumed credentials"
        20 -> "sts refused to grant assumed role credentials"
        21 -> "retrieving assumed credentials via web identity"
        22 -> "sts refused to grant assumed role credentials from web identity"
        // Follows the same pattern as index 13, but uses the system property names.
        23 -> "Attempting to load credentials from system properties ${AwsSdkSetting.AwsAccessKeyId.sysProp}/${AwsSdkSetting.AwsSecretAccessKey.sysProp}/${AwsSdkSetting.AwsSessionToken.sysProp}"
        24 -> "refreshing IMDS token"
        25 -> "cache conditional hit"
        26 -> "cache conditional hit"
        27 -> "refreshing credentials cache"
        28 -> "cancelling in-flight call"
        else -> "cache conditional hit"
    }

    companion object {
        /**
         * Each companion value is created once when the companion initializes and is shared by all
         * users. Because these instances hold only index, a shared instance gives the same results
         * as a new one.
         */
        val NULL_RESULT = LogEvent(1)

        val LONG_RESULT = LogEvent(2)

        val ZERO_RESULT = LogEvent(3)

        val BREAK_4 = LogEvent(4)

        val BREAK_5 = LogEvent(5)

        val BREAK_6 = LogEvent(6)

        val RANDOM_UUID_7 = LogEvent(7)

        /**
         * DEFAULT_TEST_TAG
         */
        val DEFAULT_TEST_TAG = LogEvent(8)

        val RANDOM_UUID_9 = LogEvent(9)

        val NULL_10 = LogEvent(10)

        val RETRIEVING_CONTAINER_CREDENTIALS = LogEvent(11)

        val CONTAINER_CREDENTIALS_FAILED = LogEvent(12)

        val ENV_VAR_CREDENTIALS = LogEvent(13)

        val NEW_HELPER_14 = LogEvent(14)

        /**
         * Received 404 from IMDS when loading profile information. Hint: This instance may not have an IAM role associated.
         */
        val IMDS_PROFILE_NOT_FOUND = LogEvent(15)

        /**
         * credential expiration extension is due to availability issue
         */
        val EXPIRATION_EXTENSION = LogEvent(16)

        val LEGACY_TOKEN_LOAD = LogEvent(17)

        val TOKEN_REFRESH_FAILED = LogEvent(18)

        val RETRIEVING_ASSUMED_CREDENTIALS = LogEvent(19)

        val STS_REFUSED_ASSUMED_CREDENTIALS = LogEvent(20)

        val RETRIEVING_WEB_IDENTITY = LogEvent(21)

        val STS_REFUSED_WEB_IDENTITY = LogEvent(22)

        val SYSTEM_PROPERTY_CREDENTIALS = LogEvent(23)

        /**
         * refreshing IMDS token
         */
        val REFRESHING_IMDS_TOKEN = LogEvent(24)

        /**
         * invoking this instance gathers JVM version details and, on Android, the OS API level and
         * release.
         */
        val PLATFORM_INFO = LogEvent(25)

        val RESPONSE_WRAPPER_26 = LogEvent(26)

        /**
         * refreshing credentials cache
         */
        val REFRESHING_CREDENTIALS_CACHE = LogEvent(27)

        /**
         * cancelling in-flight call
         */
        val CANCELLING_CALL = LogEvent(28)
    }
}
