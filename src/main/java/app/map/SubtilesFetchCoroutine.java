package app.map;

import coroutines.Continuation;

import suspension.CoroutineSuspension;

import result.ResultUtils;

import app.engine.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import http.CachePolicy;
import http.HttpBody;
import http.HttpResponse;
import http.RequestBuilder;
import http.UrlBuilder;

import json.ElementSerializer;
import json.JsonCodec;
import json.JsonList;
import json.JsonNode;
import json.JsonNodes;

import closing.CloseUtils;

import scope.TaskScope;

import marker.EmptyMarker;

/**
 * Fetches one tile's subtile index and returns the set of LocalKeys it lists; an unsuccessful
 * response, an empty body or a missing subtiles array gives the empty set.
 */
public final class SubtilesFetchCoroutine extends lambdas.SuspendBlock implements functions.TwoArgFunction {

    public final RegionRepository loader;
    public final TileCoordinate tile;

    public SubtilesFetchCoroutine(RegionRepository loader, TileCoordinate tile, Continuation c) {
        super(2, c);
        this.loader = loader;
        this.tile = tile;
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        // Binds a fresh instance to the given continuation and runs it at once.
        return ((SubtilesFetchCoroutine) create((TaskScope) scope, (Continuation) params)).invokeSuspend(EmptyMarker.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation c) {
        // The value argument is ignored; only loader and tile carry over.
        return new SubtilesFetchCoroutine(this.loader, this.tile, c);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSuspension suspensionResult = CoroutineSuspension.COROUTINE_SUSPENDED;
            // A failed incoming result is rethrown before any request is made.
            ResultUtils.throwOnFailure(result);
            RegionRepository repository = loader;
            UrlBuilder builder = repository.apiService.newBuilder();
            // Path is tiles/sportId/latBand10/lonBand10/tile1deg/32/index.json; segment order
            // matters.
            for (String segment : (List<String>) AppUtils.listOf(new String[]{"tiles", tile.sportId, tile.latBand10, tile.lonBand10, tile.tile1deg, "32"})) {
                builder.addSegment(segment);
            }
            builder.addSegment("index.json");
            String token = repository.token;
            if (token != null) {
                // The token is added as a query only when set.
                builder.query(token);
            }

            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.url = builder.build();
            requestBuilder.cacheControl(new CachePolicy(true, false, -1, -1, false, false, false, -1, -1, false, false, false, null));
            requestBuilder.method("GET", null);
            androidx.appcompat.widget.w_2 request = new androidx.appcompat.widget.w_2(requestBuilder);

            HttpResponse response = repository.httpClient.newCall(request).execute();
            Throwable failure = null;
            try {
                Set keys = collections.EmptySetHolder.EMPTY;
                if (response.successful) {
                    HttpBody body = response.body;
                    String text = body != null ? body.text() : null;
                    if (text != null) {
                        JsonCodec store = repository.store;
                        JsonNode tree = (JsonNode) store.decode(ElementSerializer.INSTANCE, text);
                        Object treeElement = JsonNodes.asObject(tree).get("subtiles");
                        // A subtiles value that is not a list leaves the empty set.
                        JsonList elements = treeElement instanceof JsonList ? (JsonList) treeElement : null;
                        if (elements != null) {
                            List subtiles = new ArrayList();
                            for (Iterator iterator = elements.iterator(); iterator.hasNext();) {
                                JsonNode node = (JsonNode) iterator.next();
                                LocalKey key = RegionRepository.parseTileKey(repository, node);
                                // Entries parseTileKey cannot turn into a key are skipped, not
                                // fatal.
                                if (key != null) {
                                    subtiles.add(key);
                                }
                            }
                            // Duplicate keys collapse into one.
                            keys = collections.CollectionUtils.toSet(subtiles);
                        }
                    }
                }
                return keys;
            } catch (Throwable th) {
                // Kept so the close in finally receives the failure that ended the body.
                failure = th;
                throw th;
            } finally {
                // The response is closed on every path, success or failure.
                CloseUtils.closeFinally(response, failure);
            }
        } catch (Throwable undeclared) {
            // Lets checked exceptions from the request leave invokeSuspend without being declared
            // or wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked through erasure, so the original throwable propagates as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }

}
