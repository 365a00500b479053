/*
 * Winning combinations that Winnings.getGold can report for three reels.
 */
package com.v2.vegas.classic.slots.gold;

public enum GoldType {
	JACKPOT, SEVEN, DOLLAR, CHERRY, BELL, BAR, ANY_TWO_CHERRY, ANY_ONE_CHERRY
}
