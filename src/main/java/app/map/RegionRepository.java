/*
 * Holds an HTTP client, a JSON codec and the base URL for tile requests, plus static parsers that
 * turn JSON payloads into map data and use no instance state. In the main path, parseFeatures asks
 * findFeatures for the feature objects wherever they sit in the payload. It then resolves each
 * feature's owner and territory ids and reads its rings from an outer/holes pair or from a Polygon
 * or MultiPolygon geometry through parsePolygon, with toLatLng converting each point. parseTileKey
 * separately pulls x and y tile numbers out of a URL string. Wrongly shaped JSON at several steps
 * makes the kotlinx accessors throw, as noted below.
 */
package app.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import config.JsonConfig;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import app.engine.AppUtilsKt;

public final class RegionRepository {

    public final HttpUrl apiService;
    public final Json store;
    public final OkHttpClient httpClient;
    public String token;

    /**
     * The setting (a system property) that points the tile requests at another server, e.g. the
     * territory tile server stand-in on this machine; unset, the base URL below stays.
     */
    public static final String TILE_SERVER_SETTING = "ramraid.territory.url";

    public RegionRepository() {
        // Built from a fresh default Builder, so the client runs with OkHttp's default timeouts
        // and no interceptors.
        httpClient = new OkHttpClient(new OkHttpClient.Builder());
        // The codec starts from Json.Default with JsonConfig.DEFAULT applied as its configuration.
        store = JsonKt.Json(Json.Default, JsonConfig.DEFAULT);
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        // The property is read once here, so later changes don't reach this instance; because no
        // base URL is passed, the value has to be an absolute http or https URL.
        urlBuilder.parse$okhttp(null, System.getProperty(TILE_SERVER_SETTING, "https://territory.example"));
        apiService = urlBuilder.build();
    }

    // Probiert, die URL in eine LocalKey-Struktur aufzuloesen.
    public static final LocalKey parseTileKey(RegionRepository service, JsonElement element) {
        // A JSON null element gives null content and so returns null; an array or object element
        // makes getJsonPrimitive throw instead.
        String url = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(element));
        if (url == null) {
            return null;
        }
        // Splits on every '/', and the prefix checks below are case-sensitive; for example,
        // "tiles/x12/y34.png" gives the parts tiles, x12 and y34.png.
        Iterable<String> parts = (Iterable<String>) StringsKt.split(url, new char[]{'/'}, false, 0);
        String xPart = null;
        // Only the first segment that starts with a lowercase x is used, so a segment such as
        // "xml" ahead of "x12" makes the parse fail later at the number step.
        for (String part : parts) {
            if (StringsKt.startsWith(part, "x", false)) {
                xPart = part;
                break;
            }
        }
        if (xPart == null) return null;
        String yPart = null;
        // The y search rescans every segment from the start, so the y part may come before the x
        // part.
        for (String part : parts) {
            if (StringsKt.startsWith(part, "y", false)) {
                yPart = part;
                break;
            }
        }
        if (yPart == null) return null;
        // Only the y part is cut at its first '.', so y34.png becomes y34; an x part like x12.png
        // keeps its suffix and fails toIntOrNull.
        String yValue = StringsKt.substringBefore(yPart, '.', yPart);
        Integer x = StringsKt.toIntOrNull(StringsKt.removePrefix(xPart, "x"));
        if (x == null) return null;
        Integer y = StringsKt.toIntOrNull(StringsKt.removePrefix(yValue, "y"));
        if (y == null) return null;
        // Worked example: "tiles/x12/y34.png" yields LocalKey(12, 34); signed values such as x-3
        // also parse.
        return new LocalKey(x, y);
    }

    public static final List parseFeatures(RegionRepository service, JsonElement element) {
        // If no features are found, the method returns the shared empty list without building
        // anything.
        List<JsonObject> features = findFeatures(element);
        boolean empty = features.isEmpty();
        List fallback = EmptyList.INSTANCE;
        if (!empty) {
            // Each feature adds zero, one or several rows, one for each polygon it holds.
            ArrayList<TerritoryPolygonRaw> result = new ArrayList<>();
            for (JsonObject feature : features) {
                List polygons = EmptyList.INSTANCE;

                // Top-level "user_id", otherwise the one inside "properties"
                String userId = null;
                // A top-level user_id that is JSON null has null content and falls through to
                // properties.user_id; if neither gives a value, the owner becomes the empty
                // string.
                JsonElement userIdElem = (JsonElement) feature.get("user_id");
                if (userIdElem != null) {
                    userId = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(userIdElem));
                }
                if (userId == null) {
                    JsonElement propertiesElem = (JsonElement) feature.get("properties");
                    if (propertiesElem != null) {
                        // A properties value that is not a JSON object makes getJsonObject throw,
                        // which ends the whole parse.
                        JsonObject properties = JsonElementKt.getJsonObject(propertiesElem);
                        JsonElement inner = (JsonElement) properties.get("user_id");
                        if (inner != null) {
                            userId = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(inner));
                        }
                    }
                    if (userId == null) {
                        userId = "";
                    }
                }

                String territoryIdResolved = null;
                JsonElement idElem = (JsonElement) feature.get("id");
                if (idElem != null) {
                    territoryIdResolved = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(idElem));
                }
                if (territoryIdResolved == null) {
                    JsonElement propertiesElem = (JsonElement) feature.get("properties");
                    if (propertiesElem != null) {
                        JsonObject properties = JsonElementKt.getJsonObject(propertiesElem);
                        JsonElement inner = (JsonElement) properties.get("id");
                        if (inner != null) {
                            territoryIdResolved = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(inner));
                        }
                    }
                }

                String territoryIdFinal;
                if (territoryIdResolved == null) {
                    // With no id at either level a random UUID is used, so such a feature gets a
                    // different territory id on each parse, shared only by its own rows.
                    territoryIdFinal = UUID.randomUUID().toString();
                } else {
                    territoryIdFinal = territoryIdResolved;
                }

                // An outer key takes priority over geometry: if outer is present but not an array,
                // the feature yields no polygons and geometry is never read.
                if (feature.containsKey("outer")) {
                    JsonArray coords = null;
                    Object outerObj = feature.get("outer");
                    if (outerObj instanceof JsonArray) {
                        coords = (JsonArray) outerObj;
                    }
                    if (coords != null) {
                        ArrayList<LatLng> outerList = new ArrayList<>();
                        // Points that toLatLng rejects are skipped, so the ring can come out
                        // shorter than the input.
                        for (JsonElement point : (Iterable<JsonElement>) coords) {
                            LatLng latLng = toLatLng(point);
                            if (latLng != null) {
                                outerList.add(latLng);
                            }
                        }
                        List holes = null;
                        Object holeObj = feature.get("holes");
                        JsonArray holesArray = null;
                        if (holeObj instanceof JsonArray) {
                            holesArray = (JsonArray) holeObj;
                        }
                        if (holesArray != null) {
                            // Each holes entry must itself be an array or getJsonArray throws; a
                            // holes value that is not an array counts as no holes.
                            holes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holesArray, 10));
                            for (JsonElement holeElem : (Iterable<JsonElement>) holesArray) {
                                JsonArray hole = JsonElementKt.getJsonArray(holeElem);
                                ArrayList<LatLng> holePoints = new ArrayList<>();
                                for (JsonElement point : (Iterable<JsonElement>) hole) {
                                    LatLng latLng = toLatLng(point);
                                    if (latLng != null) {
                                        holePoints.add(latLng);
                                    }
                                }
                                holes.add(holePoints);
                            }
                        }
                        if (holes == null) {
                            holes = EmptyList.INSTANCE;
                        }
                        // The outer/holes form always produces exactly one polygon.
                        polygons = AppUtilsKt.singleItemList(new Pair(outerList, holes));
                    }
                } else {
                    if (feature.containsKey("geometry")) {
                        JsonElement geometryElemField = (JsonElement) feature.get("geometry");
                        Intrinsics.checkNotNull(geometryElemField);
                        // geometry must be a JSON object, and any other value throws here.
                        JsonObject geometry = JsonElementKt.getJsonObject(geometryElemField);
                        JsonElement typeElem = (JsonElement) geometry.get("type");
                        if (typeElem != null) {
                            String type = JsonElementKt.getContentOrNull(JsonElementKt.getJsonPrimitive(typeElem));
                            if (type != null) {
                                // Upper-casing with Locale.ROOT makes the match case-insensitive
                                // and independent of the device locale, so Polygon and polygon
                                // both match.
                                String upperType = type.toUpperCase(Locale.ROOT);
                                if (Intrinsics.areEqual(upperType, "POLYGON")) {
                                    JsonArray coordinates = null;
                                    Object coordsObj = geometry.get("coordinates");
                                    if (coordsObj instanceof JsonArray) {
                                        coordinates = (JsonArray) coordsObj;
                                    }
                                    if (coordinates != null) {
                                        // Missing or non-array coordinates leave polygons empty;
                                        // geometry types other than these two, such as Point, add
                                        // no rows.
                                        polygons = AppUtilsKt.singleItemList(parsePolygon(coordinates));
                                    }
                                } else if (Intrinsics.areEqual(upperType, "MULTIPOLYGON")) {
                                    JsonArray coordinates = null;
                                    Object coordsObj = geometry.get("coordinates");
                                    if (coordsObj instanceof JsonArray) {
                                        coordinates = (JsonArray) coordsObj;
                                    }
                                    if (coordinates != null) {
                                        // Gives one pair per member polygon; for example, two
                                        // members produce two rows that share the territory and
                                        // user ids.
                                        ArrayList<Pair> mult = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(coordinates, 10));
                                        for (JsonElement poly : (Iterable<JsonElement>) coordinates) {
                                            mult.add(parsePolygon(JsonElementKt.getJsonArray(poly)));
                                        }
                                        polygons = mult;
                                    }
                                }
                            }
                        }
                    }
                }

                for (Pair polygon : (Iterable<Pair>) polygons) {
                    // Each row carries the exterior points as the first list and the holes as the
                    // second.
                    result.add(new TerritoryPolygonRaw(territoryIdFinal, userId, (List) polygon.getFirst(), (List) polygon.getSecond()));
                }
            }
            return result;
        }
        return fallback;
    }

    // Looks for the list of feature objects in "polygons", "features", "data" or any nested value.
    public static List findFeatures(JsonElement element) {
        // Inside an object the search tries a non-empty polygons array, then features, then data,
        // then every other value, and the first rule that applies settles the result.
        if (element instanceof JsonObject) {
            JsonObject obj = (JsonObject) element;
            JsonElement polygons = (JsonElement) obj.get("polygons");
            // An empty polygons array is passed over so that features can still be tried, and
            // non-object items are dropped.
            if (polygons != null && polygons instanceof JsonArray && !((JsonArray) polygons).isEmpty()) {
                ArrayList<JsonObject> list = new ArrayList<>();
                for (JsonElement item : (Iterable<JsonElement>) polygons) {
                    JsonObject jsonObject = null;
                    if (item instanceof JsonObject) {
                        jsonObject = (JsonObject) item;
                    }
                    if (jsonObject != null) {
                        list.add(jsonObject);
                    }
                }
                return list;
            }
            JsonElement features = (JsonElement) obj.get("features");
            // Once features exists, its result is returned even when empty, so data and the other
            // values are not searched; a non-array features value is searched recursively.
            if (features != null) {
                if (features instanceof JsonArray) {
                    ArrayList<JsonObject> list = new ArrayList<>();
                    for (JsonElement item : (Iterable<JsonElement>) features) {
                        JsonObject jsonObject = null;
                        if (item instanceof JsonObject) {
                            jsonObject = (JsonObject) item;
                        }
                        if (jsonObject != null) {
                            list.add(jsonObject);
                        }
                    }
                    return list;
                }
                return findFeatures(features);
            }
            JsonElement data = (JsonElement) obj.get("data");
            if (data != null) {
                // Likewise, data ends the search with whatever its recursion returns, empty or
                // not.
                return findFeatures(data);
            }
            // The remaining values are tried in iteration order and the first non-empty find wins;
            // for example, {"result":{"features":[{...}]}} returns that features list.
            for (JsonElement value : (Collection<JsonElement>) obj.values()) {
                List<JsonObject> results = findFeatures(value);
                if (!results.isEmpty()) {
                    return results;
                }
            }
        }
        // An array whose first item is an object is taken as the feature list itself, minus any
        // non-object items; otherwise each item is searched in turn. Primitives and empty
        // containers give the empty list.
        if (element instanceof JsonArray && !((JsonArray) element).isEmpty()) {
            JsonElement first = (JsonElement) CollectionsKt.first((List) element);
            if (first instanceof JsonObject) {
                ArrayList<JsonObject> list = new ArrayList<>();
                for (JsonElement item : (Iterable<JsonElement>) element) {
                    JsonObject jsonObject = null;
                    if (item instanceof JsonObject) {
                        jsonObject = (JsonObject) item;
                    }
                    if (jsonObject != null) {
                        list.add(jsonObject);
                    }
                }
                return list;
            }
            for (JsonElement item : (Iterable<JsonElement>) element) {
                List<JsonObject> results = findFeatures(item);
                if (!results.isEmpty()) {
                    return results;
                }
            }
        }
        return EmptyList.INSTANCE;
    }

    // First ring is the exterior, the remaining rings are holes.
    public static Pair parsePolygon(JsonArray array) {
        List outer = EmptyList.INSTANCE;
        // With no rings the method returns two empty lists: no exterior points and no holes.
        if (array.isEmpty()) {
            return new Pair(outer, outer);
        }
        // The first ring must be an array of points; for example, [[r0],[r1],[r2]] yields the
        // exterior r0 and the holes [r1, r2].
        JsonArray ring = JsonElementKt.getJsonArray((JsonElement) CollectionsKt.first(array));
        ArrayList<LatLng> exterior = new ArrayList<>();
        for (JsonElement p : (Iterable<JsonElement>) ring) {
            LatLng latLng = toLatLng(p);
            // Unreadable points are dropped rather than failing the ring.
            if (latLng != null) {
                exterior.add(latLng);
            }
        }
        List holes = EmptyList.INSTANCE;
        if (array.size() > 1) {
            // drop(1) skips the exterior, and each remaining hole must be an array or getJsonArray
            // throws.
            Iterable<JsonElement> holesJson = (Iterable<JsonElement>) CollectionsKt.drop(array, 1);
            holes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holesJson, 10));
            for (JsonElement h : holesJson) {
                JsonArray hole = JsonElementKt.getJsonArray(h);
                ArrayList<LatLng> holePoints = new ArrayList<>();
                for (JsonElement pt : (Iterable<JsonElement>) hole) {
                    LatLng latLng = toLatLng(pt);
                    if (latLng != null) {
                        holePoints.add(latLng);
                    }
                }
                holes.add(holePoints);
            }
        }
        return new Pair(exterior, holes);
    }

    // Coordinates come as [lon, lat].
    public static LatLng toLatLng(JsonElement element) {
        // The point must be a JSON array or this throws; fewer than two entries gives null, and
        // entries past the second, such as an altitude, are ignored.
        JsonArray coords = JsonElementKt.getJsonArray(element);
        if (coords.size() < 2) {
            return null;
        }
        List list = coords;
        String lonString = JsonElementKt.getJsonPrimitive((JsonElement) list.get(0)).getContent();
        Double lon;
        try {
            lon = StringsKt.toDoubleOrNull(lonString) != null ? Double.parseDouble(lonString) : null;
        } catch (NumberFormatException e) {
            lon = null;
        }
        if (lon == null) return null;
        double lonValue = lon;

        String latString = JsonElementKt.getJsonPrimitive((JsonElement) list.get(1)).getContent();
        Double lat;
        try {
            lat = StringsKt.toDoubleOrNull(latString) != null ? Double.parseDouble(latString) : null;
        } catch (NumberFormatException e) {
            lat = null;
        }
        if (lat == null) return null;
        double latValue = lat;

        // LatLng takes latitude first, so [13.4, 52.5] becomes LatLng(52.5, 13.4); LatLng itself
        // clamps latitude to the range -90 to 90.
        return new LatLng(latValue, lonValue);
    }
}
