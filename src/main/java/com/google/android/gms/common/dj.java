/*
 * Passes its byte array to the superclass unchanged, and overrides b() to return i.a applied to a
 * fixed string literal.
 */
package com.google.android.gms.common;

final class dj extends fj {
    dj(byte[] bArr) {
        super(bArr);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
