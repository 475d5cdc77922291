/*
 * Extends fj, passing its byte array up and overriding b with i.a.
 */
package com.google.android.gms.common;

final class dk extends fj {
    dk(byte[] str) {
        super(str);
    }

    @Override // com.google.android.gms.common.fj
    protected final byte[] b() {
        return i.a("");
    }
}
