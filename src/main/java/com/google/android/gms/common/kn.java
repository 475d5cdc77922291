/*
 * Extends fj with the given byte array; b returns the bytes from i.a.
 */
package com.google.android.gms.common;

final class kn extends fj {
    kn(final byte[] data) {super(data);}

    @Override
    protected final byte[] b() {return i.a("");}
}
