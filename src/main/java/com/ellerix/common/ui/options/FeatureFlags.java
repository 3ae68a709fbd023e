/*
 * Immutable set of three flags built through Builder. Builder methods can only switch a flag on
 * and every flag starts false, so a flag is true exactly when its method was called before build.
 */
package com.ellerix.common.ui.options;

public class FeatureFlags {
    private boolean cacheEnabled;
    private boolean logEnabled;
    private boolean debugEnabled;

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    /**
     * The constructor is private, so instances come only from Builder.build. Each instance copies
     * the builder's current values, so later builder calls do not alter a FeatureFlags already
     * built.
     */
    private FeatureFlags(boolean cacheEnabled, boolean logEnabled, boolean debugEnabled) {
        this.cacheEnabled = cacheEnabled;
        this.logEnabled = logEnabled;
        this.debugEnabled = debugEnabled;
    }


    public static class Builder {
        private boolean cacheEnabled;
        private boolean logEnabled;
        private boolean debugEnabled;


        public Builder enableDebug() {
            debugEnabled = true;
            return this;
        }

        public FeatureFlags build() {
            return new FeatureFlags(cacheEnabled, logEnabled, debugEnabled);
        }

        public Builder enableCache() {
            cacheEnabled = true;
            return this;
        }

        public Builder enableLog() {
            logEnabled = true;
            return this;
        }

        // The dashboard tab the flags select (HomeViewModel2.dealDashBoard): cache is the home
        // page, log the habit page, debug the mine page. JumpBean names them by page.
        public Builder pageOne() {
            // The page methods just set the matching flag, and calls add up:
            // pageOne().pageThree().build() yields cache true, log false and debug true. More than
            // one page can therefore be selected at once.
            return enableCache();
        }

        public Builder pageTwo() {
            return enableLog();
        }

        public Builder pageThree() {
            return enableDebug();
        }
    }
}
