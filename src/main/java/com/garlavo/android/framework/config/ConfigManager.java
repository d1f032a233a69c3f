package com.garlavo.android.framework.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The app's settings, read from a properties file such as assets/config.properties.
 */
public class ConfigManager {

    private final Properties mProperties = new Properties();

    public ConfigManager(final InputStream in) throws IOException {
        mProperties.load(in);
    }

    /**
     * Returns the setting, or null when there is none.
     */
    public String getValue(final String key) {
        return mProperties.getProperty(key);
    }
}
