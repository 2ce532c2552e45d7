package app.map;

import coroutines.Continuation;

import suspension.CoroutineSuspension;

import result.ResultUtils;

import app.engine.AppUtils;

import java.util.List;

import http.CachePolicy;
import http.HttpBody;
import http.HttpResponse;
import http.RequestBuilder;
import http.UrlBuilder;

import json.ElementSerializer;
import json.JsonCodec;
import json.JsonNode;

import closing.CloseUtils;

import scope.TaskScope;

import marker.EmptyMarker;

import collections.EmptyValues;

/**
 * Fetches the features of one subtile; an unsuccessful response or an empty body gives the empty
 * list.
 */
public final class TileFetchCoroutine extends lambdas.SuspendBlock implements functions.TwoArgFunction {

    public final RegionRepository loader;
    public final SubtileCoordinate subtile;

    public TileFetchCoroutine(RegionRepository loader, SubtileCoordinate subtile, Continuation c) {
        super(2, c);
        this.loader = loader;
        this.subtile = subtile;
    }

    @Override
    public final Object invoke(Object scope, Object params) {
        return ((TileFetchCoroutine) create((TaskScope) scope, (Continuation) params)).invokeSuspend(EmptyMarker.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation c) {
        return new TileFetchCoroutine(this.loader, this.subtile, c);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSuspension suspensionResult = CoroutineSuspension.COROUTINE_SUSPENDED;
            ResultUtils.throwOnFailure(result);
            RegionRepository repository = loader;
            UrlBuilder builder = repository.apiService.newBuilder();
            TileCoordinate tile = subtile.tile;
            // Same tile prefix as the subtile index request, so both resolve under one directory.
            for (String segment : (List<String>) AppUtils.listOf(new String[]{"tiles", tile.sportId, tile.latBand10, tile.lonBand10, tile.tile1deg, "32"})) {
                builder.addSegment(segment);
            }
            // E.g. subtileX 3 and subtileY 5 end the path in x3/y5.json.
            builder.addSegment("x" + subtile.subtileX);
            builder.addSegment("y" + subtile.subtileY + ".json");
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
                List features = EmptyValues.EMPTY;
                if (response.successful) {
                    HttpBody body = response.body;
                    String text = body != null ? body.text() : null;
                    if (text != null) {
                        JsonCodec store = repository.store;
                        JsonNode tree = (JsonNode) store.decode(ElementSerializer.INSTANCE, text);
                        // Whatever parseFeatures returns is passed back unchanged.
                        features = RegionRepository.parseFeatures(repository, tree);
                    }
                }
                return features;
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
