/*
 * Hands the constructor's byte array to the superclass; the b() override returns whatever i.a
 * yields.
 */
package com.google.android.gms.common;

final class hr extends fj {
    hr(byte[] hashKey) {
        super(hashKey);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
