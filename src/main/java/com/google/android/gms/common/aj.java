/*
 * Extends fj, passing the constructor's bytes up and overriding b to return the byte array from
 * i.a.
 */
package com.google.android.gms.common;

final class aj extends fj {
    aj(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
