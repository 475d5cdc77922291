/*
 * Extends fj, passing its byte array up and overriding b with i.a.
 */
package com.google.android.gms.common;

final class dv extends fj {
    dv(byte[] str) {
        super(str);
    }

    @Override // com.google.android.gms.common.fj
    protected final byte[] b() {
        return i.a("");
    }
}
