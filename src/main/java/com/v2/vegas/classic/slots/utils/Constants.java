/*
 * Drawable ids of the reel symbols; a reel stop is an index into items for the spin, getGold and
 * the tests.
 */
package com.v2.vegas.classic.slots.utils;

import com.v2.vegas.classic.slots.R;

public class Constants {

	/**
	 * The symbols on each reel: jackpot, seven, dollar, cherry, bell, bar.
	 */
	public static int[] items = { R.drawable.char_1, R.drawable.char_2, R.drawable.char_3,
			R.drawable.char_4, R.drawable.char_5, R.drawable.char_6 };

}
