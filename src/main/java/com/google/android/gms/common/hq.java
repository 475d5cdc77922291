/*
 * Passes its byte array to fj unchanged and overrides b with the value returned by i.a.
 */
package com.google.android.gms.common;

final class hq extends fj {
    hq(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
