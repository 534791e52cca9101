package com.tapjoy;

// TEMPORARY SKELETON (replaced by issue 7)
public interface TapjoyViewNotifier {
	void viewWillOpen(int viewType);
	void viewDidOpen(int viewType);
	void viewWillClose(int viewType);
	void viewDidClose(int viewType);
}
