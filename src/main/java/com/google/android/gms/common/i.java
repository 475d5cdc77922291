/*
 * Base for fixed-length byte data: the constructor takes a 25-byte array and caches its array
 * hash, equals compares the byte arrays returned by a(), and a helper encodes strings as
 * ISO-8859-1.
 */
package com.google.android.gms.common;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class i {
	// Hash code taken once from the data passed to the constructor
	private int a;

	protected i(byte[] bytes) {
		boolean validLength;
		// Only a 25-byte array sets the flag passed with the error message below.
		if (bytes.length == 25) {
			validLength = true;
		} else {
			validLength = false;
		}
		com.google.android.gms.common.internal.bj.b(validLength, "cert hash data has incorrect length");
		this.a = Arrays.hashCode(bytes);
	}

	protected static byte[] a(String value) {
		try {
			return value.getBytes("ISO-8859-1");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support ISO-8859-1, so reaching this marks an impossible
			// state.
			throw new AssertionError(e);
		}
	}

	abstract byte[] a();

	@Override
	public boolean equals(Object other) {
		boolean equal = false;
		if (!(other == null || !(other instanceof i))) {
			i otherHash = (i) other;
			equal = Arrays.equals(a(), otherHash.a());
		}
		return equal;
	}

	@Override
	public int hashCode() {
		return this.a;
	}
}
