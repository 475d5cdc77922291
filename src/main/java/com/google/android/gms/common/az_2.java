/*
 * Holds one static array of two i entries, a ba and a bb.
 */
package com.google.android.gms.common;

final class az_2 {
    static final i[] a = new i[]{new ba(i.a("")), new bb(i.a(""))};
}
