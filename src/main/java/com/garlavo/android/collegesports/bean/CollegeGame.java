/*
 * Holds one scheduled game as plain text. DOMAutoFill sets each field from the child element of a
 * game item that has the same name, and callers read it back through the getters. Nothing is
 * parsed or checked here, so a field the item lacks stays null and flags keep the feed's own text.
 */
package com.garlavo.android.collegesports.bean;

/**
 * A game of the schedule. Flags such as isHome and isLive hold the feed's text.
 */
public class CollegeGame {

    private String sportName;

    private String awaySchool;

    private String homeSchool;

    private String opponent;

    /**
     * Kept as text like the other flags; in the tests "true" here makes the opponent read "vs."
     * and its absence "@".
     */
    private String isHome;

    private String opponentScore;

    private String homeScore;

    private String gameStartTime;

    private String isAllDayEvent;

    private String isTBA;

    private String isLive;

    private String result;

    private String hasStats;

    private String statsId;

    private String publishPoint;

    public String getSportName() {
        return sportName;
    }

    public String getAwaySchool() {
        return awaySchool;
    }

    public String getHomeSchool() {
        return homeSchool;
    }

    public String getOpponent() {
        return opponent;
    }

    public String getIsHome() {
        return isHome;
    }

    public String getOpponentScore() {
        return opponentScore;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getGameStartTime() {
        return gameStartTime;
    }

    public String getIsAllDayEvent() {
        return isAllDayEvent;
    }

    public String getIsTBA() {
        return isTBA;
    }

    public String getIsLive() {
        return isLive;
    }

    public String getResult() {
        return result;
    }

    public String getHasStats() {
        return hasStats;
    }

    public String getStatsId() {
        return statsId;
    }

    public String getPublishPoint() {
        return publishPoint;
    }
}
