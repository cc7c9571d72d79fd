/*
 * Holds one top-scorer row: a player name, a team name and the integer p1.
 * Top_scorer_FetchDataTask fills p1 from the "goal" key, and Top_scorer_ApplicationAdapter
 * displays it.
 */
package com.fentavan.ethiopian_soccer_league.Conect;

public class Top_scorer_Application {
	   private String player;
	  	private String team;
	    private int pos;
	    private int p1;
		
		public String getPlayer() {
			return player;
		}
		public void setPlayer(String player) {
			this.player = player;
		}
		
		public String getTeam() {
			return team;
		}
		public void setTeam(String team) {
			this.team = team;
		}
		public int getPos() {
			return pos;
		}
		public void setPos(int pos) {
			this.pos = pos;
		}
		public int getP1() {
			return p1;
		}
		public void setP1(int p1) {
			this.p1 = p1;
		}
		
}
