/*
 * Hands its byte array to the fj constructor; b returns what i.a gives for an empty string.
 */
package com.google.android.gms.common;

final class il extends fj {
    il(final byte[] data) {
        super(data);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
