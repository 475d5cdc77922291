/*
 * Wraps a byte array in fj, overriding b to return what i.a produces.
 */
package com.google.android.gms.common;

final class ke extends fj {
    ke(final byte[] data) {super(data);}

    @Override
    protected final byte[] b() {return i.a("");}
}
