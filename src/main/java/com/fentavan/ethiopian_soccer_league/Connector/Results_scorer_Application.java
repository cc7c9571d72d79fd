/*
 * Holds one finished match: date and weekday text, both team names, integer scores and a status
 * text per side. Results_scorer_FetchDataTask fills every field from one JSON element; because the
 * scores are ints, that task must parse them, and a score that is not a whole number rejects the
 * entire response instead of reaching this object. An unset score reads as 0.
 */
package com.fentavan.ethiopian_soccer_league.Connector;

public class Results_scorer_Application {
    private String date_month;
    private String day_week;
    private String team_1_name;
    private String team_2_name;
    private int team_1_result;
    private int team_2_result;
    private String team_1_status;
    private String team_2_status;

    public String getDate_month() {
        return date_month;
    }

    public void setDate_month(String date_month) {
        this.date_month = date_month;
    }

    public String getDay_week() {
        return day_week;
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

    public int getTeam_1_result() {
        return team_1_result;
    }

    public void setTeam_1_result(int team_1_result) {
        this.team_1_result = team_1_result;
    }

    public int getTeam_2_result() {
        return team_2_result;
    }

    public void setTeam_2_result(int team_2_result) {
        this.team_2_result = team_2_result;
    }

    public String getTeam_1_status() {
        return team_1_status;
    }

    public void setTeam_1_status(String team_1_status) {
        this.team_1_status = team_1_status;
    }

    public String getTeam_2_status() {
        return team_2_status;
    }

    public void setTeam_2_status(String team_2_status) {
        this.team_2_status = team_2_status;
    }
}
