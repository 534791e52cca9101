package com.tapjoy;
// Stand-in for the Tapjoy SDK (com.tapjoy), only what TapjoyOfferHelper uses; see TapjoyConnect.

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
