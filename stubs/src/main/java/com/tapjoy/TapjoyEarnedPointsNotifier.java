package com.tapjoy;

// TEMPORARY SKELETON (replaced by issue 7)
public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
