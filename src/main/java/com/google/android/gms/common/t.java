/*
 * Passes a byte array up to fj and supplies b() from i.a; the class is final.
 */
package com.google.android.gms.common;

final class t extends fj {
    t(byte[] key) { super(key); }
    @Override
    protected final byte[] b() { return i.a(""); }
}
