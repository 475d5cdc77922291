/*
 * Subclass of fj that passes its certificate hash up to fj and supplies b() through i.a.
 */
package com.google.android.gms.common;

final class gm extends fj {
    gm(byte[] certHash) {
        super(certHash);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
