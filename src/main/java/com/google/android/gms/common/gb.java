/*
 * Subclass of fj that passes its byte array to the fj constructor and overrides b to return i.a
 * applied to a constant string.
 */
package com.google.android.gms.common;

final class gb extends fj {
	gb(byte[] b) {
		super(b);
	}

	@Override
	protected final byte[] b() {
		return i.a("");
	}
}
