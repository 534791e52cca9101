package com.google.payment;

// TEMPORARY SKELETON (replaced by issue 4)
public class Inventory {
	public java.util.List<Purchase> getAllPurchases() { throw new UnsupportedOperationException(); }
}
