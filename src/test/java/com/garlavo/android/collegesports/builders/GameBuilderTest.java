/*
 * Robolectric tests of GameBuilder. Each test turns an XML fragment into a CollegeGame with
 * DOMAutoFill, inflates a fresh schedule_item row, binds it and then reads views by id. The
 * display bit mask chooses which parts of the row are filled, and the activity's settings choose
 * between the school and conference layouts. Clicks are checked through the intents that the
 * shadow activity records as started.
 */
package com.garlavo.android.collegesports.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavo.android.CONSTANT;
import com.garlavo.android.R;
import com.garlavo.android.collegesports.bean.CollegeGame;
import com.garlavo.android.common.extra.Extras;
import com.garlavo.android.common.util.DOMAutoFill;
import com.garlavo.android.framework.activity.BaseActivity;
import com.garlavo.android.framework.config.ConfigManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameBuilderTest {

    /** The conference layout: settings with isConf=true. */
    public static class ConfActivity extends BaseActivity {

        /**
         * Skips the config.properties asset: each call builds settings whose only key is isConf,
         * set to true, which the conference test relies on.
         */
        @Override
        public ConfigManager getConfigManager() {
            try {
                return new ConfigManager(new ByteArrayInputStream("isConf=true".getBytes(StandardCharsets.UTF_8)));
            } catch (final IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Every display flag ORed together, so a builder given ALL fills each part of the row; the
     * button tests pass 0 instead.
     */
    private static final int ALL = GameBuilder.DIS_INFORMATION | GameBuilder.DIS_SCORE | GameBuilder.DIS_TIME
            | GameBuilder.DIS_CALENDAR | GameBuilder.DIS_SPORT_IMG | GameBuilder.DIS_LIVE_INDICATOR
            | GameBuilder.DIS_WIN_LOSS;

    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity and its
     * own record of started intents.
     */
    private final BaseActivity mActivity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    private GameBuilder builder(final BaseActivity activity, final int display) {
        final GameBuilder builder = new GameBuilder(activity, R.layout.schedule_item);
        builder.display(display);
        return builder;
    }

    /** Shows a game, given as the elements of its feed item, in a new row. */
    private static View show(final GameBuilder builder, final BaseActivity activity, final String game) throws Exception {
        // The root element lets DOMAutoFill set each field whose name matches a child; unknown
        // elements are skipped, missing ones leave null, and &amp; arrives decoded as &.
        final CollegeGame bean = new CollegeGame();
        DOMAutoFill.fill(bean, DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(("<game>" + game + "</game>").getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement());
        // A new row with no parent on each call lets one builder be bound to several games in a
        // test.
        final View row = LayoutInflater.from(activity).inflate(R.layout.schedule_item, null);
        // Each test binds in this order, view then game, and reads the row only after refresh.
        builder.setView(row);
        builder.setGame(bean);
        builder.refresh();
        return row;
    }

    private View show(final GameBuilder builder, final String game) throws Exception {
        return show(builder, mActivity, game);
    }

    private static String text(final View row, final int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Expects the score layout's first child to be a TextView holding the score, the shape
     * ScoreBuilder.showScore gives a non-blank score.
     */
    private static String score(final View row, final int id) {
        return ((TextView) ((LinearLayout) row.findViewById(id)).getChildAt(0)).getText().toString();
    }

    private static int image(final View row, final int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * With all flags on, homeScore 21 goes to gameScore1 and opponentScore 14 to gameScore2, and a
     * 19:30 start shows as 07:30 PM, with Dec and 7 on the calendar. A lower-case w result gives
     * the win image, and a game that is not live hides the live indicator. With no stats or
     * content page set, the button bar and news icon stay gone.
     */
    @Test
    public void showsAGameInTheSchoolLayout() throws Exception {
        final GameBuilder builder = builder(mActivity, ALL);
        builder.setSportImage(R.drawable.schedule_news);
        final View row = show(builder, "<sportName>Football</sportName><opponent>Texas A&amp;M</opponent>"
                + "<isHome>true</isHome><homeScore>21</homeScore><opponentScore>14</opponentScore>"
                + "<gameStartTime>2026-12-07 19:30:00</gameStartTime><result>w</result><isLive>false</isLive>");
        assertEquals("Football", text(row, R.id.GameInfo1));
        assertEquals("vs. Texas A&M", text(row, R.id.GameInfo2));
        assertEquals("21", score(row, R.id.gameScore1));
        assertEquals("14", score(row, R.id.gameScore2));
        assertEquals("07:30 PM", text(row, R.id.GameTime));
        assertEquals("Dec", text(row, R.id.CalendarMonth));
        assertEquals("7", text(row, R.id.CalendarDate));
        assertEquals(View.VISIBLE, row.findViewById(R.id.Calendar).getVisibility());
        assertEquals(R.drawable.schedule_news, image(row, R.id.GameSport));
        assertEquals(View.VISIBLE, row.findViewById(R.id.GameWinIndicator).getVisibility());
        assertEquals(R.drawable.schedule_win, image(row, R.id.GameWinIndicator));
        assertEquals(View.GONE, row.findViewById(R.id.GameLiveIndicator).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.buttonContent).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.NewsIcon).getVisibility());
    }

    /**
     * The isHome text picks the prefix: "true" gives "vs. ", and an absent element gives "@ ".
     */
    @Test
    public void opponentIsPrefixedByIsHome() throws Exception {
        final GameBuilder builder = builder(mActivity, GameBuilder.DIS_INFORMATION);
        assertEquals("@ Rival", text(show(builder, "<opponent>Rival</opponent>"), R.id.GameInfo2));
        assertEquals("vs. Rival", text(show(builder, "<opponent>Rival</opponent><isHome>true</isHome>"), R.id.GameInfo2));
    }

    /**
     * With isConf=true the sport name moves to GameSportInfo and the row reads away then home: the
     * schools go to GameInfo1 and GameInfo2, and opponentScore 2 sits in gameScore1 with homeScore
     * 3 in gameScore2.
     */
    @Test
    public void conferenceLayoutShowsAwayThenHome() throws Exception {
        final BaseActivity activity = Robolectric.buildActivity(ConfActivity.class).setup().get();
        final View row = show(builder(activity, GameBuilder.DIS_INFORMATION | GameBuilder.DIS_SCORE), activity,
                "<sportName>Hockey</sportName><awaySchool>Away U</awaySchool><homeSchool>Home U</homeSchool>"
                        + "<homeScore>3</homeScore><opponentScore>2</opponentScore>");
        assertEquals("Hockey", text(row, R.id.GameSportInfo));
        assertEquals("Away U", text(row, R.id.GameInfo1));
        assertEquals("Home U", text(row, R.id.GameInfo2));
        assertEquals("2", score(row, R.id.gameScore1));
        assertEquals("3", score(row, R.id.gameScore2));
    }

    @Test
    public void timeShowsAllDayTbaOrNothingForAnUnknownStart() throws Exception {
        final String start = "<gameStartTime>2026/12/17 13:00:00</gameStartTime>";
        final GameBuilder builder = builder(mActivity, GameBuilder.DIS_TIME);
        // isAllDayEvent in capitals still counts, and here it wins over isTBA: the time reads All
        // Day and the calendar is hidden.
        View row = show(builder, start + "<isAllDayEvent>TRUE</isAllDayEvent><isTBA>true</isTBA>");
        assertEquals("All Day", text(row, R.id.GameTime));
        assertEquals(View.GONE, row.findViewById(R.id.Calendar).getVisibility());
        assertEquals("TBA", text(show(builder, start + "<isTBA>true</isTBA>"), R.id.GameTime));
        // With a TBA date format the start's date comes first, so MMM d gives "Dec 17, TBA" even
        // from this slash-separated start.
        builder.setTbaDateFormat("MMM d");
        assertEquals("Dec 17, TBA", text(show(builder, start + "<isTBA>true</isTBA>"), R.id.GameTime));

        // The same builder, now showing the calendar only, gets a start ending in .0; the test
        // expects both the time and the calendar day to stay empty.
        builder.display(GameBuilder.DIS_CALENDAR);
        row = show(builder, "<gameStartTime>2026-12-17 13:00:00.0</gameStartTime>");
        assertEquals("", text(row, R.id.GameTime));
        assertEquals("", text(row, R.id.CalendarDate));
    }

    @Test
    public void liveGameHidesTheWinLossImage() throws Exception {
        final GameBuilder builder = builder(mActivity, GameBuilder.DIS_LIVE_INDICATOR | GameBuilder.DIS_WIN_LOSS);
        // A live game shows the live indicator, swaps the header background to the live image and
        // hides the win/loss image, even though the result is W.
        View row = show(builder, "<isLive>true</isLive><result>W</result>");
        assertEquals(View.VISIBLE, row.findViewById(R.id.GameLiveIndicator).getVisibility());
        assertEquals(R.drawable.schedule_head_live_bg,
                shadowOf(row.findViewById(R.id.GameHeader).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, row.findViewById(R.id.GameWinIndicator).getVisibility());
        // Without isLive the result counts: L gives the loss image, while T, neither a win nor a
        // loss, hides the image.
        assertEquals(R.drawable.schedule_loss, image(show(builder, "<result>L</result>"), R.id.GameWinIndicator));
        row = show(builder, "<result>T</result>");
        assertEquals(View.GONE, row.findViewById(R.id.GameWinIndicator).getVisibility());
    }

    @Test
    public void statsButtonOpensTheStatsPage() throws Exception {
        // A mask of 0 still shows the buttons, so they do not depend on the display flags.
        final GameBuilder builder = builder(mActivity, 0);
        builder.setStatsPage("com.example.StatsPage");
        builder.setAudioListener(v -> { });
        // For a game that is not live but has stats and a stats page, the bar shows; the audio
        // button is INVISIBLE, keeping its space, despite the listener and publish point.
        final View row = show(builder, "<opponent>Rival</opponent><awaySchool>Rival U</awaySchool>"
                + "<homeSchool>Our U</homeSchool><isHome>true</isHome><isLive>false</isLive>"
                + "<hasStats>true</hasStats><statsId>42</statsId><publishPoint>rtmp://a</publishPoint>");
        assertEquals(View.VISIBLE, row.findViewById(R.id.buttonContent).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.GameAudioBtn).getVisibility());
        // Clicking stats starts the page named by setStatsPage. It passes the opponent, both
        // schools, the isHome and isLive texts and statsId as extras keyed by Extras.key.
        row.findViewById(R.id.GameStatsBtn).performClick();
        final Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.example.StatsPage", intent.getComponent().getClassName());
        assertEquals("Rival", intent.getStringExtra(Extras.key(CONSTANT.K.GAME_STATS.AGAINST_TEAM_NAME)));
        assertEquals("Rival U", intent.getStringExtra(Extras.key(CONSTANT.K.GAME_STATS.AWAY_TEAM)));
        assertEquals("Our U", intent.getStringExtra(Extras.key(CONSTANT.K.GAME_STATS.HOME_TEAM)));
        assertEquals("true", intent.getStringExtra(Extras.key(CONSTANT.K.GAME_STATS.IS_HOME_STR)));
        assertEquals("false", intent.getStringExtra(Extras.key(CONSTANT.K.GAME_STATS.IS_LIVE_STR)));
        assertEquals("42", intent.getStringExtra(Extras.key(CONSTANT.K.GAME_STATS.STATS_ID)));
    }

    @Test
    public void audioButtonOfALiveGameCallsTheListener() throws Exception {
        final boolean[] clicked = {false};
        final GameBuilder builder = builder(mActivity, 0);
        builder.setStatsPage("com.example.StatsPage");
        builder.setAudioListener(v -> clicked[0] = true);
        // For a live game with a publish point, the stats button is INVISIBLE and the audio button
        // calls the listener.
        final View row = show(builder, "<isLive>true</isLive><publishPoint>rtmp://a</publishPoint><hasStats>true</hasStats>");
        assertEquals(View.INVISIBLE, row.findViewById(R.id.GameStatsBtn).getVisibility());
        row.findViewById(R.id.GameAudioBtn).performClick();
        assertTrue(clicked[0]);
        builder.setAudioListener(v -> clicked[0] = true);
        // A live game with neither publishPoint nor hasStats gets no button bar at all.
        assertEquals(View.GONE, show(builder, "<isLive>true</isLive>").findViewById(R.id.buttonContent).getVisibility());
    }

    @Test
    public void rowClickOpensTheContentPage() throws Exception {
        final GameBuilder builder = builder(mActivity, 0);
        // With a content page and URL set, the row shows the news icon, and a click starts that
        // page with the URL under the NEWS_URL key.
        builder.setContentPage("com.example.NewsPage");
        builder.setContentUrl("http://news/1");
        final View row = show(builder, "");
        assertEquals(View.VISIBLE, row.findViewById(R.id.NewsIcon).getVisibility());
        row.performClick();
        final Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals("com.example.NewsPage", intent.getComponent().getClassName());
        assertEquals("http://news/1", intent.getStringExtra(Extras.key(CONSTANT.K.NEWS_DETAIL.NEWS_URL)));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        // A second row from the same builder starts nothing when clicked, so the test expects the
        // content page and URL not to carry over to the next game.
        show(builder, "").performClick();
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
