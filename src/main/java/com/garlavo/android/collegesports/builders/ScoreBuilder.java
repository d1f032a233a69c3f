package com.garlavo.android.collegesports.builders;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavo.android.common.util.StringUtil;
import com.garlavo.android.framework.activity.BaseActivity;

/**
 * Shows a score in a layout of a game row.
 */
public class ScoreBuilder {

    private BaseActivity mBaseActivity;

    public ScoreBuilder(final BaseActivity activity) {
        mBaseActivity = activity;
    }

    /**
     * Replaces what the layout showed with the score; a blank score shows nothing.
     */
    public void showScore(final String score, final LinearLayout layout) {
        layout.removeAllViews();
        if (!StringUtil.isBlankSpace(score)) {
            final TextView text = new TextView(mBaseActivity);
            text.setText(score);
            layout.addView(text);
        }
    }
}
