/*
 * Robolectric tests of how the game config is fetched. Each test starts NativeGame, calls
 * InvokerHelper.getGameConfig() and checks the call string sent back to NativeGame. The expected
 * config body is the server_config file read in setUp. Before a load, the tests put host names
 * into ConfigHost.bare or ConfigHost.down, and tearDown empties both lists so these marks do not
 * carry into the next test or step. The second test walks the order in which hosts are asked,
 * including after a switch to IDC TW. The third expects a config fetched once to be served again
 * when no host answers.
 */
package com.syvitia.sdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvitia.android.clashandsmash_pub.invoke.InvokerHelper;
import com.syvitia.sdk.IGGSDK;
import com.syvitia.sdk.IGGSDKConstant;
import com.syvitia.sdk.error.IGGError;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ConfigHost;
import stubs.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class IGGAppConfigServiceTest {
	private static final String STATIC = "config.studio-one.example", DYNAMIC = "dynamic-config.studio-one.example";
	private String text;

	@Before
	public void setUp() throws Exception {
		NativeGame.start();
		text = new String(Files.readAllBytes(Paths.get("stubs/data/appconf/1052019902/server_config")), "UTF-8");
	}

	@After
	public void tearDown() {
		ConfigHost.down.clear();
		ConfigHost.bare.clear();
	}

	/**
	 * Clears the recorded calls first, so that the list checked in gameConfigFromStaticHost holds
	 * only this load's calls. It returns what NativeGame.await gives for the SendServerConfig(
	 * prefix, which the tests compare with whole call strings.
	 */
	private static String load() throws Exception {
		NativeGame.calls.clear();
		InvokerHelper.getGameConfig();
		return NativeGame.await("SendServerConfig(");
	}

	@Test
	public void gameConfigFromStaticHost() throws Exception {
		load();
		assertEquals(Arrays.asList("SendPromotion(http://service.studio-one.example/event/arena)",
				"SendServerConfig(" + text + ")"), NativeGame.calls);
	}

	@Test
	public void fallsBackToDynamicThenDefaultHost() throws Exception {
		// an answer without X-IGG-Node is no config; under SND the default host is not asked
		ConfigHost.bare.add(STATIC);
		ConfigHost.down.add(DYNAMIC);
		// The static host is bare and the dynamic host is down, so the game is sent an empty
		// config.
		assertEquals("SendServerConfig()", load());
		ConfigHost.down.clear();
		ConfigHost.bare.add(DYNAMIC);
		IGGError[] error = new IGGError[1];
		// Loads through the service itself because only its callback carries the IGGError. The
		// loop below settles NativeGame up to 100 times until the callback sets the error.
		new IGGAppConfigService().load("server_config", IGGSDKConstant.IGGAppConfigContentFormat.DEFAULT, (e, config) -> error[0] = e);
		for (int i = 0; i < 100 && error[0] == null; i++) {
			NativeGame.settle(50);
		}
		assertTrue(error[0].isOccurred());
		tearDown();
		ConfigHost.down.add(STATIC);
		assertEquals("SendServerConfig(" + text + ")", load());
		// The preferences are emptied and the IDC is set to TW, with the TW config host down and
		// the dynamic host bare. The last load must then reach the full text past both of them.
		RuntimeEnvironment.getApplication().getSharedPreferences("app_config_file", 0).edit().clear().commit();
		IGGSDK.sharedInstance().setIDC(IGGSDKConstant.IGGIDC.TW);
		tearDown();
		ConfigHost.down.add("config-tw.studio-one.example");
		ConfigHost.bare.add(DYNAMIC);
		assertEquals("SendServerConfig(" + text + ")", load());
	}

	@Test
	public void localCacheWhenNoHostAnswers() throws Exception {
		ConfigHost.down.addAll(Arrays.asList(STATIC, DYNAMIC));
		// Both hosts are down and nothing has been loaded yet, so the game gets an empty config.
		assertEquals("SendServerConfig()", load());
		ConfigHost.down.clear();
		// A normal load whose result is not checked, so the next load has a fetched config to fall
		// back on.
		load();
		ConfigHost.down.addAll(Arrays.asList(STATIC, DYNAMIC));
		assertEquals("SendServerConfig(" + text + ")", load());
	}
}
