/*
 * Holds one static array of three i instances, each built from an i.a result, shared by all code
 * in the package.
 */
package com.google.android.gms.common;

final class gd {

	static final i[] a = {
			new ge_2(i.a("")),
			new gf(i.a("")),
			new gg(i.a(""))};
}
