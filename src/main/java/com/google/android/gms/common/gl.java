/*
 * Subclass of fj that forwards its certificate hash to fj and overrides b() with a value from i.a.
 */
package com.google.android.gms.common;

final class gl extends fj {
    gl(byte[] certHash) {
        super(certHash);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
