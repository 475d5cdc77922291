/*
 * Passes its byte array to fj's constructor and overrides b with i.a's result.
 */
package com.google.android.gms.common;

final class km extends fj {
    km(final byte[] data) {super(data);}

    @Override
    protected final byte[] b() {return i.a("");}
}
