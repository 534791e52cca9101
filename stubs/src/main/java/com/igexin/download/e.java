package com.igexin.download;

// TEMPORARY SKELETON (replaced by issue 8)
public class e {
	public static int a(int id) { throw new UnsupportedOperationException(); }
}
