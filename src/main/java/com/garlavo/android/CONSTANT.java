package com.garlavo.android;

/**
 * Key constants; Extras.key gives each its Intent extra name.
 */
public class CONSTANT {

    public static class K {

        public enum GAME_STATS {
            AGAINST_TEAM_NAME, IS_HOME_STR, IS_LIVE_STR, STATS_ID, AWAY_TEAM, HOME_TEAM
        }

        public enum NEWS_DETAIL {
            NEWS_URL
        }
    }
}
