/*
 * Coroutine body that downloads one tile's index and returns the set of subtile keys it lists.
 * invoke builds a fresh instance through create and runs invokeSuspend, which builds the URL from
 * the repository base and the tile's fields, runs a blocking OkHttp GET, decodes the JSON and
 * closes the response. A failed status, a missing body or a missing subtiles array yields an empty
 * set; network and parse errors propagate to the caller.
 */
package app.map;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import app.engine.AppUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlinx.serialization.json.JsonElementSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;

import kotlin.io.CloseableKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class SubtilesFetchCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final RegionRepository loader;
    public final TileCoordinate tile;

    public SubtilesFetchCoroutine(RegionRepository loader, TileCoordinate tile, Continuation c) {
        super(2, c);
        this.loader = loader;
        this.tile = tile;
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        // A new instance per call keeps each run separate; create ignores the scope argument.
        return ((SubtilesFetchCoroutine) create((CoroutineScope) scope, (Continuation) params)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation c) {
        return new SubtilesFetchCoroutine(this.loader, this.tile, c);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspensionResult = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure passed in as the resume value is thrown before any request is made.
            ResultKt.throwOnFailure(result);
            RegionRepository repository = loader;
            HttpUrl.Builder builder = repository.apiService.newBuilder();
            // Builds tiles/{sportId}/{latBand10}/{lonBand10}/{tile1deg}/32/index.json under the
            // base URL, each segment added in this order and encoded by OkHttp.
            for (String segment : (List<String>) AppUtilsKt.listOfItems(new String[]{"tiles", tile.sportId, tile.latBand10, tile.lonBand10, tile.tile1deg, "32"})) {
                builder.addPathSegment(segment);
            }
            builder.addPathSegment("index.json");
            String token = repository.token;
            if (token != null) {
                // The whole query string becomes the token; without a token the URL has no query.
                builder.query(token);
            }

            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(builder.build());
            // The first flag is no-cache, so any cached copy must be revalidated with the server;
            // the other fields are left unset.
            requestBuilder.cacheControl(new CacheControl(true, false, -1, -1, false, false, false, -1, -1, false, false, false, null));
            requestBuilder.method("GET", null);
            Request request = new Request(requestBuilder);

            // execute blocks the current thread until the response arrives; this body never
            // suspends.
            Response response = repository.httpClient.newCall(request).execute();
            Throwable failure = null;
            try {
                // Result for every path that does not reach a parsed array.
                Set keys = kotlin.collections.EmptySet.INSTANCE;
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String text = body != null ? body.string() : null;
                    if (text != null) {
                        Json store = repository.store;
                        JsonElement tree = (JsonElement) store.decodeFromString(JsonElementSerializer.INSTANCE, text);
                        // getJsonObject throws if the top level is not a JSON object; a subtiles
                        // value that is absent or not an array leaves the empty set.
                        Object treeElement = JsonElementKt.getJsonObject(tree).get("subtiles");
                        JsonArray elements = treeElement instanceof JsonArray ? (JsonArray) treeElement : null;
                        if (elements != null) {
                            List subtiles = new ArrayList();
                            for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
                                JsonElement node = (JsonElement) iterator.next();
                                // Entries parseTileKey maps to null are skipped, and toSet drops
                                // duplicates: entries parsing to a, b, a give two keys.
                                LocalKey key = RegionRepository.parseTileKey(repository, node);
                                if (key != null) {
                                    subtiles.add(key);
                                }
                            }
                            keys = kotlin.collections.CollectionsKt.toSet(subtiles);
                        }
                    }
                }
                return keys;
            } catch (Throwable th) {
                failure = th;
                throw th;
            } finally {
                // Closes the response on both success and failure; if closing also fails, that
                // error is added as suppressed to the original one.
                CloseableKt.closeFinally(response, failure);
            }
        } catch (Throwable undeclared) {
            // Lets checked exceptions from the HTTP call leave unwrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
