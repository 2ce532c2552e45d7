/*
 * Immutable pair of a non-null session id and its startedAt value, compared and hashed by both
 * fields.
 */
package app.capture;

import kotlin.jvm.internal.Intrinsics;


/** Identifies a session and when it started. */
public final class SessionDescriptor {
    public final String sessionId;
    public final long startedAt;

    public SessionDescriptor(String sessionId, long startedAt) {
        super();
        // A null id throws here, and hashCode relies on this when it calls sessionId.hashCode().
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
        this.startedAt = startedAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SessionDescriptor)) return false;
        SessionDescriptor sd = (SessionDescriptor) other;
        return Intrinsics.areEqual(this.sessionId, sd.sessionId) && this.startedAt == sd.startedAt;
    }

    @Override
    public int hashCode() {
        // Computed as sessionId.hashCode() * 31 + Long.hashCode(startedAt). Long.hashCode folds
        // the high and low 32 bits together.
        return this.sessionId.hashCode() * 31 + Long.hashCode(this.startedAt);
    }

    @Override
    public String toString() {
        return "SessionDescriptor(sessionId=" + this.sessionId + ", startedAt=" + this.startedAt + ")";
    }
}
