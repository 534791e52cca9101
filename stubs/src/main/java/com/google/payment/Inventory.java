package com.google.payment;

import java.util.List;

/**
 * Stand-in for the billing helper's inventory: the purchases owned and not yet consumed.
 */
public class Inventory {
	private final List<Purchase> purchases;

	Inventory(List<Purchase> purchases) {
		this.purchases = purchases;
	}

	public List<Purchase> getAllPurchases() {
		return purchases;
	}
}
