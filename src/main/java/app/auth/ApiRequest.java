/*
 * Runs one authenticated HTTP call as a coroutine body and returns the response body text. create
 * copies the AuthManager, URL, method and body into a fresh instance for a new continuation, and
 * invoke builds that instance and runs invokeSuspend at once. invokeSuspend reads AuthManager's ID
 * token, builds an OkHttp request with JSON headers, and executes it on AuthManager's client. A
 * non-2xx status or any other failure is rethrown unchanged to the caller.
 */
package app.auth;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.CloseableKt;
import kotlin.ResultKt;

public final class ApiRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $body;
    public final String $method;
    public final String $url;
    public final AuthManager this$0;

    public ApiRequest(AuthManager authManager, String url, String method, String body, Continuation continuation) {
        super(2, continuation);
        this.this$0 = authManager;
        this.$url = url;
        this.$method = method;
        this.$body = body;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApiRequest(this.this$0, this.$url, this.$method, this.$body, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((ApiRequest) create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        try {
            CoroutineSingletons coroutineSuspension = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(value);
            AuthManager authManager = this.this$0;
            String token = authManager.idToken;
            // A missing token fails here, before any request is built or sent; tokens cleared by
            // ClearUserDataAction end up on this path.
            if (token == null) {
                throw new IllegalStateException("No ID token available");
            }
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(this.$url);
            requestBuilder.addHeader("Authorization", "Bearer " + token);
            requestBuilder.addHeader("Content-Type", "application/json");
            String method = this.$method;
            String body = this.$body;
            // Each case value is compared with the method's hashCode and then confirmed with
            // equals, so only the exact upper-case names match; "put" or "PATCH" falls to a GET
            // branch.
            switch (method.hashCode()) {
                case 79599:
                    if (method.equals("PUT")) {
                        RequestBody putBody = body != null ? RequestBody.create(body, MediaType.parse("application/json")) : null;
                        // OkHttp rejects PUT and POST without a body, so a null body becomes an
                        // empty one with no media type.
                        requestBuilder.method("PUT", putBody == null ? RequestBody.create("", null) : putBody);
                        break;
                    }
                    // A hash match that fails equals still sends GET, the same as the default
                    // branch.
                    requestBuilder.method("GET", null);
                    break;
                case 2461856:
                    if (method.equals("POST")) {
                        RequestBody postBody = body != null ? RequestBody.create(body, MediaType.parse("application/json")) : null;
                        requestBuilder.method("POST", postBody == null ? RequestBody.create("", null) : postBody);
                        break;
                    }
                    requestBuilder.method("GET", null);
                    break;
                case 2012838315:
                    if (method.equals("DELETE")) {
                        // DELETE always sends an empty body; any given body is ignored.
                        requestBuilder.method("DELETE", RequestBody.EMPTY);
                        break;
                    }
                    requestBuilder.method("GET", null);
                    break;
                default:
                    requestBuilder.method("GET", null);
                    break;
            }
            Request request = new Request(requestBuilder);
            // execute blocks the current thread until the response arrives; nothing here suspends.
            Response response = authManager.httpClient.newCall(request).execute();
            // Stays "" when the response has no body.
            String result = "";
            try {
                // isSuccessful covers codes 200 to 299, so a 401 throws "API call failed: 401".
                if (!response.isSuccessful()) {
                    throw new Exception("API call failed: " + response.code());
                }
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String text = responseBody.string();
                    if (text != null) {
                        result = text;
                    }
                }
            } catch (Throwable error) {
                // Closes the response before rethrowing; a failure while closing is added to the
                // original error as suppressed.
                CloseableKt.closeFinally(response, error);
                throw error;
            }
            CloseableKt.closeFinally(response, null);
            return result;
        } catch (Throwable error) {
            // Rethrows the original exception without wrapping, so callers can catch the exact
            // type.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
