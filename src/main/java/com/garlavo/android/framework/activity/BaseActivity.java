package com.garlavo.android.framework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garlavo.android.framework.config.ConfigManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's base Activity: its settings and its start of a page by class name.
 */
public class BaseActivity extends Activity {

    private static final String CONFIG_FILE = "config.properties";

    private ConfigManager mConfigManager;

    /**
     * The settings of assets/config.properties, read once.
     */
    public ConfigManager getConfigManager() {
        if (mConfigManager == null) {
            try (InputStream in = getAssets().open(CONFIG_FILE)) {
                mConfigManager = new ConfigManager(in);
            } catch (final IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return mConfigManager;
    }

    /**
     * Starts the activity whose class name is page, with the extras.
     */
    public void startActivity(final String page, final Bundle extras) {
        final Intent intent = new Intent();
        intent.setClassName(this, page);
        intent.putExtras(extras);
        startActivity(intent);
    }
}
