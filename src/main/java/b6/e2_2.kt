package b6

import aws.sdk.kotlin.runtime.config.profile.ConfigSectionType
import aws.sdk.kotlin.runtime.config.profile.Token

/** R8 holder b6.e2_2, member by member. */
object e2_2 {
    /** Stands for aws-config's private `Token.Section.sectionName` (AwsConfigParser.kt): the section's kind as the warnings name it. */
    @JvmStatic internal fun f(section: Token.Section): String = when (section.type) {
        ConfigSectionType.PROFILE -> "profile"
        ConfigSectionType.SSO_SESSION -> "sso-session"
        ConfigSectionType.SERVICES -> "services"
        ConfigSectionType.UNKNOWN -> "unknown section"
    }
}
