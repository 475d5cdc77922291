/*
 * Keeps one static array of two i entries, an fq and an fr_2, each built from i.a output.
 */
package com.google.android.gms.common;

final class fp {
    static final i[] a = new i[]{new fq(i.a("")), new fr_2(i.a(""))};
}
