/*
 * Passes the given bytes unchanged to the parent constructor and overrides b to return whatever
 * i.a yields for a constant string argument.
 */
package com.google.android.gms.common;

final class jc extends fj {
    jc(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
