package stubs;

// TEMPORARY SKELETON (replaced by issue 8)
final class PushHost {
	static void install() throws Exception {
	}
}
