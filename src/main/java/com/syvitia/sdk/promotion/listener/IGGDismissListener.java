/*
 * Called on the main looper with the dismiss request's IGGError, which is none on success.
 */
package com.syvitia.sdk.promotion.listener;

import com.syvitia.sdk.error.IGGError;

public interface IGGDismissListener {
	void onDismissFinished(IGGError error);
}
