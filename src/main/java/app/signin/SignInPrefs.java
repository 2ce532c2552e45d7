/*
 * Keeps one process-wide holder of a private SharedPreferences file, created on the first request
 * and returned on every later call.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import com.google.android.gms.common.internal.Preconditions;

public final class SignInPrefs {
    public static SignInPrefs instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    /**
     * MODE_PRIVATE: only this app can read the preferences file.
     */
    public SignInPrefs(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    // Lazily creates the shared instance under a global lock.
    public static SignInPrefs getInstance(Context context) {
        Preconditions.checkNotNull(context);
        ReentrantLock lock = instanceLock;
        lock.lock();
        try {
            if (instance == null) {
                // The application context keeps the long-lived instance from holding on to the
                // caller's own context. Later calls return the first instance whatever context
                // they pass.
                instance = new SignInPrefs(context.getApplicationContext());
            }
            return instance;
        } finally {
            // Unlocking in finally releases the lock even if creating the instance throws.
            lock.unlock();
        }
    }
}
