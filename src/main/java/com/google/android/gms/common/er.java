/*
 * Specializes fj by passing its byte array to the fj constructor and answering b() with the result
 * of i.a.
 */
package com.google.android.gms.common;

final class er extends fj {

    er(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
