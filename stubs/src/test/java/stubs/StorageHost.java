package stubs;

// TEMPORARY SKELETON (replaced by issue 6)
final class StorageHost {
	static void install() throws Exception {
	}
}
