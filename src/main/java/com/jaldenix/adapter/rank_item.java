/*
 * Plain holder for one ranking entry: nickname, score and rank.
 */
package com.jaldenix.adapter;

public class rank_item {
	public String nickname;
	public int score;
	public int rank;
}
