/*
 * Converts HTTP responses from the Cognito identity and user-pool services into SDK model objects,
 * and the integer given to the constructor picks one of thirty parse paths. deserialize switches
 * on kind. Some branches read a success output such as GetIdResponse or InitiateAuthResponse.
 * Others build an exception object from a "message" field and return it as a value without
 * throwing it. Several return an empty response on a success status and otherwise pass the call to
 * the SDK's own operation deserializer. Each JSON parse follows the same steps: read the whole
 * body, skip parsing when it is null, walk the top-level object field by field, fill a builder,
 * and build. The only state is kind, so one instance can handle any number of responses of its
 * kind.
 */
package auth.cognito.operation

import aws.sdk.kotlin.services.cognitoidentity.model.ExternalServiceException
import aws.sdk.kotlin.services.cognitoidentity.model.GetIdResponse
import aws.sdk.kotlin.services.cognitoidentity.model.InternalErrorException
import aws.sdk.kotlin.services.cognitoidentity.model.InvalidParameterException
import aws.sdk.kotlin.services.cognitoidentity.model.LimitExceededException
import aws.sdk.kotlin.services.cognitoidentity.model.NotAuthorizedException
import aws.sdk.kotlin.services.cognitoidentity.model.ResourceConflictException
import aws.sdk.kotlin.services.cognitoidentity.model.ResourceNotFoundException
import aws.sdk.kotlin.services.cognitoidentity.model.TooManyRequestsException
import aws.sdk.kotlin.services.cognitoidentity.serde.GetIdOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.model.AliasExistsException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.AssociateSoftwareTokenResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.AttributeType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.ChallengeNameType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.CodeDeliveryFailureException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.CodeMismatchException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.ConfirmDeviceResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.ConfirmSignUpResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.DeliveryMediumType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.ExpiredCodeException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.ForgotPasswordResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.GetUserResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.InitiateAuthResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.InvalidEmailRoleAccessPolicyException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.MfaOptionType
import aws.sdk.kotlin.services.cognitoidentityprovider.model.ResendConfirmationCodeResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.RevokeTokenResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.SetUserMfaPreferenceResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.TooManyFailedAttemptsException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.UnauthorizedException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.UnexpectedLambdaException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.UnsupportedTokenTypeException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.UpdateDeviceStatusResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.model.UserLambdaValidationException
import aws.sdk.kotlin.services.cognitoidentityprovider.model.VerifyUserAttributeResponse
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.AssociateSoftwareTokenOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.ConfirmDeviceOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.ConfirmSignUpOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.ForgotPasswordOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.GetUserOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.InitiateAuthOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.ResendConfirmationCodeOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.RevokeTokenOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.SetUserMFAPreferenceOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.UpdateDeviceStatusOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.VerifyUserAttributeOperationDeserializer
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.deserializeAttributeTypeDocument
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.deserializeAuthenticationResultTypeDocument
import aws.sdk.kotlin.services.cognitoidentityprovider.serde.deserializeCodeDeliveryDetailsTypeDocument
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Response deserializer shared by several operations; [kind] selects which
 * operation's response body is parsed and which output is built.
 */
class CognitoOperationRouter(val kind: Int) : HttpDeserialize<Any?> {

    /**
     * Picks the parser by kind. Values 0 to 28 each have their own branch. Any other value,
     * whether negative or above 28, falls through to parseChangePasswordResponse, so a mistyped
     * kind silently yields an AliasExistsException instead of failing.
     */
    override suspend fun deserialize(
        context: ExecutionContext,
        request: HttpCall,
    ): Any? = when (kind) {
        // Kind 0 yields a GetIdResponse. On a non-success status, the SDK's GetId deserializer
        // runs first.
        KIND_IDENTITY_ID -> {
            val response = request.response
            if (!response.status.isSuccess()) {
                // The value returned here is discarded. If this call returns normally, execution
                // continues into the success parse below with the same response.
                GetIdOperationDeserializer().deserialize(context, request, request.response.body.readAll())
            }
            val builder = GetIdResponse.Builder()
            // The body is read here whatever the status was. A null payload skips parsing, so
            // build() receives a builder with identityId unset.
            val payload = response.body.readAll()
            // With no body, the builder keeps its initial state and GetIdResponse is built from
            // it unchanged.
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                // The 0 given here is only a placeholder. Adding the descriptor to an
                // SdkObjectDescriptor assigns its index in the order fields are added, so this
                // lone field gets index 0.
                val identityIdField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("IdentityId")).toSet())
                // deserializeStruct opens the top-level JSON object and returns an iterator over
                // its keys. Only the descriptors registered here are matched; every other key
                // counts as unknown.
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(identityIdField) })
                while (true) {
                    // findNextFieldIndex gives the index of the next known key, a non-matching
                    // value for an unknown key, or null at the closing brace. For example,
                    // {"Other":1,"IdentityId":"abc"} skips Other, sets identityId to "abc", then
                    // breaks.
                    when (iterator.findNextFieldIndex()) {
                        // If IdentityId appears more than once, the last occurrence wins because
                        // each match overwrites builder.identityId.
                        identityIdField.index -> builder.identityId = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            // The built response is the branch's result. It is returned as Any?, so callers must
            // cast according to the kind they chose.
            builder.build()
        }
        // Kind 1 never checks the status. It always reads the body into an
        // ExternalServiceException and returns that object instead of throwing it.
        KIND_USER_POOL -> {
            val builder = ExternalServiceException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                // Only a top-level key named "message" is kept. Any other key, including nested
                // objects, is passed over by skipValue, which consumes the whole value so the next
                // findNextFieldIndex starts at the following key.
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            // With an empty body or no "message" key, the exception is built with its message
            // unset.
            builder.build()
        }
        // Kind 2 builds an InternalErrorException from "message" the same way, also without
        // looking at the status code.
        KIND_AUTH_TOKEN -> {
            val builder = InternalErrorException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Kind 3 builds an InvalidParameterException from the body's "message" field. The status
        // is not checked.
        KIND_SESSION -> {
            val builder = InvalidParameterException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Kind 4 builds a LimitExceededException from "message". If the key occurs twice, the
        // second value overwrites the first.
        KIND_DEVICE -> {
            val builder = LimitExceededException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Kind 5 builds a NotAuthorizedException. Like kinds 1 to 9, the status is ignored and the
        // object is returned, not thrown.
        KIND_USER -> {
            val builder = NotAuthorizedException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Kind 6 builds a ResourceConflictException from the "message" field of the body.
        KIND_ATTRIBUTE -> {
            val builder = ResourceConflictException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Kind 7 builds a ResourceNotFoundException from "message". A body of {} yields one with
        // no message.
        KIND_MFA -> {
            val builder = ResourceNotFoundException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Kind 8 builds a TooManyRequestsException. It is the last of the branches whose output
        // types come from the identity-pool model package.
        KIND_PASSWORD -> {
            val builder = TooManyRequestsException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Same "message" parse as above, but into an identity-provider exception Builder
        // (field message). The TOKEN, SIGN_UP and CONFIRM branches below repeat it with different
        // output types.
        KIND_MESSAGE -> {
            // Kind 9 builds a UserLambdaValidationException from the top-level "message" string.
            val builder = UserLambdaValidationException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Kind 10 yields an AssociateSoftwareTokenResponse. On a non-success status, the SDK's
        // AssociateSoftwareToken deserializer runs first, and its result is discarded.
        KIND_SECRET_CODE -> {
            val response = request.response
            if (!response.status.isSuccess()) {
                AssociateSoftwareTokenOperationDeserializer().deserialize(context, request, request.response.body.readAll())
            }
            val builder = AssociateSoftwareTokenResponse.Builder()
            // The body is read whatever the status was. Parsing below happens only when readAll
            // returns a payload.
            val payload = response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                // Both descriptors start with index 0. The object builder then renumbers them to 0
                // for SecretCode and 1 for Session, in the order they are added, which lets the
                // two when branches tell them apart.
                val secretCodeField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("SecretCode")).toSet())
                val sessionField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("Session")).toSet())
                // Swapping the two field() calls would swap their indices. The when branches would
                // still be correct, because they compare against each descriptor's own index.
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(secretCodeField); field(sessionField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        secretCodeField.index -> builder.secretCode = iterator.deserializeString()
                        // For {"SecretCode":"S","Session":"T"}, the loop sets secretCode to "S",
                        // then session to "T", then meets null and stops. A key that is missing
                        // leaves its property unset.
                        sessionField.index -> builder.session = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // On success the body is never read and an empty VerifyUserAttributeResponse is returned. Every other
        // status is handed to throwVerifyError, whose result is what the branch yields.
        KIND_VERIFY -> {
            // Kind 11 returns an empty VerifyUserAttributeResponse on success without reading the
            // body.
            if (request.response.status.isSuccess()) {
                VerifyUserAttributeResponse {}
            } else {
                // A non-success status is passed, with the full body, to the SDK's
                // VerifyUserAttribute operation deserializer. Whatever that call returns becomes
                // the value of this branch.
                VerifyUserAttributeOperationDeserializer().deserialize(context, request, request.response.body.readAll())
            }
        }
        // Kind 12 builds an UnsupportedTokenTypeException from "message", whatever the status.
        KIND_TOKEN -> {
            val builder = UnsupportedTokenTypeException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Kind 13 builds a CodeDeliveryFailureException from the top-level "message" value.
        KIND_SIGN_UP -> {
            val builder = CodeDeliveryFailureException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Kind 14 builds a CodeMismatchException. It is the last of the branches that parse only a
        // message.
        KIND_CONFIRM -> {
            val builder = CodeMismatchException.Builder()
            val payload = request.response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Kind 15 yields a ConfirmDeviceResponse. On a non-success status, the SDK's ConfirmDevice
        // deserializer runs first, and its return value is dropped.
        KIND_FORGOT_PASSWORD -> {
            val response = request.response
            if (!response.status.isSuccess()) {
                ConfirmDeviceOperationDeserializer().deserialize(context, request, request.response.body.readAll())
            }
            val builder = ConfirmDeviceResponse.Builder()
            val payload = response.body.readAll()
            if (payload != null) {
                val deserializer = JsonDeserializer(payload)
                // The field is declared as Boolean, so deserializeBoolean reads it. A JSON true
                // sets userConfirmationNecessary to true. A missing key leaves the property unset.
                val confirmationField = SdkFieldDescriptor(SerialKind.Boolean, 0, arrayOf<FieldTrait>(JsonSerialName("UserConfirmationNecessary")).toSet())
                val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(confirmationField) })
                while (true) {
                    when (iterator.findNextFieldIndex()) {
                        confirmationField.index -> builder.userConfirmationNecessary = iterator.deserializeBoolean()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            builder.build()
        }
        // Kind 16 returns an empty ConfirmSignUpResponse on success. Any other status goes to the
        // SDK's ConfirmSignUp deserializer along with the body.
        KIND_RESEND_CODE -> {
            if (request.response.status.isSuccess()) {
                ConfirmSignUpResponse {}
            } else {
                ConfirmSignUpOperationDeserializer().deserialize(context, request, request.response.body.readAll())
            }
        }
        // Kind 17 uses the same pattern for RevokeTokenResponse: empty on success, otherwise the
        // SDK's RevokeToken deserializer.
        KIND_REFRESH -> {
            if (request.response.status.isSuccess()) {
                RevokeTokenResponse {}
            } else {
                RevokeTokenOperationDeserializer().deserialize(context, request, request.response.body.readAll())
            }
        }
        // Kind 18 returns an empty UpdateDeviceStatusResponse on success. Otherwise it returns the
        // result of the SDK's UpdateDeviceStatus deserializer.
        KIND_UPDATE -> {
            if (request.response.status.isSuccess()) {
                UpdateDeviceStatusResponse {}
            } else {
                UpdateDeviceStatusOperationDeserializer().deserialize(context, request, request.response.body.readAll())
            }
        }
        // Kinds 19 to 21 pass only the call. Their helpers parse a message-only body and never
        // consult the execution context.
        KIND_PARSE_SIGNUP -> parseSignUpResponse(request)
        KIND_PARSE_CONFIRMSIGNUP -> parseConfirmSignUpResponse(request)
        KIND_PARSE_FORGOTPASSWORD -> parseForgotPasswordResponse(request)
        // Kinds 22, 23, 24 and 26 also pass the context. Their helpers give it to the SDK's
        // operation deserializer when the status is not a success.
        KIND_PARSE_CONFIRMFORGOTPASSWORD -> parseConfirmForgotPasswordResponse(context, request)
        KIND_PARSE_CODEDELIVERY -> parseCodeDeliveryResponse(context, request)
        KIND_PARSE_GETUSER -> parseGetUserResponse(context, request)
        // Kind 25 is handled inline. It returns an empty SetUserMfaPreferenceResponse on success,
        // otherwise the SDK's SetUserMFAPreference deserializer result.
        KIND_PARSE_RESPONDTOAUTHCHALLENGE -> {
            if (request.response.status.isSuccess()) {
                SetUserMfaPreferenceResponse {}
            } else {
                SetUserMFAPreferenceOperationDeserializer().deserialize(context, request, request.response.body.readAll())
            }
        }
        KIND_PARSE_INITIATEAUTH -> parseInitiateAuthResponse(context, request)
        // Kinds 27 and 28 parse message-only bodies into two different exception types.
        KIND_PARSE_DELETEUSER -> parseDeleteUserResponse(request)
        KIND_PARSE_GLOBALSIGNDOUT -> parseGlobalSignOutResponse(request)
        else -> parseChangePasswordResponse(request)
    }

    /**
     * Builds an UnexpectedLambdaException from "message", whatever the status. It returns the
     * object instead of throwing it.
     */
    private suspend fun parseSignUpResponse(
        request: HttpCall,
    ): Any {
        val builder = UnexpectedLambdaException.Builder()
        val payload = request.response.body.readAll()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
            val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
            while (true) {
                when (iterator.findNextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        // The result is typed Any, so deserialize can place it in the same when expression as the
        // other branches.
        return builder.build()
    }

    /**
     * Builds an ExpiredCodeException with the same message-only walk. It is used for kind 20.
     */
    private suspend fun parseConfirmSignUpResponse(
        request: HttpCall,
    ): Any {
        val builder = ExpiredCodeException.Builder()
        val payload = request.response.body.readAll()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
            val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
            while (true) {
                when (iterator.findNextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        // An absent or null payload gives an ExpiredCodeException with its message unset.
        return builder.build()
    }

    /**
     * Builds an InvalidEmailRoleAccessPolicyException from the top-level "message" field for kind
     * 21.
     */
    private suspend fun parseForgotPasswordResponse(
        request: HttpCall,
    ): Any {
        val builder = InvalidEmailRoleAccessPolicyException.Builder()
        val payload = request.response.body.readAll()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
            val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
            while (true) {
                when (iterator.findNextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return builder.build()
    }

    /**
     * Yields a ForgotPasswordResponse for kind 22. On a non-success status, the SDK's
     * ForgotPassword deserializer runs first, and its result is not used.
     */
    private suspend fun parseConfirmForgotPasswordResponse(
        context: ExecutionContext,
        request: HttpCall,
    ): Any {
        val response = request.response
        if (!response.status.isSuccess()) {
            ForgotPasswordOperationDeserializer().deserialize(context, request, request.response.body.readAll())
        }
        val builder = ForgotPasswordResponse.Builder()
        val payload = response.body.readAll()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            // The field is declared as a Struct. Its value is a nested JSON object, not a scalar
            // the iterator can read directly.
            val deliveryField = SdkFieldDescriptor(SerialKind.Struct, 0, arrayOf<FieldTrait>(JsonSerialName("CodeDeliveryDetails")).toSet())
            val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(deliveryField) })
            while (true) {
                when (iterator.findNextFieldIndex()) {
                    // The nested object is read from the same deserializer the iterator walks.
                    // This consumes the whole object in place, so the next findNextFieldIndex
                    // resumes at the key after CodeDeliveryDetails.
                    deliveryField.index -> builder.codeDeliveryDetails = deserializeCodeDeliveryDetailsTypeDocument(deserializer)
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        // If the body has no CodeDeliveryDetails key, codeDeliveryDetails stays unset on the built
        // response.
        return builder.build()
    }

    /**
     * Yields a ResendConfirmationCodeResponse for kind 23. It uses the same status handling and
     * single nested CodeDeliveryDetails field as the kind 22 parse.
     */
    private suspend fun parseCodeDeliveryResponse(
        context: ExecutionContext,
        request: HttpCall,
    ): Any {
        val response = request.response
        if (!response.status.isSuccess()) {
            ResendConfirmationCodeOperationDeserializer().deserialize(context, request, request.response.body.readAll())
        }
        val builder = ResendConfirmationCodeResponse.Builder()
        val payload = response.body.readAll()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val deliveryField = SdkFieldDescriptor(SerialKind.Struct, 0, arrayOf<FieldTrait>(JsonSerialName("CodeDeliveryDetails")).toSet())
            val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(deliveryField) })
            while (true) {
                when (iterator.findNextFieldIndex()) {
                    // A repeated CodeDeliveryDetails key replaces the earlier parsed object with
                    // the later one.
                    deliveryField.index -> builder.codeDeliveryDetails = deserializeCodeDeliveryDetailsTypeDocument(deserializer)
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return builder.build()
    }

    /**
     * Yields a GetUserResponse for kind 24. It reads two lists of objects or strings, two strings
     * and a list of attribute objects.
     */
    private suspend fun parseGetUserResponse(
        context: ExecutionContext,
        request: HttpCall,
    ): Any {
        val response = request.response
        if (!response.status.isSuccess()) {
            // On a non-success status, the SDK's GetUser deserializer gets the body, its value is
            // ignored, and the success parse below still runs if it returns.
            GetUserOperationDeserializer().deserialize(context, request, request.response.body.readAll())
        }
        val builder = GetUserResponse.Builder()
        val payload = response.body.readAll()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val mfaOptionsField = SdkFieldDescriptor(SerialKind.List, 0, arrayOf<FieldTrait>(JsonSerialName("MFAOptions")).toSet())
            val preferredMfaSettingField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("PreferredMfaSetting")).toSet())
            val userAttributesField = SdkFieldDescriptor(SerialKind.List, 0, arrayOf<FieldTrait>(JsonSerialName("UserAttributes")).toSet())
            val userMfaSettingListField = SdkFieldDescriptor(SerialKind.List, 0, arrayOf<FieldTrait>(JsonSerialName("UserMFASettingList")).toSet())
            val usernameField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("Username")).toSet())
            // Each field is added in turn, so the indices become MFAOptions 0, PreferredMfaSetting
            // 1, UserAttributes 2, UserMFASettingList 3 and Username 4. The when below matches
            // against these indices.
            val objectBuilder = SdkObjectDescriptor.Builder()
            objectBuilder.field(mfaOptionsField)
            objectBuilder.field(preferredMfaSettingField)
            objectBuilder.field(userAttributesField)
            objectBuilder.field(userMfaSettingListField)
            objectBuilder.field(usernameField)
            val iterator = deserializer.deserializeStruct(objectBuilder.build())
            while (true) {
                when (iterator.findNextFieldIndex()) {
                    mfaOptionsField.index -> {
                        // deserializeList opens the JSON array on the shared deserializer. The
                        // elements are then read with hasNextElement, and the outer iterator is
                        // not used for them.
                        deserializer.deserializeList(mfaOptionsField)
                        val options = ArrayList<MfaOptionType>()
                        while (deserializer.hasNextElement()) {
                            // A null element is consumed by deserializeNull and left out of the
                            // list. For example, [{"AttributeName":"a"},null] yields a single
                            // MfaOptionType.
                            if (deserializer.nextHasValue()) {
                                val optionBuilder = MfaOptionType.Builder()
                                // These descriptors are recreated for each element. Within the
                                // inner object, AttributeName gets index 0 and DeliveryMedium gets
                                // index 1.
                                val attributeNameField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("AttributeName")).toSet())
                                val deliveryMediumField = SdkFieldDescriptor(SerialKind.Enum, 0, arrayOf<FieldTrait>(JsonSerialName("DeliveryMedium")).toSet())
                                val optionIterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(attributeNameField); field(deliveryMediumField) })
                                while (true) {
                                    when (optionIterator.findNextFieldIndex()) {
                                        attributeNameField.index -> optionBuilder.attributeName = optionIterator.deserializeString()
                                        // DeliveryMedium is read as a string and converted to the
                                        // SDK enum by DeliveryMediumType.fromValue.
                                        deliveryMediumField.index -> optionBuilder.deliveryMedium = DeliveryMediumType.fromValue(optionIterator.deserializeString())
                                        // The option is added only when its inner object closes.
                                        // Each non-null element therefore contributes exactly one
                                        // entry, even if it has no known keys.
                                        null -> {
                                            options.add(optionBuilder.build())
                                            break
                                        }
                                        else -> optionIterator.skipValue()
                                    }
                                }
                            } else {
                                deserializer.deserializeNull()
                            }
                        }
                        // If MFAOptions appears twice, the second list replaces the first rather
                        // than being appended to it.
                        builder.mfaOptions = options
                    }
                    preferredMfaSettingField.index -> builder.preferredMfaSetting = iterator.deserializeString()
                    userAttributesField.index -> {
                        deserializer.deserializeList(userAttributesField)
                        val attributes = ArrayList<AttributeType>()
                        while (deserializer.hasNextElement()) {
                            if (deserializer.nextHasValue()) {
                                // Each attribute object is parsed by the SDK's AttributeType
                                // helper from the current position of the shared deserializer.
                                attributes.add(deserializeAttributeTypeDocument(deserializer))
                                continue
                            }
                            deserializer.deserializeNull()
                        }
                        builder.userAttributes = attributes
                    }
                    userMfaSettingListField.index -> {
                        deserializer.deserializeList(userMfaSettingListField)
                        val settings = ArrayList<String>()
                        while (deserializer.hasNextElement()) {
                            if (deserializer.nextHasValue()) {
                                // UserMFASettingList elements are kept as plain strings in array
                                // order, and nulls are dropped.
                                settings.add(deserializer.deserializeString())
                                continue
                            }
                            deserializer.deserializeNull()
                        }
                        builder.userMfaSettingList = settings
                    }
                    // A repeated Username key keeps the last value.
                    usernameField.index -> builder.username = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        // A missing UserAttributes becomes an empty list and a missing Username becomes "".
        // GetUserResponse therefore never receives null for these two. MFAOptions,
        // PreferredMfaSetting and UserMFASettingList stay null when absent.
        if (builder.userAttributes == null) {
            builder.userAttributes = emptyList()
        }
        if (builder.username == null) {
            builder.username = ""
        }
        // For example, {"Username":"u"} builds a response with username "u", an empty
        // userAttributes and null MFAOptions. An empty body builds username "" with empty
        // userAttributes.
        return builder.build()
    }

    /**
     * Yields an InitiateAuthResponse for kind 26. On a non-success status, the SDK's InitiateAuth
     * deserializer is called first, and its result is not used.
     */
    private suspend fun parseInitiateAuthResponse(
        context: ExecutionContext,
        request: HttpCall,
    ): Any {
        val response = request.response
        if (!response.status.isSuccess()) {
            InitiateAuthOperationDeserializer().deserialize(context, request, request.response.body.readAll())
        }
        val builder = InitiateAuthResponse.Builder()
        val payload = response.body.readAll()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val authenticationResultField = SdkFieldDescriptor(SerialKind.Struct, 0, arrayOf<FieldTrait>(JsonSerialName("AuthenticationResult")).toSet())
            val challengeNameField = SdkFieldDescriptor(SerialKind.Enum, 0, arrayOf<FieldTrait>(JsonSerialName("ChallengeName")).toSet())
            val challengeParametersField = SdkFieldDescriptor(SerialKind.Map, 0, arrayOf<FieldTrait>(JsonSerialName("ChallengeParameters")).toSet())
            val sessionField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("Session")).toSet())
            // The fields are added in the order AuthenticationResult 0, ChallengeName 1,
            // ChallengeParameters 2 and Session 3, which fixes the indices that the when branches
            // compare against.
            val objectBuilder = SdkObjectDescriptor.Builder()
            objectBuilder.field(authenticationResultField)
            objectBuilder.field(challengeNameField)
            objectBuilder.field(challengeParametersField)
            objectBuilder.field(sessionField)
            val iterator = deserializer.deserializeStruct(objectBuilder.build())
            while (true) {
                when (iterator.findNextFieldIndex()) {
                    // The nested authentication result is read in place by the SDK helper from the
                    // shared deserializer, so the outer loop resumes after it.
                    authenticationResultField.index -> builder.authenticationResult = deserializeAuthenticationResultTypeDocument(deserializer)
                    // ChallengeName arrives as a string and is converted to the SDK enum by
                    // ChallengeNameType.fromValue.
                    challengeNameField.index -> builder.challengeName = ChallengeNameType.fromValue(iterator.deserializeString())
                    challengeParametersField.index -> {
                        deserializer.deserializeMap(challengeParametersField)
                        val parameters = LinkedHashMap<String, String>()
                        while (deserializer.hasNextEntry()) {
                            // The key is read before its value is checked. A null value still
                            // consumes its key and leaves no entry behind.
                            val key = deserializer.key()
                            if (deserializer.nextHasValue()) {
                                // The LinkedHashMap keeps keys in the order of first appearance,
                                // and a repeated key takes its last value. For example,
                                // {"A":"1","B":null,"A":"2"} yields {A=2}.
                                parameters[key] = deserializer.deserializeString()
                                continue
                            }
                            deserializer.deserializeNull()
                        }
                        builder.challengeParameters = parameters
                    }
                    // Session is stored as given. An absent key leaves it unset.
                    sessionField.index -> builder.session = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return builder.build()
    }

    /**
     * Builds a TooManyFailedAttemptsException from "message" for kind 27, without checking the
     * status.
     */
    private suspend fun parseDeleteUserResponse(
        request: HttpCall,
    ): Any {
        val builder = TooManyFailedAttemptsException.Builder()
        val payload = request.response.body.readAll()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
            val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
            while (true) {
                when (iterator.findNextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return builder.build()
    }

    /**
     * Same message-only parse as parseDeleteUserResponse, returning UnauthorizedException.
     */
    private suspend fun parseGlobalSignOutResponse(
        request: HttpCall,
    ): Any {
        val builder = UnauthorizedException.Builder()
        // Every status takes this path. The body is parsed for "message" whether the call
        // succeeded or not.
        val payload = request.response.body.readAll()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
            val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
            while (true) {
                when (iterator.findNextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return builder.build()
    }

    /**
     * Builds an AliasExistsException from the "message" field. It is the result for every kind
     * outside 0 to 28, negative values included.
     */
    private suspend fun parseChangePasswordResponse(
        request: HttpCall,
    ): Any {
        val builder = AliasExistsException.Builder()
        val payload = request.response.body.readAll()
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            val messageField = SdkFieldDescriptor(SerialKind.String, 0, arrayOf<FieldTrait>(JsonSerialName("message")).toSet())
            val iterator = deserializer.deserializeStruct(SdkObjectDescriptor.build { field(messageField) })
            while (true) {
                when (iterator.findNextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        // With no body, an exception with its message unset is returned.
        return builder.build()
    }

    /**
     * These values are the contract with whoever constructs the router. Renumbering one changes
     * which response is parsed for every existing caller. 29 and above have no constant and reach
     * the change-password parser through the else branch of deserialize.
     */
    private companion object {
        /**
         * Kinds 0 and 10 are the only inline branches that parse fields out of a success body. The
         * other inline kinds either parse a message into an exception or return an empty response.
         */
        private const val KIND_IDENTITY_ID = 0
        private const val KIND_USER_POOL = 1
        private const val KIND_AUTH_TOKEN = 2
        private const val KIND_SESSION = 3
        private const val KIND_DEVICE = 4
        private const val KIND_USER = 5
        private const val KIND_ATTRIBUTE = 6
        private const val KIND_MFA = 7
        private const val KIND_PASSWORD = 8
        private const val KIND_MESSAGE = 9
        private const val KIND_SECRET_CODE = 10
        private const val KIND_VERIFY = 11
        private const val KIND_TOKEN = 12
        private const val KIND_SIGN_UP = 13
        private const val KIND_CONFIRM = 14
        private const val KIND_FORGOT_PASSWORD = 15
        private const val KIND_RESEND_CODE = 16
        private const val KIND_REFRESH = 17
        private const val KIND_UPDATE = 18
        /**
         * From 19 on, most kinds delegate to a private parse method. Only 25 is handled inline in
         * deserialize.
         */
        private const val KIND_PARSE_SIGNUP = 19
        private const val KIND_PARSE_CONFIRMSIGNUP = 20
        private const val KIND_PARSE_FORGOTPASSWORD = 21
        private const val KIND_PARSE_CONFIRMFORGOTPASSWORD = 22
        private const val KIND_PARSE_CODEDELIVERY = 23
        private const val KIND_PARSE_GETUSER = 24
        private const val KIND_PARSE_RESPONDTOAUTHCHALLENGE = 25
        private const val KIND_PARSE_INITIATEAUTH = 26
        private const val KIND_PARSE_DELETEUSER = 27
        private const val KIND_PARSE_GLOBALSIGNDOUT = 28
    }
}
