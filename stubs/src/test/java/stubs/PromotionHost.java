package stubs;

// TEMPORARY SKELETON (replaced by issue 7)
final class PromotionHost {
	static void install() throws Exception {
	}
}
