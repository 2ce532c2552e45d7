package app.capture;

import android.content.Context;
import java.io.File;
import n7.h_2;

/**
 * Persists user overrides for activity short/long descriptions
 * to a JSON file in app-internal storage.
 */
public final class ActivityOverrideStore {
    public final File file;
    public final gd.q_2 json;
    public UserActivityOverrides overrides;

    public ActivityOverrideStore(Context context) {
        super();
        this.json = z7.k_2.b(h_2.L);
        this.overrides = new UserActivityOverrides();
        // Overrides live in a "ramraid" subdirectory of internal files storage, created on first
        // use.
        final File dir = new File(context.getFilesDir(), "ramraid");
        if (!dir.exists()) dir.mkdirs();
        this.file = new File(dir, "user_activity_overrides.json");
        // A missing or unreadable file leaves an empty set of overrides
        Object result;
        if (!this.file.exists()) {
            this.overrides = new UserActivityOverrides();
        } else {
            try {
                final String text = z8.f_2.B(this.file);
                result = (Object) this.json.a(UserActivityOverrides.Companion.serializer(), text);
            } catch (final Throwable t) {
                result = (Object) d5.s_2.y(t);
            }
            // On a read or parse failure the overrides start empty, and the next save overwrites
            // the unreadable file.
            if (xb.k_2.a(result) != null) {
                this.overrides = new UserActivityOverrides();
            } else {
                this.overrides = (UserActivityOverrides) result;
            }
        }
    }

    /**
     * Rewrites the whole override set. Any failure is swallowed, so the caller cannot tell that
     * nothing was persisted.
     */
    public final void save() {
        try {
            final String encodeToString;
            final gd.b_2 json = this.json;
            final UserActivityOverrides obj = this.overrides;
            json.getClass();
            encodeToString = json.b(UserActivityOverrides.Companion.serializer(), obj);
            z8.f_2.L(this.file, encodeToString);
        } catch (final Throwable t) {
            d5.s_2.y(t);
        }
    }
}
