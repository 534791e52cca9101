package stubs;

// TEMPORARY SKELETON (replaced by issue 4)
final class PayHost {
	static void install() throws Exception {
	}
}
