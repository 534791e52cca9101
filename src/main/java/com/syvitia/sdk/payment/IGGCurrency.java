package com.syvitia.sdk.payment;

/**
 * The price of a game item. The product list gives it in US dollars; setCurrency picks the
 * currency it is shown in.
 */
public class IGGCurrency {
	public enum Currency { USD }

	private double usdPrice;
	private Currency currency = Currency.USD;

	public IGGCurrency(double usdPrice) {
		this.usdPrice = usdPrice;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public double getUSDPrice() {
		return usdPrice;
	}
}
