/*
 * Takes the current bet off the session's credit balance and returns the new balance as text for
 * display.
 */
package com.v2.vegas.classic.slots.gold;

import android.app.Activity;

import com.v2.vegas.classic.slots.utils.Session;

public class Credits {

	public Credits(Activity activity) {
		Session.init(activity);
	}
	
	public String reduceCredits() {
		int bet = Session.getBet();
		int credits = Session.getCredits();
		Session.setCredits(credits - bet);
		return Session.getCredits() + "";
	}
	
}
