/*
 * Checks RegionRepository's JSON parsing step by step: reading x and y from the trailing segments
 * of a tile path, turning [lon, lat] points into LatLng, finding the feature list inside
 * differently shaped responses, and building polygons with outer rings, holes, territory ids and
 * user ids. Input the parsers cannot read gives null or an empty list, as the assertions show.
 */
package app.map

import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** RegionRepository's parsers: subtile keys, points, where the features are, and the polygons they give. */
@RunWith(RobolectricTestRunner::class)
class RegionRepositoryTest {
    private fun json(text: String) = Json.parseToJsonElement(text)

    @Suppress("UNCHECKED_CAST")
    private fun features(text: String) = RegionRepository.parseFeatures(null, json(text)) as List<TerritoryPolygonRaw>

    @Test
    fun parseTileKeyReadsXAndYOfASubtilePath() {
        // Only the trailing x and y segments matter; the .json suffix is optional and earlier
        // segments are ignored.
        assertEquals(LocalKey(3, 5), RegionRepository.parseTileKey(null, json("\"tiles/running/50/10/52_13/32/x3/y5.json\"")))
        assertEquals(LocalKey(12, 7), RegionRepository.parseTileKey(null, json("\"x12/y7\"")))
        // A missing y segment, a non-numeric x or y, or a JSON null each yield null.
        for (bad in listOf("\"x3.json\"", "\"xa/y5.json\"", "\"x3/yb.json\"", "null")) assertNull(bad, RegionRepository.parseTileKey(null, json(bad)))
    }

    @Test
    fun toLatLngSwapsLonLatAndRejectsShortOrNonNumericPoints() {
        assertEquals(LatLng(52.5, 13.4), RegionRepository.toLatLng(json("[13.4, 52.5, 30]")))
        // Numbers written as strings are accepted, and any third value is ignored.
        assertEquals(LatLng(52.5, 13.4), RegionRepository.toLatLng(json("[\"13.4\", \"52.5\"]")))
        assertNull(RegionRepository.toLatLng(json("[13.4]")))
        assertNull(RegionRepository.toLatLng(json("[\"east\", 52.5]")))
    }

    @Test
    fun findFeaturesTakesPolygonsThenFeaturesThenDataThenAnyNestedList() {
        fun ids(text: String) = RegionRepository.findFeatures(json(text)).map { (it as JsonObject)["id"].toString() }
        assertEquals(listOf("1"), ids("""{"polygons":[{"id":1}],"features":[{"id":2}]}"""))
        // An empty polygons list falls through to features, and a non-object entry such as 3 is
        // dropped.
        assertEquals(listOf("2"), ids("""{"polygons":[],"features":[{"id":2},3]}"""))
        // An empty features list is still taken, so data is not consulted once features is
        // present.
        assertEquals(emptyList<String>(), ids("""{"features":[],"data":[{"id":3}]}"""))
        assertEquals(listOf("3"), ids("""{"data":{"items":[{"id":3}]}}"""))
        // When none of the known keys is present, the search descends through nested objects and
        // arrays until it finds a list of objects.
        assertEquals(listOf("4"), ids("""{"meta":1,"result":{"rows":[[{"id":4}]]}}"""))
        assertEquals(emptyList<String>(), ids("\"text\""))
    }

    @Test
    fun parseFeaturesReadsGeoJsonAndTheOuterHolesShape() {
        val geo = features(
            """{"type":"FeatureCollection","features":[
            {"id":"a","properties":{"user_id":"u1"},"geometry":{"type":"polygon","coordinates":[[[0,0],[1,0],[1,1],[0,0]],[[0.2,0.2],[0.4,0.2],[0.2,0.4],[0.2,0.2]]]}},
            {"properties":{"id":"b"},"user_id":"u2","geometry":{"type":"MultiPolygon","coordinates":[[[[0,0],[1,0],[0,1],[0,0]]],[[[5,5],[6,5],[5,6],[5,5]]]]}},
            {"id":"c","geometry":{"type":"LineString","coordinates":[[0,0],[1,1]]}}]}""",
        )
        // A MultiPolygon gives one entry per polygon, each with the feature's id and user, which
        // are read from the feature itself or from its properties; the LineString is skipped.
        assertEquals(listOf("a/u1", "b/u2", "b/u2"), geo.map { "${it.territoryId}/${it.userId}" })
        assertEquals(LatLng(1.0, 1.0), geo[0].outerRing[2])
        // Rings after the first become holes.
        assertEquals(1, geo[0].holes.size)
        assertEquals(LatLng(5.0, 5.0), geo[2].outerRing[0])
        // "outer" wins over geometry even when it is not a list; a point that is not a number is dropped.
        val shaped = features(
            """{"polygons":[{"user_id":"u3","outer":[[0,0],[1,0],["x",1],[0,0]],"holes":[[[0.1,0.1],[0.2,0.1],[0.1,0.2]]]},
            {"id":"e","outer":"none","geometry":{"type":"Polygon","coordinates":[[[0,0],[1,0],[0,1]]]}}]}""",
        )
        // The second entry has no usable ring, so it is dropped entirely.
        assertEquals(1, shaped.size)
        // The ["x",1] point is dropped, so the four points leave three.
        assertEquals(3, shaped[0].outerRing.size)
        // Even with no id given, the territory id is filled with a non-empty value.
        assertTrue(shaped[0].territoryId.isNotEmpty() && shaped[0].holes.size == 1 && shaped[0].userId == "u3")
        assertTrue(features("""{"features":[]}""").isEmpty())
    }
}
