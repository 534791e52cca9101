package stubs;

/**
 * The host areas of the server stand-in; each one registers its routes with Servers.route.
 */
final class Hosts {
	static void installAll() throws Exception {
		CgiHost.install();
		PayHost.install();
		ConfigHost.install();
		StorageHost.install();
		PromotionHost.install();
		PushHost.install();
		TranslateHost.install();
	}
}
