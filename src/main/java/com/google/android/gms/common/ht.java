/*
 * Passes its byte array up to the superclass and overrides b() with the result of i.a.
 */
package com.google.android.gms.common;

final class ht extends fj {
    ht(byte[] hashKey) {
        super(hashKey);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
