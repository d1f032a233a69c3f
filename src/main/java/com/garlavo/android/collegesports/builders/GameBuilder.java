/*
 * Fills one game row view from a CollegeGame. The caller sets the game, view and optional extras,
 * turns on sections with display(), then calls refresh(). innerRefresh then runs each enabled
 * section in turn: team info, score, time and calendar, sport image, live and win/loss indicators,
 * stats and audio buttons, and the tap-to-open-content handler. Each section looks up its child
 * views by id and skips any the layout lacks. Per-game state is cleared after every refresh, while
 * display flags, formats and target pages stay, so one builder can be reused across rows if each
 * row's per-game values are set again first.
 */
package com.garlavo.android.collegesports.builders;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavo.android.CONSTANT;
import com.garlavo.android.R;
import com.garlavo.android.collegesports.bean.CollegeGame;
import com.garlavo.android.common.extra.Extras;
import com.garlavo.android.common.util.DateUtil;
import com.garlavo.android.common.util.ParseUtil;
import com.garlavo.android.common.util.StringUtil;
import com.garlavo.android.framework.activity.BaseActivity;

import java.util.Date;

public class GameBuilder {

    /**
     * for {@link #mSportImage}
     */
    private static final int SPORT_IMAGE_NONE = -1;

    /**
     * Bit flags combined through display(); each enables one section of innerRefresh and they can
     * be mixed, e.g. DIS_SCORE | DIS_TIME gives 0x0006, which renders the score and the time but
     * not the calendar.
     */
    public static final int DIS_INFORMATION = 0x0001;

    public static final int DIS_SCORE = 0x0002;

    public static final int DIS_TIME = 0x0004;

    public static final int DIS_CALENDAR = 0x0008;

    public static final int DIS_SPORT_IMG = 0x0010;

    public static final int DIS_LIVE_INDICATOR = 0x0020;

    public static final int DIS_WIN_LOSS = 0x0040;

    /**
     * Pattern passed to DateUtil.format for games that are neither all-day nor TBA, unless
     * setTimeFormat replaces it.
     */
    private static final String DEFAULT_TIME_FORMAT = "hh:mm aa";

    private int mSportImage;

    /**
     * OR-ed set of DIS_* flags; it starts at 0 and only grows, since display() never clears a bit
     * and refresh() does not reset it.
     */
    private int mDisplay;

    private String mTimeFormat;

    /**
     * When blank or never set, a TBA game shows only the TBA text; otherwise the start date in
     * this format comes first, followed by a comma.
     */
    private String mTbaDateFormat;

    /**
     * Page name handed to BaseActivity.startActivity when the row is tapped; the tap handler is
     * installed only when this and mContentUrl are both present.
     */
    private String mContentPage;

    /**
     * Target page for the stats button; while null the stats button is never shown.
     */
    private String mStatsPage;

    private CollegeGame mGame;

    private View mView;

    private BaseActivity mBaseActivity;

    private String mContentUrl;

    private OnClickListener mAudioListener;

    /**
     * Created lazily for the first game that has a score and then kept across refreshes.
     */
    private ScoreBuilder mScoreBuilder;

    /**
     * Display starts empty, so a refresh renders none of the optional sections until display()
     * adds flags.
     */
    public GameBuilder(final BaseActivity activity, final int layout) {
        mBaseActivity = activity;
        mDisplay = 0;
        mTimeFormat = DEFAULT_TIME_FORMAT;
        mSportImage = SPORT_IMAGE_NONE;
    }

    /**
     * Adds flags with OR, so repeated calls accumulate and passing the same key twice changes
     * nothing.
     */
    public void display(final int key) {
        mDisplay |= key;
    }

    public void setTimeFormat(final String format) {
        mTimeFormat = format;
    }

    public void setTbaDateFormat(final String format) {
        mTbaDateFormat = format;
    }

    public void setContentPage(final String page) {
        mContentPage = page;
    }

    public void setStatsPage(final String page) {
        mStatsPage = page;
    }

    public void setView(final View view) {
        mView = view;
    }

    public void setGame(final CollegeGame game) {
        mGame = game;
    }

    public void setSportImage(final int img) {
        mSportImage = img;
    }

    public void setAudioListener(final OnClickListener listener) {
        mAudioListener = listener;
    }

    public void setContentUrl(final String url) {
        mContentUrl = url;
    }

    /**
     * setView and setGame must be called before each refresh, because every enabled section
     * dereferences both. Afterwards the per-game fields are reset, so the next row must supply its
     * own game, view, URL, listener and image.
     */
    public void refresh() {
        innerRefresh(mView);
        /** Ensure the memory leaking will not occur. */
        mGame = null;
        mView = null;
        mContentUrl = null;
        mAudioListener = null;
        // Reset to the sentinel so that a following row without setSportImage shows no image
        // instead of this row's image.
        mSportImage = SPORT_IMAGE_NONE;
    }

    /**
     * Returns the view it was given. Each section checks its own DIS_* bit and silently skips
     * child views whose ids are missing from the layout.
     */
    private View innerRefresh(final View view) {
        if ((mDisplay & DIS_INFORMATION) != 0) {
            final TextView sportInfo = (TextView) view.findViewById(R.id.GameSportInfo);
            final TextView gameInfo1 = (TextView) view.findViewById(R.id.GameInfo1);
            final TextView gameInfo2 = (TextView) view.findViewById(R.id.GameInfo2);
            // Boolean.parseBoolean accepts only a case-insensitive "true", so a missing or other
            // config value selects the non-conference layout: sport plus opponent instead of sport
            // plus away and home schools.
            final boolean isConf = Boolean.parseBoolean(mBaseActivity.getConfigManager().getValue("isConf"));
            if (isConf) {
                if (sportInfo != null) {
                    sportInfo.setText(mGame.getSportName());
                }
                if (gameInfo1 != null) {
                    gameInfo1.setText(Html.fromHtml(mGame.getAwaySchool()));
                }
                if (gameInfo2 != null) {
                    gameInfo2.setText(Html.fromHtml(mGame.getHomeSchool()));
                }
            } else {
                if (gameInfo1 != null) {
                    gameInfo1.setText(mGame.getSportName());
                }
                if (gameInfo2 != null && mGame.getOpponent() != null) {
                    // getIsHome() must be exactly "true" for "vs. "; anything else, null included,
                    // gives "@ ". Concatenating the Spanned keeps only its text, so entities are
                    // decoded but styling is lost.
                    gameInfo2.setText(("true".equals(mGame.getIsHome()) ? "vs. " : "@ ")
                            + Html.fromHtml(mGame.getOpponent()));
                }
            }
        }
        if ((mDisplay & DIS_SCORE) != 0) {
            /** Resolve the game score layout. */
            final LinearLayout gameScore1 = (LinearLayout) view.findViewById(R.id.gameScore1);
            final LinearLayout gameScore2 = (LinearLayout) view.findViewById(R.id.gameScore2);
            if (gameScore1 != null && gameScore2 != null) {

                /** Resolve the game score. */
                final String opponentScore = mGame.getOpponentScore();
                final String homeScore = mGame.getHomeScore();
                /** Only start the game score builder while a non-blank score is found. */
                if (!StringUtil.isBlankSpace(homeScore) || !StringUtil.isBlankSpace(opponentScore)) {
                    if (mScoreBuilder == null) {
                        mScoreBuilder = new ScoreBuilder(mBaseActivity);
                    }
                    final boolean isConf = Boolean.parseBoolean(mBaseActivity.getConfigManager().getValue("isConf"));
                    // Conference mode puts the opponent score in the first slot and the home score
                    // in the second; the other mode reverses this order.
                    if (isConf) {
                        mScoreBuilder.showScore(opponentScore, gameScore1);
                        mScoreBuilder.showScore(homeScore, gameScore2);
                    } else {
                        mScoreBuilder.showScore(homeScore, gameScore1);
                        mScoreBuilder.showScore(opponentScore, gameScore2);
                    }
                }
            }
        }
        if ((mDisplay & (DIS_TIME | DIS_CALENDAR)) != 0) {
            // Parsed once and shared by the time and calendar sections; it is null when the game
            // carries no start time.
            final Date startTime = parseScheduleDate(mGame.getGameStartTime());
            if ((mDisplay & DIS_TIME) != 0) {
                final TextView time = (TextView) view.findViewById(R.id.GameTime);
                if (time != null) {
                    // All-day takes priority over TBA, so a game flagged as both shows only the
                    // all-day text.
                    if (ParseUtil.parseBoolean(mGame.getIsAllDayEvent())) {
                        time.setText(mBaseActivity.getString(R.string.SCORE_ALL_DAY_EVENT));
                    } else if (ParseUtil.parseBoolean(mGame.getIsTBA())) {
                        // With a TBA format set, the text becomes the formatted date, then ", ",
                        // then the TBA string. Without one, setText(null) first clears any earlier
                        // text so the append starts from empty.
                        if (StringUtil.isBlankSpace(mTbaDateFormat)) {
                            time.setText(null);
                        } else {
                            time.setText(DateUtil.format(startTime, mTbaDateFormat, true));
                            time.append(", ");
                        }
                        time.append(mBaseActivity.getString(R.string.SCORE_TBA));
                    } else {
                        time.setText(DateUtil.format(startTime, mTimeFormat, true));
                    }
                }
            }
            if ((mDisplay & DIS_CALENDAR) != 0) {
                final TextView month = (TextView) view.findViewById(R.id.CalendarMonth);
                final TextView date = (TextView) view.findViewById(R.id.CalendarDate);
                if (month != null) {
                    month.setText(DateUtil.getMonthInAbbr(startTime, true));
                }
                if (date != null) {
                    date.setText(DateUtil.getDay(startTime, true));
                }
            } else {
                // Reached when only DIS_TIME is set. The calendar block is hidden, and nothing
                // here makes it visible again for a later row.
                final View calendar = view.findViewById(R.id.Calendar);
                if (calendar != null) {
                    calendar.setVisibility(View.GONE);
                }
            }
        }
        if ((mDisplay & DIS_SPORT_IMG) != 0) {
            final ImageView sport = (ImageView) view.findViewById(R.id.GameSport);
            if (sport != null) {
                sport.setVisibility(View.VISIBLE);
                // Clearing the drawable keeps a reused ImageView from showing a previous row's
                // sport.
                if (mSportImage != SPORT_IMAGE_NONE) {
                    sport.setImageResource(mSportImage);
                } else {
                    sport.setImageDrawable(null);
                }
            }
        }
        // Starts from the DIS_WIN_LOSS flag, but the live section below can still turn it off.
        boolean showWinLoss = false;
        if ((mDisplay & DIS_WIN_LOSS) != 0) {
            showWinLoss = true;
        }
        if ((mDisplay & DIS_LIVE_INDICATOR) != 0) {
            final View header = view.findViewById(R.id.GameHeader);
            final View liveIndicator = view.findViewById(R.id.GameLiveIndicator);
            if (ParseUtil.parseBoolean(mGame.getIsLive())) {
                if (header != null) {
                    header.setBackgroundResource(R.drawable.schedule_head_live_bg);
                }
                /**
                 * If a live indicator is shown for a live game, the win/loss indicator is not shown.
                 */
                if (liveIndicator != null) {
                    // Cleared only when the indicator view exists, so a layout without
                    // GameLiveIndicator still shows win/loss for a live game.
                    showWinLoss = false;
                    liveIndicator.setVisibility(View.VISIBLE);
                }
            }
        }
        if (showWinLoss) {
            final ImageView winIndicator = (ImageView) view.findViewById(R.id.GameWinIndicator);
            if (winIndicator != null) {
                final String win = mGame.getResult();
                // -1 marks no image. Any result other than W or L (compared case-insensitively),
                // null included, leaves the indicator untouched.
                int imgId = -1;
                if ("W".equalsIgnoreCase(win)) {
                    imgId = R.drawable.schedule_win;
                } else if ("L".equalsIgnoreCase(win)) {
                    imgId = R.drawable.schedule_loss;
                }
                if (imgId >= 0) {
                    winIndicator.setVisibility(View.VISIBLE);
                    winIndicator.setImageResource(imgId);
                }
            }
        }
        // The stats button needs all three: a target page, hasStats parsed as true, and a
        // non-blank stats id. For example, hasStats "true" with statsId " " does not qualify.
        boolean isShowStats;
        /**
         * If it has stats page, hasStats is true and statsId is not null or blank space.
         */
        if (mStatsPage == null || !ParseUtil.parseBoolean(mGame.getHasStats()) || StringUtil.isBlankSpace(mGame.getStatsId())) {
            isShowStats = false;
        } else {
            isShowStats = true;
        }
        // The audio button needs a listener, a live game and a non-blank publish point.
        boolean isShowAudio;
        /**
         * If it has an audio listener, isLive is true and have publishPoint
         */
        if (mAudioListener == null || !ParseUtil.parseBoolean(mGame.getIsLive()) || StringUtil.isBlankSpace(mGame.getPublishPoint())) {
            isShowAudio = false;
        } else {
            isShowAudio = true;
        }
        // The button bar appears if either button qualifies. The other button becomes INVISIBLE so
        // it keeps its space. If neither qualifies, none of these views is changed.
        if (isShowStats || isShowAudio) {
            final LinearLayout buttonLayout = (LinearLayout) view.findViewById(R.id.buttonContent);
            final Button stats = (Button) view.findViewById(R.id.GameStatsBtn);
            final Button audio = (Button) view.findViewById(R.id.GameAudioBtn);
            if (buttonLayout != null) {
                buttonLayout.setVisibility(View.VISIBLE);
            }
            if (stats != null) {
                if (isShowStats) {
                    stats.setVisibility(View.VISIBLE);
                    // The game values are copied into locals now because refresh() sets mGame to
                    // null right after innerRefresh, before any click can happen.
                    final String againstTeamName = mGame.getOpponent();
                    final String homeTeam = mGame.getHomeSchool();
                    final String awayTeam = mGame.getAwaySchool();
                    final String isHomeStr = mGame.getIsHome();
                    final String isLiveStr = mGame.getIsLive();
                    final String statsId = mGame.getStatsId();
                    stats.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(final View v) {
                            final Bundle bundle = new Bundle();
                            bundle.putString(Extras.key(CONSTANT.K.GAME_STATS.AGAINST_TEAM_NAME), againstTeamName);
                            bundle.putString(Extras.key(CONSTANT.K.GAME_STATS.AWAY_TEAM), awayTeam);
                            bundle.putString(Extras.key(CONSTANT.K.GAME_STATS.HOME_TEAM), homeTeam);
                            bundle.putString(Extras.key(CONSTANT.K.GAME_STATS.IS_HOME_STR), isHomeStr);
                            bundle.putString(Extras.key(CONSTANT.K.GAME_STATS.IS_LIVE_STR), isLiveStr);
                            bundle.putString(Extras.key(CONSTANT.K.GAME_STATS.STATS_ID), statsId);

                            // mStatsPage is read at click time rather than captured, so a later
                            // setStatsPage changes where an existing button leads.
                            mBaseActivity.startActivity(mStatsPage, bundle);
                        }
                    });
                } else {
                    stats.setVisibility(View.INVISIBLE);
                }
            }
            if (audio != null) {
                if (isShowAudio) {
                    audio.setVisibility(View.VISIBLE);
                    audio.setOnClickListener(mAudioListener);
                } else {
                    audio.setVisibility(View.INVISIBLE);
                }
            }
        }
        if (mContentPage != null && !StringUtil.isBlankSpace(mContentUrl)) {
            final ImageView news = (ImageView) view.findViewById(R.id.NewsIcon);
            if (news != null) {
                news.setVisibility(View.VISIBLE);
            }
            // Copied for the same reason as the stats values: refresh() clears mContentUrl, while
            // this listener runs later.
            final String url = mContentUrl;
            // The listener is set on the row view itself, and this method never removes it.
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(final View v) {
                    final Bundle bundle = new Bundle();
                    bundle.putString(Extras.key(CONSTANT.K.NEWS_DETAIL.NEWS_URL), url);
                    mBaseActivity.startActivity(mContentPage, bundle);
                }
            });
        }

        return view;
    }

    /**
     * Strips spaces, dashes, colons and slashes, then parses the remainder as yyyyMMddHHmmss. For
     * example, a value shaped yyyy-MM-dd HH:mm:ss collapses to fourteen digits. A null input
     * returns null without calling DateUtil.
     */
    private static Date parseScheduleDate(String date) {
        if (date != null) {
            date = date.replace(" ", "");
            date = date.replace("-", "");
            date = date.replace(":", "");
            date = date.replace("/", "");
            return DateUtil.parse(date, "yyyyMMddHHmmss");
        }
        return null;
    }
}
