/*
 * Feeds canned JSON bodies through CognitoOperationRouter's deserialize and checks what each
 * numeric kind turns into. The parse helper wraps a body and a status in an HttpCall. The single
 * test covers a user lookup, token and challenge results from kind 26, an exception object
 * returned from a success body, and an exception thrown for an error status.
 */
package auth.cognito.operation

import aws.sdk.kotlin.services.cognitoidentityprovider.model.ChallengeNameType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.CodeMismatchException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.DeliveryMediumType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.GetUserResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.InitiateAuthResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.UserNotFoundException
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class CognitoOperationRouterTest {
    /**
     * Builds a response with no headers and the body as UTF-8 bytes, pairs it with an empty
     * request and two identical timestamps, and runs the router's suspending deserialize to
     * completion; with the default 200 status the result comes back as a value.
     */
    private fun parse(kind: Int, json: String, status: HttpStatusCode = HttpStatusCode.OK): Any? = runBlocking {
        val response = HttpResponse(status, Headers.Empty, HttpBody.fromBytes(json.encodeToByteArray()))
        CognitoOperationRouter(kind).deserialize(ExecutionContext(), HttpCall(HttpRequestBuilder().build(), response, Instant.now(), Instant.now()))
    }

    @Test
    fun responsesAndErrorsParse() {
        // Null list entries and the unknown Extra key are expected to be skipped rather than fail
        // the parse, and the absent UserMFASettingList stays null.
        val user = parse(24, """{"Username":"ann","UserAttributes":[{"Name":"email","Value":"a@b.c"},null],
            "MFAOptions":[{"AttributeName":"phone_number","DeliveryMedium":"SMS"},null],"Extra":1}""") as GetUserResponse
        assertEquals("ann", user.username)
        assertEquals(listOf("email" to "a@b.c"), user.userAttributes.map { it.name to it.value })
        assertEquals(listOf("phone_number" to DeliveryMediumType.Sms), user.mfaOptions!!.map { it.attributeName to it.deliveryMedium })
        assertNull(user.userMfaSettingList)

        val tokens = parse(26, """{"AuthenticationResult":{"AccessToken":"at","IdToken":"it","ExpiresIn":60}}""") as InitiateAuthResponse
        assertEquals("at", tokens.authenticationResult!!.accessToken)
        // The null map value for b is dropped, so only a survives in challengeParameters.
        val challenge = parse(26, """{"ChallengeName":"SMS_MFA","ChallengeParameters":{"a":"1","b":null},"Session":"s"}""") as InitiateAuthResponse
        assertEquals(ChallengeNameType.SmsMfa, challenge.challengeName)
        assertEquals(mapOf("a" to "1"), challenge.challengeParameters)
        assertEquals("s", challenge.session)

        // Kind 14 with a 200 status yields the exception as a returned object, its message taken
        // from the lowercase message field.
        assertEquals("bad code", (parse(14, """{"message":"bad code"}""") as CodeMismatchException).message)
        try {
            // With a 400 status the __type name picks the exception class, not the kind, and it is
            // thrown instead of returned; fail() stops the test if the parse returns normally.
            parse(24, """{"__type":"UserNotFoundException","message":"gone"}""", HttpStatusCode.BadRequest)
            fail()
        } catch (e: UserNotFoundException) {
            assertEquals("gone", e.message)
        }
    }
}
