package com.google.payment;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for a billing purchase: its receipt (the original JSON) and the store's signature of
 * it. The store remembers each signature it gave, so that a gateway can check a receipt.
 */
public class Purchase {
	private static final Map<String, String> signatures = new HashMap<String, String>();
	private final String sku;
	private final String originalJson;
	private final String signature;

	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		synchronized (signatures) {
			originalJson = "{\"orderId\":\"GPA." + (signatures.size() + 1) + "\",\"productId\":" + JSONObject.quote(sku)
					+ ",\"purchaseTime\":" + System.currentTimeMillis() + ",\"developerPayload\":" + JSONObject.quote(developerPayload) + "}";
			signature = UUID.randomUUID().toString();
			signatures.put(originalJson, signature);
		}
	}

	/** Whether the store signed this receipt with this signature. */
	public static boolean isSigned(String originalJson, String signature) {
		synchronized (signatures) {
			return signature != null && signature.equals(signatures.get(originalJson));
		}
	}

	public String getSku() {
		return sku;
	}

	public String getSignature() {
		return signature;
	}

	public String getOriginalJson() {
		return originalJson;
	}
}
