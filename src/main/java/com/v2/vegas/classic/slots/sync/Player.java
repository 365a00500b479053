/*
 * Plain holder filled from one object of the leaderboard JSON array.
 */
package com.v2.vegas.classic.slots.sync;

/**
 * One leaderboard entry. The name arrives URL-encoded; LeaderBoardAdapter decodes it and sets the
 * rank.
 */
public class Player {

	public String name;
	public long score;
	public int rank;

}
