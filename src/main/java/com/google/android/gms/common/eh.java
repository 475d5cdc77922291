/*
 * Wraps a byte array by passing it unchanged to the fj constructor, and supplies its own b()
 * result from i.a.
 */
package com.google.android.gms.common;

final class eh extends fj {
    eh(byte[] raw) {
        super(raw);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
