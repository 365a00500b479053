/*
 * Wraps one private SharedPreferences file, "session", in static getters and setters for credits,
 * bet, winnings and name. init must run before any other call, since mPrefs is null until then.
 * Until they are written, credits read 100, bet 1 and winnings 0.
 */
package com.v2.vegas.classic.slots.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's state, kept in the app's SharedPreferences so that it outlasts the app.
 */
public class Session {

	private static SharedPreferences mPrefs;

	public static void init(Context context) {
		mPrefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
	}

	public static int getCredits() {
		return mPrefs.getInt("credits", 100);
	}

	public static void setCredits(int credits) {
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a getter called right after sees the new value.
		mPrefs.edit().putInt("credits", credits).apply();
	}

	public static int getBet() {
		return mPrefs.getInt("bet", 1);
	}

	public static void setBet(int bet) {
		mPrefs.edit().putInt("bet", bet).apply();
	}

	public static int getWinnings() {
		return mPrefs.getInt("winnings", 0);
	}

	public static void setWinnings(int winnings) {
		mPrefs.edit().putInt("winnings", winnings).apply();
	}

	public static String getName() {
		return mPrefs.getString("name", "");
	}

	public static void setName(String name) {
		mPrefs.edit().putString("name", name).apply();
	}

}
