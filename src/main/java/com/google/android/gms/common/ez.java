/*
 * Passes its bytes to fj's constructor and overrides b() to return i.a applied to a fixed string.
 */
package com.google.android.gms.common;

final class ez extends fj {
    ez(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
