package stubs;

// TEMPORARY SKELETON (replaced by issue 10)
final class TranslateHost {
	static void install() throws Exception {
	}
}
