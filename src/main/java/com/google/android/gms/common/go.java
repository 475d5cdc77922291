/*
 * Subclass of fj that hands its certificate hash to fj and overrides b() with a call to i.a.
 */
package com.google.android.gms.common;

final class go extends fj {
    go(byte[] certHash) {
        super(certHash);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
