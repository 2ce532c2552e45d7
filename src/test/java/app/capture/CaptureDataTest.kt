/*
 * Robolectric tests for the capture data layer, run on the real files directory and
 * SharedPreferences. They cover activity names and their overrides, the capture index and each
 * capture's files, the upload document, preference-backed settings, conversion of an Android
 * Location, and JSON round trips of every stored document type. Most checks read back through a
 * fresh instance, so what is tested is what was persisted and not state held in memory.
 * Robolectric resets files and preferences between tests, so each test starts empty.
 */
package app.capture

import android.content.Context
import android.location.Location
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@Suppress("UNCHECKED_CAST")
@RunWith(RobolectricTestRunner::class)
class CaptureDataTest {
    private val ctx: Context = ApplicationProvider.getApplicationContext()
    /**
     * Json { } keeps the library defaults, unlike the stores' JsonConfig builders. An unknown key
     * makes a decode fail, and a property equal to its default is left out when encoding.
     */
    private val json = Json { }

    /**
     * enc and dec erase the serializer's type parameter so that one loop can handle every document
     * type. dec's cast to T is unchecked, so a wrong type only fails where the caller uses the
     * result.
     */
    private fun enc(s: KSerializer<*>, v: Any) = json.encodeToString(s as KSerializer<Any>, v)
    private fun <T> dec(s: KSerializer<*>, text: String) = json.decodeFromString(s as KSerializer<Any>, text) as T

    @Test
    fun activityNamesPickerAndRename() {
        val repo = ActivityRepository(ctx)
        // These names come from the bundled catalogue. skating has different short and long texts,
        // while kayak resolves to Kayak for both, as resolveNames shows.
        assertEquals("Running", repo.resolveShortDescription("running"))
        assertEquals("Skating", repo.resolveShortDescription("skating"))
        assertEquals("Inline Skating", repo.resolveLongDescription("skating"))
        assertEquals("Kayak", repo.resolveShortDescription("kayak"))
        assertEquals(kotlin.Pair("Kayak", "Kayak"), repo.resolveNames("kayak"))

        // Rename: an override saved by the store wins over the catalogue in a new repository;
        // a blank long text falls back to the catalogue.
        repo.overrideStore.overrides.overrides["running"] = ActivityOverride("Jog", " ")
        repo.overrideStore.save()
        val renamed = ActivityRepository(ctx)
        assertEquals(kotlin.Pair("Jog", "Running"), renamed.resolveNames("running"))
        val items = renamed.buildActivityItems() as List<ActivityItem>
        // The items are in alphabetical order of resolved short name, with Jog in place of
        // Running. kayak, which resolved above, is not among these five items.
        assertEquals(listOf("Cycling", "Hiking", "Jog", "Skating", "Walking"), items.map { it.resolvedShort })
        val run = items.first { it.sportId == "running" }
        // isOverridden is set only on the renamed item, while defaultShort still holds the
        // catalogue's name.
        assertTrue(run.isOverridden)
        assertEquals("Running", run.defaultShort)
        assertFalse(items.first { it.sportId == "hiking" }.isOverridden)

        // An unreadable overrides file leaves the overrides empty.
        renamed.overrideStore.file.writeText("{")
        assertEquals("Running", ActivityRepository(ctx).resolveShortDescription("running"))
    }

    @Test
    fun capturesListOpenShareSettingsAndSync() {
        val store = CaptureStore(ctx)
        // A store with no index lists nothing. touchCapture on an id that no index holds creates
        // no index file.
        assertTrue(store.listCaptures(0, 10).isEmpty())
        store.touchCapture("a")
        val index = File(ctx.filesDir, "Captures/index/capture_metadata.json")
        assertFalse(index.exists())

        val dirA = File(ctx.filesDir, "Captures/a").apply { mkdirs() }
        val dirB = File(ctx.filesDir, "Captures/b").apply { mkdirs() }
        // Capture a gets a valid polygon feature and a share file with the unknown key extra.
        // Capture b's geojson is only "{", and b gets no share file.
        File(dirA, "final.geojson").writeText(
            """{"type":"Feature","properties":{},"geometry":{"type":"Polygon","coordinates":[[[13.4,52.5],[13.5,52.5],[13.4,52.5]]]}}""")
        File(dirA, "share_configuration.json").writeText("""{"activityLabel":"Morning run","heading":"H","extra":1}""")
        File(dirB, "final.geojson").writeText("{")
        index.parentFile!!.mkdirs()
        // Two entries point at the directories just written. b is newer (timestamp 200 against
        // 100) and has no area.
        index.writeText("""{"captures":[
            {"captureId":"a","timestamp":100,"sportId":"running","filePath":"$dirA","area":12.5},
            {"captureId":"b","timestamp":200,"sportId":"kayak","filePath":"$dirB"}],"lastUpdated":1}""")
        // The stored toggle defaults are the encoded DEFAULT with showMap turned to false by
        // replacing text. The replacement changes nothing unless the encoded text contains
        // "showMap":true exactly.
        val toggles = CaptureShareToggleDefaults.Companion.serializer()
        val defaults = ctx.getSharedPreferences("capture_share_defaults", 0)
        defaults.edit().putString("toggle_defaults",
            enc(toggles, CaptureShareToggleDefaults.DEFAULT).replace("\"showMap\":true", "\"showMap\":false")).commit()

        val list = store.listCaptures(0, 10) as List<Capture>
        // Listing is newest first: b (200) before a (100). The later call with arguments (1, 1)
        // skips b and returns only a.
        assertEquals(listOf("b", "a"), list.map { it.captureId })
        val (b, a) = list
        // b's sport id kayak resolves to Kayak. With no share file of its own, b's activity label
        // defaults to that name and its toggles come from the stored defaults with showMap off.
        assertEquals("Kayak", b.sport)
        assertEquals("Kayak", b.shareConfiguration.activityLabel)
        assertFalse(b.shareConfiguration.toggles.showMap)
        // a's long description is the activityLabel from its share file, while its sport still
        // resolves to Running. The listing leaves polygon null; only findCapture parses the
        // geojson.
        assertEquals("Morning run", a.sportLongDescription)
        assertEquals("H", a.shareConfiguration.heading)
        assertNull(a.polygon)
        assertEquals(listOf("a"), (store.listCaptures(1, 1) as List<Capture>).map { it.captureId })

        val opened = store.findCapture("a")!!
        assertEquals("Running", opened.sport)
        // area comes from the index entry. The polygon is returned as [longitude, latitude] pairs
        // in file order, and the ring's repeated closing point is kept.
        assertEquals(12.5, opened.area, 0.0)
        assertEquals(listOf(listOf(13.4, 52.5), listOf(13.5, 52.5), listOf(13.4, 52.5)), opened.polygon)
        // b's geojson cannot be read, so findCapture still returns the capture but with a null
        // polygon. An id missing from the index gives null.
        assertNull(store.findCapture("b")!!.polygon)
        assertNull(store.findCapture("zz"))

        // Unreadable stored defaults give DEFAULT.
        defaults.edit().putString("toggle_defaults", "{").commit()
        // b's directory is used because it has no share file, so only the stored defaults could
        // change the toggles.
        assertEquals(CaptureShareToggleDefaults.DEFAULT, store.loadShareConfig(dirB.path, "X").toggles)

        // opened was read before the touch and keeps its null syncTimestamp. touchCapture on an
        // indexed id sets that entry's uploadTimestamp and leaves b's alone, and a fresh
        // findCapture reports it as syncTimestamp.
        assertNull(opened.syncTimestamp)
        store.touchCapture("a")
        val entries = store.metadataStore.listEntries(0, Int.MAX_VALUE)
        assertNotNull(entries.first { it.captureId == "a" }.uploadTimestamp)
        assertNull(entries.first { it.captureId == "b" }.uploadTimestamp)
        assertNotNull(store.findCapture("a")!!.syncTimestamp)
    }

    @Test
    fun uploadDocumentIsWritten() {
        // The style takes PreferenceStore's current values. On a fresh store these include the
        // fill colour #FF00FF that is checked in the written file.
        val prefs = PreferenceStore(ctx)
        val style = StyleTemplate(prefs.fillColor.value as String, prefs.fillOpacity.value as Double,
            prefs.strokeColor.value as String, prefs.strokeOpacity.value as Double, prefs.strokeWeight.value as Int)
        val metrics = SessionMetricsTemplate(1.0, 2L, 3.0, 4, 5.0)
        val draft = CaptureTemplate("c1", prefs.userId.value as String, prefs.getStoredSportId(), "2024-01-01T00:00:00.000Z",
            GeometryTemplate(listOf(listOf(listOf(13.4, 52.5)))), PropertiesTemplate(prefs.getAppVersion(), metrics), style, null)
        // The draft's last argument is null, and createTemplate fills uploadTimestamp with a UTC
        // time: four-digit year, milliseconds and a trailing Z.
        val template = CaptureTemplateWriter.createTemplate(draft)
        assertTrue(template.uploadTimestamp!!.matches(Regex("""\d{4}-\d\d-\d\dT\d\d:\d\d:\d\d\.\d{3}Z""")))
        val file = File(ctx.filesDir, "uploads/c1.json")
        // The file is read back as text so that snake_case keys such as fill_color and app_version
        // can be checked directly. Decoding with the plain Json must give an equal template, so
        // the file can hold no key that CaptureTemplate does not declare.
        CaptureTemplateWriter(prefs).saveToFile(template, file)
        val text = file.readText()
        assertTrue(text, text.contains("\"fill_color\":\"#FF00FF\"") && text.contains("\"app_version\":\"0.1\""))
        assertEquals(template, dec<CaptureTemplate>(CaptureTemplate.Companion.serializer(), text))
    }

    @Test
    fun settingsAndLocationUploadContext() {
        val prefs = PreferenceStore(ctx)
        // A fresh store reports the defaults: sport running, fill opacity 0.5 and no upload
        // context.
        assertEquals("running", prefs.sportIdFlow.value)
        assertEquals(0.5, prefs.fillOpacity.value)
        assertNull(prefs.locationUploadContextFlow.value)
        val place = LocationContextTemplate("DE", "Germany", null, null, "Berlin", null, "10115")
        prefs.saveLocationUploadContext(place)
        prefs.saveLocationUploadTimestamp(42L)
        // A second instance reads what the first one saved, so both values went through
        // SharedPreferences.
        val again = PreferenceStore(ctx)
        assertEquals(place, again.locationUploadContextFlow.value)
        assertEquals(42L, again.locationUploadTimestampFlow.value)
        // Passing null to setAccountInfo and setDeviceInfo also clears the stored upload context
        // and timestamp, as the third instance shows.
        again.setAccountInfo(null)
        again.setDeviceInfo(null)
        val cleared = PreferenceStore(ctx)
        assertNull(cleared.locationUploadContext.value)
        assertNull(cleared.locationUploadTimestamp.value)
        // An undecodable stored context is treated as absent.
        prefs.preferences.edit().putString("location_upload_context", "{\"country\":1").commit()
        assertNull(PreferenceStore(ctx).locationUploadContext.value)
    }

    @Test
    fun locationFixConverts() {
        // Every field gets a distinct value, so two fields swapped in fromLocation would fail the
        // comparison.
        val fix = Location("gps").apply { latitude = 52.5; longitude = 13.4; accuracy = 4f; time = 1000L; bearing = 90f }
        assertEquals(MyLocation(52.5, 13.4, 4f, 1000L, 90f), MyLocationCompanion.fromLocation(fix))
    }

    @Test
    fun documentsRoundTripAndRequireFields() {
        // Each pair is a serializer and a text that must decode and then encode back to the
        // identical string. Key order, number form (1.0 rather than 1) and left-out defaults must
        // all match what the plain Json writes.
        val docs = listOf(
            ActivityMap.Companion.serializer() to """{"version":1,"activities":[{"sport_id":"run","short_description":"R","long_description":"Run"}]}""",
            UserActivityOverrides.Companion.serializer() to """{"version":2,"overrides":{"run":{"short_description":"Jog","updated_at":5}}}""",
            CaptureIndex.Companion.serializer() to """{"captures":[{"captureId":"c","timestamp":1,"sportId":"run","filePath":"/p","uploadTimestamp":9,"area":1.5,"distance":2.0,"duration":3}],"lastUpdated":7}""",
            CaptureShareConfiguration.Companion.serializer() to """{"activityLabel":"L","heading":"H","shareURL":"u","lastUpdated":5,"lastSharedAt":6}""",
            CaptureTemplate.Companion.serializer() to """{"capture_id":"c","user_id":"u","sport_id":"run","timestamp":"t","geometry":{"type":"Polygon","coordinates":[[[1.0,2.0]]]},"properties":{"device":"Android","app_version":"1","session_metrics":{"distance":1.0,"duration":2,"area":3.0,"location_count":4,"top_speed":5.0}},"style":{"fill_color":"#F","fill_opacity":0.5,"stroke_color":"#0","stroke_opacity":0.9,"stroke_weight":2},"upload_timestamp":"x"}""",
            GeoJsonFeature.Companion.serializer() to """{"type":"Feature","properties":{"sessionId":"s","area":1.0,"distance":2.0,"duration":3,"movingDuration":4,"topSpeed":5.0,"currentSpeed":6.0,"locationCount":7,"captureDate":"d"},"geometry":{"type":"Polygon","coordinates":[[[1.0,2.0]]]}}""",
            LiveSnapshot.Companion.serializer() to """{"sessionId":"s","currentState":"capturing","trackPoints":[{"t":1,"lat":2.0,"lon":3.0,"acc":4.0}],"metrics":{"distance":1.0,"movingDuration":3,"locationCount":2},"lastSaveTime":9}""",
            LocationContextTemplate.Companion.serializer() to """{"iso_country_code":"DE","locality":"Berlin"}""",
            MyLocation.Companion.serializer() to """{"latitude":1.0,"longitude":2.0,"accuracy":3.0,"timestamp":4,"bearing":5.0}""",
            SessionMetadata.Companion.serializer() to """{"sessionId":"s","startTime":1,"endTime":2,"status":"done","area":3.0,"locationCount":3}""",
            GeofenceMilestone.Companion.serializer() to """{"lat":1.0,"lon":2.0,"timestamp":3,"distanceFromStart":4.0}""",
        )
        // decoded keeps the list's order, so the indexes below follow the documents above.
        val decoded = docs.map { (s, text) -> dec<Any>(s, text).also { assertEquals(text, enc(s, it)) } }
        // ActivityMap reads snake_case keys. displayName of its single activity gives the short
        // description R.
        assertEquals("R", (decoded[0] as ActivityMap).activities.map { (it as Activity).displayName() }.single())
        assertEquals("Jog", ((decoded[1] as UserActivityOverrides).overrides["run"] as ActivityOverride).shortDescription)
        assertEquals(9L, ((decoded[2] as CaptureIndex).captures[0] as CaptureIndexEntry).uploadTimestamp)
        // The text has no toggles, so they decode to DEFAULT. Being equal to their default, they
        // are left out again on encoding, which keeps the round trip exact.
        assertEquals(CaptureShareToggleDefaults.DEFAULT, (decoded[3] as CaptureShareConfiguration).toggles)
        assertEquals(2, (decoded[4] as CaptureTemplate).style.strokeWeight)
        assertEquals(7, (decoded[5] as GeoJsonFeature).properties.locationCount)
        val live = decoded[6] as LiveSnapshot
        assertEquals(TrackPoint(1L, 2.0, 3.0, 4f), live.trackPoints[0])
        // The text gives only distance, movingDuration and locationCount; the other five
        // CaptureMetrics fields take their zero defaults. Track points are read from the short
        // keys t, lat, lon and acc.
        assertEquals(CaptureMetrics(1.0, 0L, 3L, 0.0, 0.0, 0.0, 0.0, 2), live.metrics)
        assertEquals("Berlin", (decoded[7] as LocationContextTemplate).locality)
        assertEquals(MyLocation(1.0, 2.0, 3f, 4L, 5f), decoded[8])
        // The text has no areaMethod, so it takes its default geodesic.
        assertEquals("geodesic", (decoded[9] as SessionMetadata).areaMethod)
        assertEquals(GeofenceMilestone(1.0, 2.0, 3L, 4.0), decoded[10])

        // Each text lacks at least one field that has no default. The StyleTemplate text, for
        // example, differs from a valid one only by the missing stroke_weight.
        val incomplete = listOf(
            CaptureIndex.Companion.serializer() to """{"captures":[{"captureId":"c","timestamp":1,"sportId":"run"}]}""",
            CaptureShareConfiguration.Companion.serializer() to """{"heading":"H"}""",
            StyleTemplate.Companion.serializer() to """{"fill_color":"#F","fill_opacity":0.5,"stroke_color":"#0","stroke_opacity":0.9}""",
            LiveSnapshot.Companion.serializer() to """{"sessionId":"s","currentState":"c","trackPoints":[{"lat":2.0,"lon":3.0}],"metrics":{},"lastSaveTime":9}""",
        )
        // assertThrows gets the text as its message, so a failure names the document that decoded
        // when it should not have.
        incomplete.forEach { (s, text) -> assertThrows(text, MissingFieldException::class.java) { dec<Any>(s, text) } }
    }
}
