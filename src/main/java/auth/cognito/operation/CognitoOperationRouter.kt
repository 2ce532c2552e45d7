package auth.cognito.operation

import a1.MessageDecoder
import a6.AuthenticationOutput
import a6.ChallengeOutput
import a6.ChangePasswordOutput
import a6.ConfirmForgotPasswordOutput
import a6.ConfirmOutput
import a6.ConfirmSignUpMessage
import a6.DeleteOutput
import a6.DeliveryBuilder
import a6.DeliveryOutput
import a6.ForgotPasswordMessage
import a6.ForgotPasswordOutput
import a6.GetUserOutput
import a6.GetUserResponseBuilder
import a6.GlobalSignOutOutput
import a6.InitiateAuthBuilder
import a6.MessageBuilder
import a6.MessageOutput
import a6.MfaOption
import a6.RefreshOutput
import a6.ResendCodeOutput
import a6.ResultBuilder
import a6.SecretCodeBuilder
import a6.SecretCodeOutput
import a6.SignUpMessage
import a6.SignUpOutput
import a6.TokenOutput
import a6.UpdateOutput
import a6.UserConfirmationBuilder
import a6.VerifyOutput
import androidx.appcompat.widget.p0_2
import app.login.ErrorResponses
import app.login.FailureHandlers
import app.login.ResponseSupport
import app.login.UserErrors
import c0.AttributeParser
import d5.ContinuationHelper
import d5.ResultUtils
import d5.UserPoolParser
import g7.ServiceRequest
import app.util.UtilsKt
import k7.FieldDescriptor
import k7.FieldTrait
import k7.ObjectDescriptor
import k7.SerialKind
import kotlin.jvm.internal.j_2
import m7.ByteDeserializer
import m7.SerialNameTrait
import u5.AttributeResult
import u5.AuthTokenResult
import u5.DeviceResult
import u5.IdentityIdResult
import u5.MfaResult
import u5.PasswordResult
import u5.SessionResult
import u5.UserPoolResult
import u5.UserResult
import u6.OperationRequest
import x6.Failures
import x6.OperationHandler
import x8.ChallengeFlowHelper
import yb.EmptyValues
import yb.ListUtils

/**
 * Response deserializer shared by several operations; [kind] selects which
 * operation's response body is parsed and which output is built.
 */
class CognitoOperationRouter(val kind: Int) : OperationHandler {

    /**
     * Picks the parser by kind. Values 0 to 28 each have their own branch. Any other value,
     * whether negative or above 28, falls through to parseChangePasswordResponse, so a mistyped
     * kind silently yields a ChangePasswordOutput instead of failing.
     */
    override suspend fun execute(
        context: ServiceRequest,
        request: OperationRequest,
    ): Any? = when (kind) {
        KIND_IDENTITY_ID -> {
            val response = request.context
            // A non-success status goes to throwIdentityIdError before the body is read, so error
            // payloads are never parsed as an IdentityId.
            if (!UtilsKt.isSuccess(response.status)) {
                ResponseSupport.throwIdentityIdError(context, request)
            }
            val builder = ResultBuilder()
            val payload = ContinuationHelper.readBody(response.body)
            // With no body, the builder keeps its initial state and IdentityIdResult is built from
            // it unchanged.
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val identityIdField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("IdentityId"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, identityIdField), deserializer)
                // Reads fields until nextFieldIndex returns null, which marks the end of the
                // struct. Fields other than IdentityId are skipped with skipValue, so extra keys
                // in the response do not stop parsing.
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        // If IdentityId appears more than once, the last occurrence wins because
                        // each match overwrites builder.value.
                        identityIdField.index -> builder.value = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            IdentityIdResult(builder)
        }
        // No status check is made in this branch. Whatever body arrives, its "message" field is
        // copied into the builder and the status plays no part. The next eight branches follow the
        // same pattern and differ only in the result type they return.
        KIND_USER_POOL -> {
            val builder = ResultBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.value = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            UserPoolResult(builder)
        }
        KIND_AUTH_TOKEN -> {
            val builder = ResultBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.value = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            AuthTokenResult(builder)
        }
        KIND_SESSION -> {
            val builder = ResultBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.value = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            SessionResult(builder)
        }
        KIND_DEVICE -> {
            val builder = ResultBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.value = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            DeviceResult(builder)
        }
        KIND_USER -> {
            val builder = ResultBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.value = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            UserResult(builder)
        }
        KIND_ATTRIBUTE -> {
            val builder = ResultBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.value = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            AttributeResult(builder)
        }
        KIND_MFA -> {
            val builder = ResultBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.value = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            MfaResult(builder)
        }
        KIND_PASSWORD -> {
            val builder = ResultBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.value = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            PasswordResult(builder)
        }
        // Same "message" parse as above, but into a MessageBuilder whose field is message rather
        // than value. The TOKEN, SIGN_UP and CONFIRM branches below repeat it with different
        // output types.
        KIND_MESSAGE -> {
            val builder = MessageBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            MessageOutput(builder)
        }
        KIND_SECRET_CODE -> {
            val response = request.context
            // A non-success status goes to j_2.j before the body is read.
            if (!UtilsKt.isSuccess(response.status)) {
                j_2.j(context, request)
            }
            val builder = SecretCodeBuilder()
            val payload = ContinuationHelper.readBody(response.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val secretCodeField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("SecretCode"))), 0)
                val sessionField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("Session"))), 0)
                // Both fields are optional in the payload. A response with only Session leaves
                // secretCode null, and one with only SecretCode leaves session null.
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOfPair(17, secretCodeField, sessionField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        secretCodeField.index -> builder.secretCode = iterator.deserializeString()
                        sessionField.index -> builder.session = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            SecretCodeOutput(builder)
        }
        // On success the body is never read and an empty VerifyOutput is returned. Every other
        // status is handed to throwVerifyError, whose result is what the branch yields.
        KIND_VERIFY -> {
            if (UtilsKt.isSuccess(request.context.status)) {
                VerifyOutput()
            } else {
                ContinuationHelper.throwVerifyError(context, request)
            }
        }
        KIND_TOKEN -> {
            val builder = MessageBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            TokenOutput(builder)
        }
        KIND_SIGN_UP -> {
            val builder = MessageBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            SignUpOutput(builder)
        }
        KIND_CONFIRM -> {
            val builder = MessageBuilder()
            val payload = ContinuationHelper.readBody(request.context.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        messageField.index -> builder.message = iterator.deserializeString()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            ConfirmOutput(builder)
        }
        KIND_FORGOT_PASSWORD -> {
            val response = request.context
            if (!UtilsKt.isSuccess(response.status)) {
                ErrorResponses.throwForgotPasswordError(context, request)
            }
            val builder = UserConfirmationBuilder()
            val payload = ContinuationHelper.readBody(response.body)
            if (payload != null) {
                val deserializer = ByteDeserializer(payload)
                // Declared as Boolean, so the value is read with deserializeBoolean. If the key is
                // absent, userConfirmationNecessary keeps the builder's default.
                val confirmationField = FieldDescriptor(SerialKind.Boolean, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("UserConfirmationNecessary"))), 0)
                val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, confirmationField), deserializer)
                while (true) {
                    when (iterator.nextFieldIndex()) {
                        confirmationField.index -> builder.userConfirmationNecessary = iterator.deserializeBoolean()
                        null -> break
                        else -> iterator.skipValue()
                    }
                }
            }
            ForgotPasswordOutput(builder)
        }
        // Like VERIFY, this branch and the REFRESH, UPDATE and RESPONDTOAUTHCHALLENGE branches
        // only look at the status. Success returns an empty output, and the body is ignored in
        // every case.
        KIND_RESEND_CODE -> {
            if (UtilsKt.isSuccess(request.context.status)) {
                ResendCodeOutput()
            } else {
                FailureHandlers.throwResendCodeError(context, request)
            }
        }
        KIND_REFRESH -> {
            if (UtilsKt.isSuccess(request.context.status)) {
                RefreshOutput()
            } else {
                Failures.throwRefreshError(context, request)
            }
        }
        KIND_UPDATE -> {
            if (UtilsKt.isSuccess(request.context.status)) {
                UpdateOutput()
            } else {
                ChallengeFlowHelper.throwUpdateError(context, request)
            }
        }
        // These parsers take only the request because they never check the status. The ones that
        // also take context use it to raise the status-specific error.
        KIND_PARSE_SIGNUP -> parseSignUpResponse(request)
        KIND_PARSE_CONFIRMSIGNUP -> parseConfirmSignUpResponse(request)
        KIND_PARSE_FORGOTPASSWORD -> parseForgotPasswordResponse(request)
        KIND_PARSE_CONFIRMFORGOTPASSWORD -> parseConfirmForgotPasswordResponse(context, request)
        KIND_PARSE_CODEDELIVERY -> parseCodeDeliveryResponse(context, request)
        KIND_PARSE_GETUSER -> parseGetUserResponse(context, request)
        KIND_PARSE_RESPONDTOAUTHCHALLENGE -> {
            if (UtilsKt.isSuccess(request.context.status)) {
                ChallengeOutput()
            } else {
                ErrorResponses.throwChallengeError(context, request)
            }
        }
        KIND_PARSE_INITIATEAUTH -> parseInitiateAuthResponse(context, request)
        KIND_PARSE_DELETEUSER -> parseDeleteUserResponse(request)
        KIND_PARSE_GLOBALSIGNDOUT -> parseGlobalSignOutResponse(request)
        else -> parseChangePasswordResponse(request)
    }

    /**
     * Reads only "message" and ignores the status, in the same way as the message branches inside
     * execute.
     */
    private suspend fun parseSignUpResponse(
        request: OperationRequest,
    ): Any {
        val builder = MessageBuilder()
        val payload = ContinuationHelper.readBody(request.context.body)
        if (payload != null) {
            val deserializer = ByteDeserializer(payload)
            val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
            val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
            while (true) {
                when (iterator.nextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return SignUpMessage(builder)
    }

    private suspend fun parseConfirmSignUpResponse(
        request: OperationRequest,
    ): Any {
        val builder = MessageBuilder()
        val payload = ContinuationHelper.readBody(request.context.body)
        if (payload != null) {
            val deserializer = ByteDeserializer(payload)
            val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
            val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
            while (true) {
                when (iterator.nextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return ConfirmSignUpMessage(builder)
    }

    private suspend fun parseForgotPasswordResponse(
        request: OperationRequest,
    ): Any {
        val builder = MessageBuilder()
        val payload = ContinuationHelper.readBody(request.context.body)
        if (payload != null) {
            val deserializer = ByteDeserializer(payload)
            val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
            val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
            while (true) {
                when (iterator.nextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return ForgotPasswordMessage(builder)
    }

    /**
     * A non-success status is routed to throwConfirmForgotPasswordError before the body is
     * touched. Only CodeDeliveryDetails is kept from a successful body.
     */
    private suspend fun parseConfirmForgotPasswordResponse(
        context: ServiceRequest,
        request: OperationRequest,
    ): Any {
        val response = request.context
        if (!UtilsKt.isSuccess(response.status)) {
            ContinuationHelper.throwConfirmForgotPasswordError(context, request)
        }
        val builder = DeliveryBuilder()
        val payload = ContinuationHelper.readBody(response.body)
        if (payload != null) {
            val deserializer = ByteDeserializer(payload)
            val deliveryField = FieldDescriptor(SerialKind.Struct, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("CodeDeliveryDetails"))), 0)
            val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, deliveryField), deserializer)
            while (true) {
                when (iterator.nextFieldIndex()) {
                    // The nested struct is read from the shared deserializer, not from the
                    // iterator. parseCodeDeliveryDetails must consume the whole nested object so
                    // that the iterator resumes at the next top-level field.
                    deliveryField.index -> builder.codeDeliveryDetails = UtilsKt.parseCodeDeliveryDetails(deserializer)
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return ConfirmForgotPasswordOutput(builder)
    }

    /**
     * Same shape as parseConfirmForgotPasswordResponse but with a different error path and output
     * type. A code change here does not affect that parser.
     */
    private suspend fun parseCodeDeliveryResponse(
        context: ServiceRequest,
        request: OperationRequest,
    ): Any {
        val response = request.context
        if (!UtilsKt.isSuccess(response.status)) {
            UtilsKt.throwCodeDeliveryError(context, request)
        }
        val builder = DeliveryBuilder()
        val payload = ContinuationHelper.readBody(response.body)
        if (payload != null) {
            val deserializer = ByteDeserializer(payload)
            val deliveryField = FieldDescriptor(SerialKind.Struct, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("CodeDeliveryDetails"))), 0)
            val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, deliveryField), deserializer)
            while (true) {
                when (iterator.nextFieldIndex()) {
                    deliveryField.index -> builder.codeDeliveryDetails = UtilsKt.parseCodeDeliveryDetails(deserializer)
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return DeliveryOutput(builder)
    }

    /**
     * Parses the GetUser response. Lists and nested structs are read straight from the
     * deserializer, and scalar fields come through the iterator.
     */
    private suspend fun parseGetUserResponse(
        context: ServiceRequest,
        request: OperationRequest,
    ): Any {
        val response = request.context
        if (!UtilsKt.isSuccess(response.status)) {
            UserErrors.throwGetUserError(context, request)
        }
        val builder = GetUserResponseBuilder()
        val payload = ContinuationHelper.readBody(response.body)
        if (payload != null) {
            val deserializer = ByteDeserializer(payload)
            val mfaOptionsField = FieldDescriptor(SerialKind.List, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("MFAOptions"))), 0)
            val preferredMfaSettingField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("PreferredMfaSetting"))), 0)
            val userAttributesField = FieldDescriptor(SerialKind.List, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("UserAttributes"))), 0)
            val userMfaSettingListField = FieldDescriptor(SerialKind.List, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("UserMFASettingList"))), 0)
            val usernameField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("Username"))), 0)
            // All five fields are registered on one descriptor before iteration starts. A field
            // left out here would not be matched below and would fall to skipValue.
            val objectBuilder = p0_2(17)
            objectBuilder.g(mfaOptionsField)
            objectBuilder.g(preferredMfaSettingField)
            objectBuilder.g(userAttributesField)
            objectBuilder.g(userMfaSettingListField)
            objectBuilder.g(usernameField)
            val iterator = deserializer.deserializeStruct(ObjectDescriptor(objectBuilder))
            while (true) {
                when (iterator.nextFieldIndex()) {
                    mfaOptionsField.index -> {
                        // Opens the MFAOptions list. Each element must be fully consumed, either
                        // as a struct or through deserializeNull, before hasNextElement is called
                        // again.
                        deserializer.deserializeList(mfaOptionsField)
                        val options = ArrayList<MfaOption>()
                        while (deserializer.hasNextElement()) {
                            if (deserializer.nextHasValue()) {
                                // A fresh builder for each element keeps AttributeName or
                                // DeliveryMedium from one option from leaking into the next.
                                val optionBuilder = p0_2(null as MessageDecoder?)
                                val attributeNameField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("AttributeName"))), 0)
                                val deliveryMediumField = FieldDescriptor(SerialKind.Enum, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("DeliveryMedium"))), 0)
                                val optionIterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOfPair(17, attributeNameField, deliveryMediumField), deserializer)
                                while (true) {
                                    when (optionIterator.nextFieldIndex()) {
                                        attributeNameField.index -> optionBuilder.x = optionIterator.deserializeString()
                                        // DeliveryMedium arrives as a string and is mapped by
                                        // parseDeliveryMedium, so unrecognised values are handled
                                        // there, not here.
                                        deliveryMediumField.index -> optionBuilder.y = ResponseSupport.parseDeliveryMedium(optionIterator.deserializeString())
                                        null -> {
                                            // An option is added only when its struct ends. Every
                                            // non-null element therefore yields exactly one
                                            // MfaOption, even if both of its fields were missing.
                                            options.add(MfaOption(optionBuilder))
                                            break
                                        }
                                        else -> optionIterator.skipValue()
                                    }
                                }
                            } else {
                                // Null list entries are consumed and dropped. For example, a list
                                // of [option, null, option] produces two MfaOption values, not
                                // three.
                                deserializer.deserializeNull()
                            }
                        }
                        // When the key is absent, mfaOptions is never assigned. This differs from
                        // an empty list, which assigns an empty ArrayList.
                        builder.mfaOptions = options
                    }
                    preferredMfaSettingField.index -> builder.preferredMfaSetting = iterator.deserializeString()
                    userAttributesField.index -> {
                        deserializer.deserializeList(userAttributesField)
                        val attributes = ArrayList<Any?>()
                        while (deserializer.hasNextElement()) {
                            if (deserializer.nextHasValue()) {
                                // Each non-null attribute is parsed by AttributeParser directly
                                // from the deserializer. Null entries are skipped, so the result
                                // can be shorter than the wire list.
                                attributes.add(AttributeParser.parseAttribute(deserializer))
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
                                // The elements are plain strings, and null entries are dropped the
                                // same way as in the lists above.
                                settings.add(deserializer.deserializeString())
                                continue
                            }
                            deserializer.deserializeNull()
                        }
                        builder.userMfaSettingList = settings
                    }
                    usernameField.index -> builder.username = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        // A missing UserAttributes becomes an empty list and a missing Username becomes "".
        // GetUserOutput therefore never receives null for these two. MFAOptions,
        // PreferredMfaSetting and UserMFASettingList stay null when absent.
        if (builder.userAttributes == null) {
            builder.userAttributes = EmptyValues.emptyList
        }
        if (builder.username == null) {
            builder.username = ""
        }
        return GetUserOutput(builder)
    }

    /**
     * A non-success status goes to throwInitiateAuthError first. A successful body may carry
     * AuthenticationResult, or ChallengeName with ChallengeParameters and Session. Whatever is
     * absent stays unset in the builder.
     */
    private suspend fun parseInitiateAuthResponse(
        context: ServiceRequest,
        request: OperationRequest,
    ): Any {
        val response = request.context
        if (!UtilsKt.isSuccess(response.status)) {
            FailureHandlers.throwInitiateAuthError(context, request)
        }
        val builder = InitiateAuthBuilder()
        val payload = ContinuationHelper.readBody(response.body)
        if (payload != null) {
            val deserializer = ByteDeserializer(payload)
            val authenticationResultField = FieldDescriptor(SerialKind.Struct, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("AuthenticationResult"))), 0)
            val challengeNameField = FieldDescriptor(SerialKind.Enum, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("ChallengeName"))), 0)
            val challengeParametersField = FieldDescriptor(SerialKind.Map, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("ChallengeParameters"))), 0)
            val sessionField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("Session"))), 0)
            val objectBuilder = p0_2(17)
            objectBuilder.g(authenticationResultField)
            objectBuilder.g(challengeNameField)
            objectBuilder.g(challengeParametersField)
            objectBuilder.g(sessionField)
            // Unlike parseGetUserResponse, the struct is opened through MessageDecoder with the
            // builder passed directly.
            val iterator = MessageDecoder.deserializeStruct(objectBuilder, deserializer)
            while (true) {
                when (iterator.nextFieldIndex()) {
                    // The nested AuthenticationResult is consumed from the shared deserializer by
                    // parseAuthenticationResult, so it must read to the end of that object.
                    authenticationResultField.index -> builder.authenticationResult = UserPoolParser.parseAuthenticationResult(deserializer)
                    // ChallengeName is an enum on the wire and is converted from its string form
                    // by parseChallengeName.
                    challengeNameField.index -> builder.challengeName = ResultUtils.parseChallengeName(iterator.deserializeString())
                    challengeParametersField.index -> {
                        deserializer.deserializeMap(challengeParametersField)
                        // LinkedHashMap keeps parameters in the order they arrive. A repeated key
                        // keeps only its last value.
                        val parameters = LinkedHashMap<String, String>()
                        while (deserializer.hasNextEntry()) {
                            val key = deserializer.key()
                            // An entry whose value is null is consumed and left out of the map
                            // entirely, so its key does not appear with a null value.
                            if (deserializer.nextHasValue()) {
                                parameters[key] = deserializer.deserializeString()
                                continue
                            }
                            deserializer.deserializeNull()
                        }
                        builder.challengeParameters = parameters
                    }
                    sessionField.index -> builder.session = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return AuthenticationOutput(builder)
    }

    /**
     * Reads only "message" and never checks the status.
     */
    private suspend fun parseDeleteUserResponse(
        request: OperationRequest,
    ): Any {
        val builder = MessageBuilder()
        val payload = ContinuationHelper.readBody(request.context.body)
        if (payload != null) {
            val deserializer = ByteDeserializer(payload)
            val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
            val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
            while (true) {
                when (iterator.nextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return DeleteOutput(builder)
    }

    /**
     * Same message-only parse as parseDeleteUserResponse, returning GlobalSignOutOutput.
     */
    private suspend fun parseGlobalSignOutResponse(
        request: OperationRequest,
    ): Any {
        val builder = MessageBuilder()
        val payload = ContinuationHelper.readBody(request.context.body)
        if (payload != null) {
            val deserializer = ByteDeserializer(payload)
            val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
            val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
            while (true) {
                when (iterator.nextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return GlobalSignOutOutput(builder)
    }

    /**
     * Reached for every kind without its own branch, not only for one constant. It reads only
     * "message" and ignores the status.
     */
    private suspend fun parseChangePasswordResponse(
        request: OperationRequest,
    ): Any {
        val builder = MessageBuilder()
        val payload = ContinuationHelper.readBody(request.context.body)
        if (payload != null) {
            val deserializer = ByteDeserializer(payload)
            val messageField = FieldDescriptor(SerialKind.String, ListUtils.fromArray(arrayOf<FieldTrait>(SerialNameTrait("message"))), 0)
            val iterator = MessageDecoder.deserializeStruct(MessageDecoder.descriptorOf(17, messageField), deserializer)
            while (true) {
                when (iterator.nextFieldIndex()) {
                    messageField.index -> builder.message = iterator.deserializeString()
                    null -> break
                    else -> iterator.skipValue()
                }
            }
        }
        return ChangePasswordOutput(builder)
    }

    /**
     * These values are the contract with whoever constructs the router. Renumbering one changes
     * which response is parsed for every existing caller. 29 and above have no constant and reach
     * the change-password parser through the else branch of execute.
     */
    private companion object {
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
