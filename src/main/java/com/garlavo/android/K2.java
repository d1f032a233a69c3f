package com.garlavo.android;

/**
 * More key constants, beside those of CONSTANT.K.
 */
public class K2 {

    public enum GAME_STATS {
        AWAY_TEAM, HOME_TEAM
    }
}
