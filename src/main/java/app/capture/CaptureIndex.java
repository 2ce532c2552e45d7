/*
 * Holds a list of capture entries together with a last-updated time in milliseconds, in a form
 * kotlinx.serialization can read and write. The mask-taking constructor checks which elements were
 * decoded: it requires captures and fills in the current time when lastUpdated was absent, while
 * the other two constructors build instances directly. Equality and hashing cover both fields, so
 * two indexes with identical lists but different times are not equal.
 */
package app.capture;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class CaptureIndex {
    public static final CaptureIndexCompanion Companion = new CaptureIndexCompanion();
    /**
     * One slot per serialized element in field order: the captures list gets a list serializer
     * over the entry serializer, and the long slot stays null.
     */
    public static final KSerializer[] cachedSerializers = new KSerializer[] {
            new ArrayListSerializer(CaptureIndexEntrySerializer.INSTANCE),
            null
    };

    public final List captures;
    public final long lastUpdated;

    /**
     * Bit 1 of i marks captures as decoded and bit 2 marks lastUpdated; for example i = 1 keeps
     * the list and stamps the current time, i = 3 keeps both values, and i = 2 throws.
     */
    public CaptureIndex(int i, List captures, long lastUpdated) {
        // the captures field is required; throws when it was not decoded
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, CaptureIndexSerializer.descriptor);
            throw null;
        }

        this.captures = captures;
        if ((i & 2) == 0) {
            this.lastUpdated = System.currentTimeMillis();
        } else {
            this.lastUpdated = lastUpdated;
        }
    }

    public CaptureIndex(long lastUpdated, List captures) {
        this.captures = captures;
        this.lastUpdated = lastUpdated;
    }

    public CaptureIndex(List captures) {
        final long lastUpdated = System.currentTimeMillis();

        this.captures = captures;
        this.lastUpdated = lastUpdated;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CaptureIndex)) {
            return false;
        }

        List a = ((CaptureIndex) other).captures;
        if (!Intrinsics.areEqual(captures, a)) {
            return false;
        }
        if (lastUpdated != ((CaptureIndex) other).lastUpdated) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = captures.hashCode() * 31;
        return Long.hashCode(lastUpdated) + i;
    }

    @Override
    public String toString() {
        return "CaptureIndex(captures=" + captures + ", lastUpdated=" + lastUpdated + ")";
    }
}
