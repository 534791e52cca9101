/*
 * Keeps just seven event names; Facebook's real class defines many more.
 */
package com.facebook.appevents;

/**
 * Stand-in for Facebook's app event names (the standard events the game logs).
 */
public class AppEventsConstants {
	public static final String EVENT_NAME_ACHIEVED_LEVEL = "fb_mobile_level_achieved";
	public static final String EVENT_NAME_ACTIVATED_APP = "fb_mobile_activate_app";
	public static final String EVENT_NAME_COMPLETED_TUTORIAL = "fb_mobile_tutorial_completion";
	public static final String EVENT_NAME_PURCHASED = "fb_mobile_purchase";
	public static final String EVENT_NAME_SPENT_CREDITS = "fb_mobile_spent_credits";
	public static final String EVENT_NAME_UNLOCKED_ACHIEVEMENT = "fb_mobile_achievement_unlocked";
	public static final String EVENT_NAME_COMPLETED_REGISTRATION = "fb_mobile_complete_registration";
}
