/*
 * Subclass of fj that passes its byte array to fj's constructor and overrides b.
 */
package com.google.android.gms.common;

final class ku extends fj {

    ku(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
