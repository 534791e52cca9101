/*
 * Checks how IGGPaymentGateway maps each of its three submit forms to a success and accepted pair.
 * Each result is recorded as "success/accepted", in submission order.
 */
package com.syvitia.sdk.payment;

import static org.junit.Assert.assertEquals;

import com.google.payment.Purchase;
import com.syvitia.sdk.IGGSDKConstant.PaymentType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class IGGPaymentGatewayTest {
	private final List<String> results = new ArrayList<String>();

	private void add(boolean success, boolean accepted, Object receipt) {
		results.add(success + "/" + accepted);
	}

	/**
	 * Runs one submit and waits up to 500 × 20 ms = 10 s for its callback to add a result.
	 */
	private void submit(Runnable submit) throws Exception {
		int n = results.size();
		submit.run();
		for (int i = 0; i < 500 && results.size() == n; i++) {
			NativeGame.settle(20);
		}
	}

	@Test
	public void eachSubmitFormMapsTheGatewayCode() throws Exception {
		NativeGame.start();
		IGGPaymentGateway gateway = new IGGPaymentGateway();
		Purchase bought = new Purchase("11781", "");
		Purchase forged = new Purchase("11781", "") {
			@Override
			public String getSignature() {
				return "forged";
			}
		};
		for (Purchase p : new Purchase[] { bought, bought, forged }) {
			// For a store purchase, the first submit is accepted, a repeat succeeds without being
			// accepted, and a forged signature fails.
			submit(() -> gateway.submit(PaymentType.BAZAAR, p, "1052019902", "7", this::add));
		}
		for (int i = 0; i < 2; i++) {
			// In the receipt form, a repeat of the same receipt fails outright.
			submit(() -> gateway.submit("amz-1", "u1", "1052019902", "7", "11781", null, this::add));
		}
		for (String data : new String[] { "data", "data", "" }) {
			// In the data form, a repeat succeeds without being accepted, and empty data fails.
			submit(() -> gateway.submit("1052019902", "tx-" + data, data, "7", null, null, null, this::add));
		}
		assertEquals(Arrays.asList("true/true", "true/false", "false/false", "true/true", "false/false",
				"true/true", "true/false", "false/false"), results);
	}
}
