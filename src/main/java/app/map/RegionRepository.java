package app.map;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.capture3.ResetFlowState;

import config.StoreKeys;

/**
 * Turns territory responses into map polygons. The static parsers take an instance but never read
 * it.
 */
public final class RegionRepository {

    public final jd.v_2 apiService;
    public final gd.b_2 store;
    public final jd.a0_2 httpClient;
    public String token;

    /**
     * All collaborators are built once per instance. token starts null and nothing in this class
     * sets it.
     */
    public RegionRepository() {
        httpClient = new jd.a0_2(new jd.z_2());
        store = ResetFlowState.create(StoreKeys.DEFAULT_KEY);
        jd.u_2 urlBuilder = new jd.u_2();
        urlBuilder.f(null, "https://territory.example");
        apiService = urlBuilder.c();
    }

    // Probiert, die URL in eine LocalKey-Struktur aufzuloesen.
    public static final LocalKey parseTileKey(RegionRepository service, gd.l_2 element) {
        // Returns null instead of throwing when the element has no URL, lacks an x or y part, or
        // either number fails to parse.
        String url = gd.m_2.b(gd.m_2.f(element));
        if (url == null) {
            return null;
        }
        // parts is walked twice below, so it must be re-iterable. In each walk the first matching
        // part wins.
        Iterable<String> parts = (Iterable<String>) rc.o_2.P0(url, new char[]{'/'}, 0, 6);
        String xPart = null;
        for (String part : parts) {
            if (rc.o_2.S0(part, "x", false)) {
                xPart = part;
                break;
            }
        }
        if (xPart == null) return null;
        String yPart = null;
        for (String part : parts) {
            if (rc.o_2.S0(part, "y", false)) {
                yPart = part;
                break;
            }
        }
        if (yPart == null) return null;
        // Only the y part goes through the '.' step; the x part is used unchanged.
        String yValue = rc.o_2.Z0(yPart, '.');
        Integer x = rc.m_2.k0(rc.o_2.J0("x", xPart));
        if (x == null) return null;
        Integer y = rc.m_2.k0(rc.o_2.J0("y", yValue));
        if (y == null) return null;
        return new LocalKey(x, y);
    }

    /**
     * Adds one TerritoryPolygonRaw per polygon, so a multipolygon feature yields several rows with
     * the same territory and user id. With no features, fallback is returned rather than a fresh
     * list.
     */
    public static final List parseFeatures(RegionRepository service, gd.l_2 element) {
        List<gd.y_2> features = findFeatures(element);
        boolean empty = features.isEmpty();
        List fallback = yb.u_2.w;
        if (!empty) {
            ArrayList<TerritoryPolygonRaw> result = new ArrayList<>();
            for (gd.y_2 feature : features) {
                List polygons = yb.u_2.w;

                // Top-level "user_id", otherwise the one inside "properties"
                String userId = null;
                gd.l_2 userIdElem = (gd.l_2) feature.get("user_id");
                if (userIdElem != null) {
                    userId = gd.m_2.b(gd.m_2.f(userIdElem));
                }
                if (userId == null) {
                    gd.l_2 propertiesElem = (gd.l_2) feature.get("properties");
                    if (propertiesElem != null) {
                        gd.y_2 properties = gd.m_2.e(propertiesElem);
                        gd.l_2 inner = (gd.l_2) properties.get("user_id");
                        if (inner != null) {
                            userId = gd.m_2.b(gd.m_2.f(inner));
                        }
                    }
                    // Empty string only when neither the top level nor properties gives a user id.
                    if (userId == null) {
                        userId = "";
                    }
                }

                String territoryIdResolved = null;
                gd.l_2 idElem = (gd.l_2) feature.get("id");
                if (idElem != null) {
                    territoryIdResolved = gd.m_2.b(gd.m_2.f(idElem));
                }
                // Same lookup order as the user id: top level first, then properties.
                if (territoryIdResolved == null) {
                    gd.l_2 propertiesElem = (gd.l_2) feature.get("properties");
                    if (propertiesElem != null) {
                        gd.y_2 properties = gd.m_2.e(propertiesElem);
                        gd.l_2 inner = (gd.l_2) properties.get("id");
                        if (inner != null) {
                            territoryIdResolved = gd.m_2.b(gd.m_2.f(inner));
                        }
                    }
                }

                String territoryIdFinal;
                // A feature without any id gets a random UUID, so it has a different id on every
                // parse.
                if (territoryIdResolved == null) {
                    territoryIdFinal = UUID.randomUUID().toString();
                } else {
                    territoryIdFinal = territoryIdResolved;
                }

                // outer takes precedence. When that key exists, geometry is ignored even if outer
                // is not an array, and the feature then yields no polygons.
                if (feature.containsKey("outer")) {
                    gd.d_2 coords = null;
                    Object outerObj = feature.get("outer");
                    if (outerObj instanceof gd.d_2) {
                        coords = (gd.d_2) outerObj;
                    }
                    if (coords != null) {
                        ArrayList<LatLng> outerList = new ArrayList<>();
                        // Points that fail to convert are dropped, so a ring can come out shorter
                        // than its input, or empty.
                        for (gd.l_2 point : (Iterable<gd.l_2>) coords) {
                            LatLng latLng = toLatLng(point);
                            if (latLng != null) {
                                outerList.add(latLng);
                            }
                        }
                        List holes = null;
                        Object holeObj = feature.get("holes");
                        gd.d_2 holesArray = null;
                        if (holeObj instanceof gd.d_2) {
                            holesArray = (gd.d_2) holeObj;
                        }
                        if (holesArray != null) {
                            holes = new ArrayList<>(yb.p_2.c0(holesArray, 10));
                            for (gd.l_2 holeElem : (Iterable<gd.l_2>) holesArray) {
                                gd.d_2 hole = gd.m_2.d(holeElem);
                                ArrayList<LatLng> holePoints = new ArrayList<>();
                                for (gd.l_2 point : (Iterable<gd.l_2>) hole) {
                                    LatLng latLng = toLatLng(point);
                                    if (latLng != null) {
                                        holePoints.add(latLng);
                                    }
                                }
                                holes.add(holePoints);
                            }
                        }
                        // A missing or non-array holes value means no holes.
                        if (holes == null) {
                            holes = yb.u_2.w;
                        }
                        polygons = s6.c_2.K(new xb.i_2(outerList, holes));
                    }
                } else {
                    if (feature.containsKey("geometry")) {
                        gd.l_2 geometryElemField = (gd.l_2) feature.get("geometry");
                        w7.u_2.b0(geometryElemField);
                        gd.y_2 geometry = gd.m_2.e(geometryElemField);
                        gd.l_2 typeElem = (gd.l_2) geometry.get("type");
                        if (typeElem != null) {
                            String type = gd.m_2.b(gd.m_2.f(typeElem));
                            if (type != null) {
                                // Locale.ROOT keeps the case-insensitive match independent of the
                                // device locale, for example the Turkish dotless i.
                                String upperType = type.toUpperCase(Locale.ROOT);
                                // Only Polygon and MultiPolygon are read. Any other type leaves
                                // the feature without polygons.
                                if (w7.u_2.W(upperType, "POLYGON")) {
                                    gd.d_2 coordinates = null;
                                    Object coordsObj = geometry.get("coordinates");
                                    if (coordsObj instanceof gd.d_2) {
                                        coordinates = (gd.d_2) coordsObj;
                                    }
                                    if (coordinates != null) {
                                        polygons = s6.c_2.K(parsePolygon(coordinates));
                                    }
                                } else if (w7.u_2.W(upperType, "MULTIPOLYGON")) {
                                    gd.d_2 coordinates = null;
                                    Object coordsObj = geometry.get("coordinates");
                                    if (coordsObj instanceof gd.d_2) {
                                        coordinates = (gd.d_2) coordsObj;
                                    }
                                    if (coordinates != null) {
                                        ArrayList<xb.i_2> mult = new ArrayList<>(yb.p_2.c0(coordinates, 10));
                                        // Each member is parsed like a Polygon: first ring
                                        // exterior, the rest holes.
                                        for (gd.l_2 poly : (Iterable<gd.l_2>) coordinates) {
                                            mult.add(parsePolygon(gd.m_2.d(poly)));
                                        }
                                        polygons = mult;
                                    }
                                }
                            }
                        }
                    }
                }

                // A feature with no parsed polygons adds nothing to the result.
                for (xb.i_2 polygon : (Iterable<xb.i_2>) polygons) {
                    result.add(new TerritoryPolygonRaw(territoryIdFinal, userId, (List) polygon.w, (List) polygon.x));
                }
            }
            return result;
        }
        return fallback;
    }

    // Looks for the list of feature objects in "polygons", "features", "data" or any nested value.
    public static List findFeatures(gd.l_2 element) {
        if (element instanceof gd.y_2) {
            gd.y_2 obj = (gd.y_2) element;
            // An empty polygons array is skipped and the search moves on to features.
            gd.l_2 polygons = (gd.l_2) obj.get("polygons");
            if (polygons != null && polygons instanceof gd.d_2 && !((gd.d_2) polygons).isEmpty()) {
                ArrayList<gd.y_2> list = new ArrayList<>();
                for (gd.l_2 item : (Iterable<gd.l_2>) polygons) {
                    gd.y_2 jsonObject = null;
                    if (item instanceof gd.y_2) {
                        jsonObject = (gd.y_2) item;
                    }
                    if (jsonObject != null) {
                        list.add(jsonObject);
                    }
                }
                return list;
            }
            // A features array ends the search even when it is empty, and non-object items are
            // dropped. Neither data nor other keys are consulted then.
            gd.l_2 features = (gd.l_2) obj.get("features");
            if (features != null) {
                if (features instanceof gd.d_2) {
                    ArrayList<gd.y_2> list = new ArrayList<>();
                    for (gd.l_2 item : (Iterable<gd.l_2>) features) {
                        gd.y_2 jsonObject = null;
                        if (item instanceof gd.y_2) {
                            jsonObject = (gd.y_2) item;
                        }
                        if (jsonObject != null) {
                            list.add(jsonObject);
                        }
                    }
                    return list;
                }
                return findFeatures(features);
            }
            gd.l_2 data = (gd.l_2) obj.get("data");
            // When data is present it alone decides the result, even if that result is empty.
            if (data != null) {
                return findFeatures(data);
            }
            // Last resort. The first value giving a non-empty result wins, so the map's iteration
            // order chooses between several candidates.
            for (gd.l_2 value : (Collection<gd.l_2>) obj.values()) {
                List<gd.y_2> results = findFeatures(value);
                if (!results.isEmpty()) {
                    return results;
                }
            }
        }
        // An array whose first item is an object is taken as the feature list itself, keeping only
        // object items. Otherwise each item is searched in turn.
        if (element instanceof gd.d_2 && !((gd.d_2) element).isEmpty()) {
            gd.l_2 first = (gd.l_2) yb.s_2.r0((List) element);
            if (first instanceof gd.y_2) {
                ArrayList<gd.y_2> list = new ArrayList<>();
                for (gd.l_2 item : (Iterable<gd.l_2>) element) {
                    gd.y_2 jsonObject = null;
                    if (item instanceof gd.y_2) {
                        jsonObject = (gd.y_2) item;
                    }
                    if (jsonObject != null) {
                        list.add(jsonObject);
                    }
                }
                return list;
            }
            for (gd.l_2 item : (Iterable<gd.l_2>) element) {
                List<gd.y_2> results = findFeatures(item);
                if (!results.isEmpty()) {
                    return results;
                }
            }
        }
        // Primitives, empty arrays and anything without a match end here.
        return yb.u_2.w;
    }

    // First ring is the exterior, the remaining rings are holes.
    public static xb.i_2 parsePolygon(gd.d_2 array) {
        // An empty ring list gives a polygon with no exterior and no holes.
        List outer = yb.u_2.w;
        if (array.isEmpty()) {
            return new xb.i_2(outer, outer);
        }
        // The exterior comes from the first ring only. If all its points fail conversion, the
        // exterior is an empty list, not null.
        gd.d_2 ring = gd.m_2.d((gd.l_2) yb.s_2.q0(array));
        ArrayList<LatLng> exterior = new ArrayList<>();
        for (gd.l_2 p : (Iterable<gd.l_2>) ring) {
            LatLng latLng = toLatLng(p);
            if (latLng != null) {
                exterior.add(latLng);
            }
        }
        List holes = yb.u_2.w;
        if (array.size() > 1) {
            // Rings after the first become holes, keeping their input order.
            Iterable<gd.l_2> holesJson = (Iterable<gd.l_2>) yb.s_2.m0(array, 1);
            holes = new ArrayList<>(yb.p_2.c0(holesJson, 10));
            for (gd.l_2 h : holesJson) {
                gd.d_2 hole = gd.m_2.d(h);
                ArrayList<LatLng> holePoints = new ArrayList<>();
                for (gd.l_2 pt : (Iterable<gd.l_2>) hole) {
                    LatLng latLng = toLatLng(pt);
                    if (latLng != null) {
                        holePoints.add(latLng);
                    }
                }
                holes.add(holePoints);
            }
        }
        return new xb.i_2(exterior, holes);
    }

    // Coordinates come as [lon, lat].
    public static LatLng toLatLng(gd.l_2 element) {
        // Fewer than two entries gives null. Any third entry, such as altitude, is ignored.
        gd.d_2 coords = gd.m_2.d(element);
        if (coords.size() < 2) {
            return null;
        }
        List list = coords.w;
        // Each number is read from its string form. A value that fails the check or the parse
        // makes the whole point null.
        String lonString = gd.m_2.f((gd.l_2) list.get(0)).b();
        Double lon;
        try {
            lon = rc.i_2.a.b(lonString) ? Double.parseDouble(lonString) : null;
        } catch (NumberFormatException e) {
            lon = null;
        }
        if (lon == null) return null;
        double lonValue = lon;

        String latString = gd.m_2.f((gd.l_2) list.get(1)).b();
        Double lat;
        try {
            lat = rc.i_2.a.b(latString) ? Double.parseDouble(latString) : null;
        } catch (NumberFormatException e) {
            lat = null;
        }
        if (lat == null) return null;
        double latValue = lat;

        // LatLng takes latitude first, so the pair is swapped: [13.4, 52.5] becomes LatLng(52.5,
        // 13.4). LatLng clamps latitude to -90..90 and wraps longitude into -180..180.
        return new LatLng(latValue, lonValue);
    }
}
