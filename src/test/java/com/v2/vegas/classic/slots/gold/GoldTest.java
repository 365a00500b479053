/*
 * Checks three pieces of the gold package on their own under Robolectric, all reading and writing
 * Session. These are Winnings.getGold judging a line, Item paying according to the current bet,
 * and Credits.reduceCredits taking the bet.
 */
package com.v2.vegas.classic.slots.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.v2.vegas.classic.slots.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoldTest {

	private Activity mActivity;

	@Before
	public void setUp() {
		// An activity that is built but not created is enough, since these classes only need a
		// Context.
		mActivity = Robolectric.buildActivity(Activity.class).get();
	}

	@Test
	public void getGoldJudgesTheLine() {
		Winnings winnings = new Winnings(mActivity);
		// Indices into Constants.items: 0 jackpot, 1 seven, 2 dollar, 3 cherry, 5 bar
		assertEquals(GoldType.JACKPOT, winnings.getGold(0, 0, 0));
		// Two cherries among three symbols count as ANY_TWO_CHERRY, even with a bar between them.
		assertEquals(GoldType.ANY_TWO_CHERRY, winnings.getGold(3, 5, 3));
		assertEquals(GoldType.ANY_ONE_CHERRY, winnings.getGold(1, 3, 5));
		// Three different symbols without a cherry pay nothing, which getGold reports as null.
		assertNull(winnings.getGold(0, 1, 2));
	}

	@Test
	public void itemPaysForTheBet() {
		Item item = new Item(mActivity);
		Session.setCredits(100);
		Session.setBet(3);
		// From 100 credits with bet 3, the jackpot pays 2500, giving 2600 credits; Session
		// winnings records 2500.
		item.setJackpot();
		assertEquals(2600, Session.getCredits());
		assertEquals(2500, Session.getWinnings());

		// A bet of 4 lies outside the 1 to 3 the bet button produces, and the expected values show
		// that setSeven then leaves credits and winnings unchanged.
		Session.setBet(4);
		item.setSeven();
		assertEquals(2600, Session.getCredits());
		assertEquals(2500, Session.getWinnings());
	}

	@Test
	public void reduceCreditsTakesTheBet() {
		Credits credits = new Credits(mActivity);
		Session.setCredits(100);
		Session.setBet(2);
		// 100 minus the bet of 2 gives 98, returned as a string and also stored in Session.
		assertEquals("98", credits.reduceCredits());
		assertEquals(98, Session.getCredits());
	}

}
