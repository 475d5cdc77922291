/*
 * Immutable wrapper around one Intent; only code in this package can construct it.
 */
package ge.myvideo.tv.easygcm;

import android.content.Intent;

public final class GcmIntent {
    private final Intent intent;

    GcmIntent(Intent intent) {
        this.intent = intent;
    }
}
