/*
 * Holds the purchase owner's server, IGG and character ids and writes them out as one JSON string.
 */
package com.syvitia.sdk.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Who a purchase is for; serialized into the purchase's developer payload.
 */
public class IGGPaymentPayload {
	private String serverId;
	private String iggId;
	private String characterId;

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setIggId(String iggId) {
		this.iggId = iggId;
	}

	public void setCharacterId(String characterId) {
		this.characterId = characterId;
	}

	/**
	 * org.json drops a key whose value is null, so unset ids are left out: with only serverId "7"
	 * set the result is {"server_id":"7"}.
	 */
	public String serialize() throws JSONException {
		return new JSONObject().put("server_id", serverId).put("igg_id", iggId).put("character_id", characterId).toString();
	}
}
