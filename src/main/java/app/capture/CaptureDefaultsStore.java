package app.capture;

import android.content.Context;
import android.content.SharedPreferences;

public final class CaptureDefaultsStore {
    public final gd.q_2 defaults;
    public final String defaultsKey;
    public final SharedPreferences prefs;

    public CaptureDefaultsStore(Context context) {
        w7.u_2.e0(context, "context");
        // Mode 0 is MODE_PRIVATE. Changing this file name or defaultsKey would stop previously
        // saved defaults from being read.
        SharedPreferences sharedPreferences = context.getSharedPreferences("capture_share_defaults", 0);
        w7.u_2.d0(sharedPreferences, "getSharedPreferences(...)");
        this.prefs = sharedPreferences;
        this.defaults = z7.k_2.b(n7.h_2.P);
        this.defaultsKey = "toggle_defaults";
    }
}
