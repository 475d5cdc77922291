/*
 * Forwards the given byte array to the superclass constructor; b() returns the bytes produced by
 * i.a.
 */
package com.google.android.gms.common;

final class hu extends fj {
    hu(byte[] hashKey) {
        super(hashKey);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
