/*
 * Holds one league table row: a team name plus the integers p1, pg and pt. Table_FetchDataTask
 * fills them from the JSON keys of the same names, and Table_ApplicationAdapter shows them.
 */
package com.fentavan.ethiopian_soccer_league.Conect;

public class Table_Application {
    private String team;
    private int pos;
    private int p1;
    private int pg;
    private int pt;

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
	public int getPg() {
		return pg;
	}
	public void setPg(int pg) {
		this.pg = pg;
	}
	public int getPt() {
		return pt;
	}
	public void setPt(int pt) {
		this.pt = pt;
	}
	
}
