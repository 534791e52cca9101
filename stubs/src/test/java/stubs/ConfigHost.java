package stubs;

// TEMPORARY SKELETON (replaced by issue 5)
final class ConfigHost {
	static void install() throws Exception {
	}
}
