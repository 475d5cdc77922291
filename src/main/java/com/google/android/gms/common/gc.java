/*
 * Subclass of fj that forwards its byte array to fj and overrides b to return i.a of a constant
 * string.
 */
package com.google.android.gms.common;

final class gc extends fj {
	gc(byte[] b) {
		super(b);
	}

	@Override
	protected final byte[] b() {
		return i.a("");
	}
}
