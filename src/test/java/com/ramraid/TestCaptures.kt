/*
 * Writes two captures under files/Captures and an index that lists both: "run" has a closed
 * triangle in final.geojson and an area of 1234.0, while "kayak" has only an empty folder and no
 * area. Both folders are made before the index because its filePath values interpolate their
 * paths.
 */
package com.ramraid

import java.io.File

/** Captures put in the app's files as the capture flow leaves them: the index, and each capture's folder. */
object TestCaptures {
    /** "run" (older, a triangle in final.geojson) and "kayak" (newer, no polygon). */
    fun put(files: File) {
        val run = File(files, "Captures/run").apply { mkdirs() }
        File(run, "final.geojson").writeText(
            """{"type":"Feature","geometry":{"type":"Polygon","coordinates":[[[13.4,52.5],[13.5,52.5],[13.45,52.55],[13.4,52.5]]]}}""")
        val kayak = File(files, "Captures/kayak").apply { mkdirs() }
        File(files, "Captures/index").mkdirs()
        File(files, "Captures/index/capture_metadata.json").writeText("""{"captures":[
            {"captureId":"run","timestamp":1700000000000,"sportId":"running","filePath":"$run","area":1234.0},
            {"captureId":"kayak","timestamp":1710000000000,"sportId":"kayak","filePath":"$kayak"}]}""")
    }
}
