/*
 * Pays a spin's win into the shared Session. Each method looks up a fixed prize for the current
 * bet of 1, 2 or 3, stores it as the session's winnings and adds it to the credit balance. Each
 * method matches one GoldType value, and the class keeps no state of its own beyond Session.
 */
package com.v2.vegas.classic.slots.gold;

import android.app.Activity;

import com.v2.vegas.classic.slots.utils.Session;

public class Item {

	public Item(Activity activity) {
		Session.init(activity);
	}
	
	/**
	 * Jackpot prizes do not scale evenly with the bet: they are 800, 1600, then 2500 rather than
	 * 2400. A bet other than 1 to 3 leaves credits unchanged and does not touch the stored
	 * winnings.
	 */
	public void setJackpot() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			credits += 800;
			Session.setWinnings(800);
			break;
		case 2:
			credits += 1600;
			Session.setWinnings(1600);
			break;
		case 3:
			credits += 2500;
			Session.setWinnings(2500);
			break;
		}
		// Credits are written back even when no case matched, which then just rewrites the same
		// balance.
		Session.setCredits(credits);
	}

	/**
	 * The prize is 80 times the bet; with 1000 credits and a bet of 2, credits become 1160 and
	 * winnings 160.
	 */
	public void setSeven() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			credits += 80;
			Session.setWinnings(80);
			break;
		case 2:
			credits += 160;
			Session.setWinnings(160);
			break;
		case 3:
			credits += 240;
			Session.setWinnings(240);
			break;
		}
		Session.setCredits(credits);
	}

	public void setDollar() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			credits += 40;
			Session.setWinnings(40);
			break;
		case 2:
			credits += 80;
			Session.setWinnings(80);
			break;
		case 3:
			credits += 120;
			Session.setWinnings(120);
			break;
		}
		Session.setCredits(credits);
	}

	public void setCherry() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			credits += 25;
			Session.setWinnings(25);
			break;
		case 2:
			credits += 50;
			Session.setWinnings(50);
			break;
		case 3:
			credits += 75;
			Session.setWinnings(75);
			break;
		}
		Session.setCredits(credits);
	}

	public void setBell() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			credits += 10;
			Session.setWinnings(10);
			break;
		case 2:
			credits += 20;
			Session.setWinnings(20);
			break;
		case 3:
			credits += 30;
			Session.setWinnings(30);
			break;
		}
		Session.setCredits(credits);
	}

	public void setBar() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			credits += 5;
			Session.setWinnings(5);
			break;
		case 2:
			credits += 10;
			Session.setWinnings(10);
			break;
		case 3:
			credits += 15;
			Session.setWinnings(15);
			break;
		}
		Session.setCredits(credits);
	}

	public void setAnyTwoCherry() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			credits += 5;
			Session.setWinnings(5);
			break;
		case 2:
			credits += 10;
			Session.setWinnings(10);
			break;
		case 3:
			credits += 15;
			Session.setWinnings(15);
			break;
		}
		Session.setCredits(credits);
	}

	/**
	 * This is the smallest prize, 2 per bet unit; setAnyTwoCherry and setBar both pay 5, 10 and
	 * 15.
	 */
	public void setAnyOneCherry() {
		int credits = Session.getCredits();
		int bet = Session.getBet();
		switch (bet) {
		case 1:
			credits += 2;
			Session.setWinnings(2);
			break;
		case 2:
			credits += 4;
			Session.setWinnings(4);
			break;
		case 3:
			credits += 6;
			Session.setWinnings(6);
			break;
		}
		Session.setCredits(credits);
	}
	
}
