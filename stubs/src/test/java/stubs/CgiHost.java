package stubs;

// TEMPORARY SKELETON (replaced by issue 3)
final class CgiHost {
	static void install() throws Exception {
	}
}
