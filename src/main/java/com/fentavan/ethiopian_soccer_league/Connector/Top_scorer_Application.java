/*
 * Holds one top-scorer row; Top_scorer_ApplicationAdapter shows its player, team and p1 count, and
 * pos is not read there.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

public class Top_scorer_Application {
    private String team;
    private String player;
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
