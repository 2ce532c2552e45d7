/*
 * Coroutine body that fetches one subtile's JSON and returns the features parsed from it. invoke
 * makes a fresh instance through create and runs invokeSuspend, which builds the URL from the
 * repository base, the parent tile's fields and the subtile's x and y. It then does a blocking
 * OkHttp GET and hands the decoded tree to RegionRepository.parseFeatures. A failed status or
 * missing body gives an empty list; thrown errors propagate after the response is closed.
 */
package app.map;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import app.engine.AppUtilsKt;

import java.util.List;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;

import kotlin.io.CloseableKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.collections.EmptyList;

public final class TileFetchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final RegionRepository loader;
    public final SubtileCoordinate subtile;

    public TileFetchCoroutine(RegionRepository loader, SubtileCoordinate subtile, Continuation c) {
        super(2, c);
        this.loader = loader;
        this.subtile = subtile;
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        return ((TileFetchCoroutine) create((CoroutineScope) scope, (Continuation) params)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation c) {
        return new TileFetchCoroutine(this.loader, this.subtile, c);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspensionResult = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            RegionRepository repository = loader;
            HttpUrl.Builder builder = repository.apiService.newBuilder();
            TileCoordinate tile = subtile.tile;
            for (String segment : (List<String>) AppUtilsKt.listOfItems(new String[]{"tiles", tile.sportId, tile.latBand10, tile.lonBand10, tile.tile1deg, "32"})) {
                builder.addPathSegment(segment);
            }
            // With subtileX 3 and subtileY 7 the path ends in .../32/x3/y7.json, under the same
            // prefix as the tile index request.
            builder.addPathSegment("x" + subtile.subtileX);
            builder.addPathSegment("y" + subtile.subtileY + ".json");
            String token = repository.token;
            if (token != null) {
                builder.query(token);
            }

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            // no-cache forces revalidation of any cached copy; the other directives are unset.
            requestBuilder.cacheControl(new CacheControl(true, false, -1, -1, false, false, false, -1, -1, false, false, false, null));
            requestBuilder.method("GET", null);
            Request request = new Request(requestBuilder);
            // execute blocks the current thread; nothing here suspends.
            Response response = repository.httpClient.newCall(request).execute();
            Throwable failure = null;
            try {
                // Returned unchanged on a failed status or an absent body.
                List features = EmptyList.INSTANCE;
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String text = body != null ? body.string() : null;
                    if (text != null) {
                        Json store = repository.store;
                        JsonElement tree = (JsonElement) store.decodeFromString(JsonElementSerializer.INSTANCE, text);
                        // Whatever parseFeatures returns becomes the result; decoding errors from
                        // decodeFromString propagate.
                        features = RegionRepository.parseFeatures(repository, tree);
                    }
                }
                return features;
            } catch (Throwable th) {
                failure = th;
                throw th;
            } finally {
                // Closes the response either way, keeping a close error as suppressed on the
                // original one.
                CloseableKt.closeFinally(response, failure);
            }
        } catch (Throwable undeclared) {
            // Checked exceptions pass through without being wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
