package com.fentavan.ethiopian_soccer_league.Conect;

/**
 * Holds one fixture row filled by Fix_FetchDataTask (Conect and Connector). The two "result"
 * fields stay strings: for a match to come the server sends its kick-off time in team_1_score and
 * its stadium in team_2_score, and the cards show them where the time and stadium go.
 */
public class Fix_Application {
    private String date_month;
    private String day_week;
    private String team_1_name;
    private String team_2_name;
    private String team_1_result;
    private String team_2_result;
    private String team_1_status;
    private String team_2_status;

    public String getDate_month() {
        return date_month;
    }

    public void setDate_month(String date_month) {
        this.date_month = date_month;
    }

    public void setDay_week(String day_week) {
        this.day_week = day_week;
    }

    public String getTeam_1_name() {
        return team_1_name;
    }

    public void setTeam_1_name(String team_1_name) {
        this.team_1_name = team_1_name;
    }

    public String getTeam_2_name() {
        return team_2_name;
    }

    public void setTeam_2_name(String team_2_name) {
        this.team_2_name = team_2_name;
    }

    public String getTeam_1_result() {
        return team_1_result;
    }

    public void setTeam_1_result(String team_1_result) {
        this.team_1_result = team_1_result;
    }

    public String getTeam_2_result() {
        return team_2_result;
    }

    public void setTeam_2_result(String team_2_result) {
        this.team_2_result = team_2_result;
    }

    public void setTeam_1_status(String team_1_status) {
        this.team_1_status = team_1_status;
    }

    public void setTeam_2_status(String team_2_status) {
        this.team_2_status = team_2_status;
    }
}
