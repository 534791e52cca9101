package com.syvitia.sdk.account;

// TEMPORARY SKELETON (replaced by issue 3)
public class IGGDeviceGuest extends IGGGuest {
}
