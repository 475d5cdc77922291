/*
 * Supplies its comparison bytes by encoding a string literal through i.a.
 */
package com.google.android.gms.common;

final class hx extends fj {
	hx(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected final byte[] b() {
		return i.a("");
	}
}
