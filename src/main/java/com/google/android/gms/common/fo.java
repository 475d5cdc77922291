/*
 * Passes its bytes to fj's constructor and overrides b() to return i.a applied to a fixed string.
 */
package com.google.android.gms.common;

final class fo extends fj {
    fo(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
