/*
 * Decides which names and descriptions to show for an activity by layering three sources. A user
 * override from ActivityOverrideStore comes first, then the entry from the bundled
 * activity_map.json asset, then text built from the sportId itself. The constructor loads both
 * sources once. The resolve methods handle a single sportId, and buildActivityItems produces the
 * full sorted list. Override lookup is an exact-key map get, while map lookup ignores case, so the
 * two sources can match different spellings of the same id.
 */
package app.capture;

import android.content.Context;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

/**
 * Repository merging the bundled activity_map.json with user overrides.
 */
public final class ActivityRepository {
    public final ActivityMap activityMap;
    public final ActivityOverrideStore overrideStore;

    /**
     * The override store is built first and reads its own file. The asset is then opened, read and
     * decoded with a separate Json configured by JsonConfig.DEFAULT.
     */
    public ActivityRepository(Context context) {
        super();
        final Json json = JsonKt.Json(Json.Default, config.JsonConfig.DEFAULT);
        overrideStore = new ActivityOverrideStore(context);
        // Inline activity map load; any failure falls back to an empty map
        Object result;
        InputStream input;
        try {
            // If the asset cannot be opened, input stays null and the empty-map branch below is
            // taken.
            input = context.getAssets().open("activity_map.json");
        } catch (final Throwable t) {
            input = null;
        }
        if (input != null) {
            Object loaded;
            try {
                final BufferedReader br = new BufferedReader(new InputStreamReader(input, Charsets.UTF_8));
                final String text;
                // Closing br also closes the InputStreamReader beneath it and, through it, the
                // asset stream. closeFinally is passed no pending exception.
                try { text = TextStreamsKt.readText(br); } finally { CloseableKt.closeFinally(br, (Throwable) null); }
                loaded = json.decodeFromString(ActivityMap.Companion.serializer(), text);
            } catch (final Throwable t) {
                loaded = ResultKt.createFailure(t);
            }
            try {
                CloseableKt.closeFinally(input, (Throwable) null);
            } catch (final Throwable t) {
                // A failure while closing replaces even a successfully decoded map with a failure,
                // so the empty map is used.
                loaded = ResultKt.createFailure(t);
            }
            result = loaded instanceof Result.Failure ? new ActivityMap() : loaded;
        } else {
            result = new ActivityMap();
        }
        activityMap = (ActivityMap) result;
    }

    /** Look up an activity map entry by sportId. */
    public final Activity findEntry(String sportId) {
        final Iterator iterator = ((Iterable) activityMap.activities).iterator();
        while (iterator.hasNext()) {
            final Activity entry = (Activity) iterator.next();
            if (StringsKt.equals(entry.sportId, sportId, true)) {
                return entry;
            }
        }
        return null;
    }

    /** Returns the resolved short description (override > map > formatted sportId). */
    public final String resolveShortDescription(final String sportId) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        final ActivityOverride ov = (ActivityOverride) overrideStore.overrides.overrides.get(sportId);
        if (ov != null) {
            final String s = ov.shortDescription;
            // An override wins only when it is non-null and not blank. Otherwise
            // lookup moves on to the map.
            if (s != null && !StringsKt.isBlank((String) s)) return s;
        }
        // A map entry is used only if displayName() returns non-null; otherwise the sportId
        // formatting below gives the result.
        final Activity found = findEntry(sportId);
        if (found != null) {
            final String displayName = found.displayName();
            if (displayName != null) return displayName;
        }
        String capitalized;
        // Only a lowercase first character is title-cased, using the default locale, and the rest
        // of the id is kept. Example: "cycling" gives "Cycling", "5k" stays "5k", and "" is
        // returned as is.
        if (sportId.length() > 0) {
            final StringBuilder sb = new StringBuilder();
            final char first = sportId.charAt(0);
            String firstStr;
            if (Character.isLowerCase(first)) {
                final Locale defaultLocale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault(...)");
                firstStr = CharsKt.titlecase(first, defaultLocale);
            } else {
                firstStr = String.valueOf(first);
            }
            capitalized = sb.append(firstStr).append(sportId.substring(1)).toString();
        } else {
            capitalized = sportId;
        }
        return capitalized;
    }

    /** Returns the resolved long description (override > map > null). */
    public final String resolveLongDescription(final String sportId) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        final ActivityOverride ov = (ActivityOverride) overrideStore.overrides.overrides.get(sportId);
        if (ov != null) {
            final String ld = ov.longDescription;
            if (ld != null && !StringsKt.isBlank((String) ld)) return ld;
        }
        // Returns null when there is neither a non-blank override nor a map entry, or when the
        // entry's longDescription is itself null.
        final Activity found = findEntry(sportId);
        return found == null ? null : found.longDescription;
    }

    /** Returns a pair of (shortDescription, longDescription); the long one falls back to the short one. */
    public final Pair resolveNames(final String sportId) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        final String shortDesc = resolveShortDescription(sportId);
        final String longDesc = resolveLongDescription(sportId);
        return new Pair((Object) shortDesc, (Object) (longDesc != null ? longDesc : shortDesc));
    }

    /**
     * Build the sorted list of ActivityItems from the activity map entries.
     * Non-blank overrides take precedence over the map's descriptions.
     */
    public final List buildActivityItems() {
        // Copies the override map once, so every item in this pass is built from the same
        // snapshot.
        final Map overrides = MapsKt.toMap(overrideStore.overrides.overrides);
        final Iterable activities = (Iterable) activityMap.activities;
        // Presizes the list to the activity count, or to 10 when the iterable is not a Collection.
        final Collection destination = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(activities, 10));
        final Iterator iterator = activities.iterator();
        while (iterator.hasNext()) {
            final Activity next = (Activity) iterator.next();
            final String sportId = next.sportId;
            // Only activities in the map produce items. An override whose key is absent from the
            // map, or differs from it only in case, yields no item here.
            final ActivityOverride activityOverride = (ActivityOverride) overrides.get((Object) sportId);
            String shortDescription;
            // Short text is a non-blank override, or else the entry's displayName(). A blank
            // override falls back just like a missing one.
            if (activityOverride != null) {
                String overrideShort = activityOverride.shortDescription;
                if (overrideShort != null) {
                    if (StringsKt.isBlank((CharSequence) overrideShort)) {
                        overrideShort = null;
                    }
                    shortDescription = overrideShort;
                    if (overrideShort == null) {
                        shortDescription = next.displayName();
                    }
                }
                else {
                    shortDescription = next.displayName();
                }
            }
            else {
                shortDescription = next.displayName();
            }
            String longDescription;
            // Long text follows the same rule, falling back to the entry's longDescription, which
            // may be null.
            if (activityOverride != null) {
                final String overrideLong = activityOverride.longDescription;
                if (overrideLong != null) {
                    String candidate = overrideLong;
                    if (StringsKt.isBlank((CharSequence) overrideLong)) {
                        candidate = null;
                    }
                    longDescription = candidate;
                    if (candidate == null) {
                        longDescription = next.longDescription;
                    }
                }
                else {
                    longDescription = next.longDescription;
                }
            }
            else {
                longDescription = next.longDescription;
            }
            // The defaults always come from the map entry, so each item carries both the text in
            // effect and the map's own text.
            final String displayName = next.displayName();
            final String defaultLong = next.longDescription;
            boolean overridden;
            // Example: an override with short "  " and long "Trail run" yields resolvedShort =
            // displayName(), resolvedLong = "Trail run" and overridden = true.
            if (activityOverride != null) {
                final String overrideShort = activityOverride.shortDescription;
                final String overrideLong = activityOverride.longDescription;
                overridden = (overrideShort != null && !StringsKt.isBlank((CharSequence) overrideShort))
                        || (overrideLong != null && !StringsKt.isBlank((CharSequence) overrideLong));
            } else {
                overridden = false;
            }
            destination.add((Object) new ActivityItem(sportId, shortDescription, longDescription, displayName, defaultLong, overridden));
        }
        // The result is sorted by ActivityItemComparator, not in asset order.
        return CollectionsKt.sortedWith(destination, new ActivityItemComparator());
    }
}
