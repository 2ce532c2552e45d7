/*
 * Turns CaptureTemplate values into JSON text and, optionally, into a file. createTemplate stamps
 * a copy with the current UTC time. encodeTemplate encodes with a Json configured by
 * JsonConfig.ENCODE_DEFAULTS. saveToFile calls encodeTemplate and writes the result, creating
 * parent directories as needed.
 */
package app.capture;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import config.JsonConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class CaptureTemplateWriter {
    public final PreferenceStore settings;
    public final Json json;

    public CaptureTemplateWriter(PreferenceStore settings) {
        super();
        this.settings = settings;
        this.json = JsonKt.Json(Json.Default, JsonConfig.ENCODE_DEFAULTS);
    }

    /**
     * Returns a new template with every other value copied and the current time as the final
     * argument. The time is formatted in UTC with milliseconds and a literal Z. A fresh
     * SimpleDateFormat is made on each call, so no instance of that non-thread-safe class is
     * shared. Locale.US keeps the digits ASCII.
     */
    public static CaptureTemplate createTemplate(CaptureTemplate template) {
        Intrinsics.checkNotNullParameter(template, "template");
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        final String now = sdf.format(new Date());
        return new CaptureTemplate(template.captureId, template.userId, template.sportId, template.timestamp, template.geometry, template.properties, template.style, now);
    }

    /**
     * Returns null instead of throwing when encoding fails, after printing the message to standard
     * output.
     */
    public final String encodeTemplate(CaptureTemplate template) {
        Intrinsics.checkNotNullParameter(template, "template");
        String encoded;
        try {
            final Json json = this.json;
            json.getClass();
            encoded = json.encodeToString(CaptureTemplate.Companion.serializer(), template);
        } catch (final Exception e) {
            final String message = "Error encoding capture template: " + e.getMessage();
            System.out.println((Object) message);
            encoded = null;
        }
        return encoded;
    }

    public final void saveToFile(CaptureTemplate template, File file) {
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(file, "file");
        final String encodeTemplate;
        // A failed encode ends the call quietly: no file is written and no exception reaches the
        // caller.
        if ((encodeTemplate = this.encodeTemplate(template)) == null) {
            return;
        }
        try {
            final File parentFile = file.getParentFile();
            // getParentFile is null for a bare file name. Write errors are printed and rethrown, so
            // the caller knows nothing was saved.
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            FilesKt.writeText(file, encodeTemplate, Charsets.UTF_8);
        } catch (final Exception ex) {
            final String message = "Error saving template to file: " + ex.getMessage();
            System.out.println((Object) message);
            throw ex;
        }
    }
}
