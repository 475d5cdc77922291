/*
 * Subclass of fj that passes its byte array to fj's constructor and answers b with i.a's result
 * for a fixed argument.
 */
package com.google.android.gms.common;

final class ir extends fj {
    ir(byte[] salt) {
        super(salt);
    }

    @Override
    protected final byte[] b() {
        return i.a("");
    }
}
