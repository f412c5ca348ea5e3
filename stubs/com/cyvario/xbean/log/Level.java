// Working replacement for the xbean framework's log level (written from its callers): names the
// java.util.logging level that XLogger.log(Level, ...) writes at.
package com.cyvario.xbean.log;

public final class Level {

    public static final Level ERROR = new Level(java.util.logging.Level.SEVERE);

    private final java.util.logging.Level mLevel;

    private Level(java.util.logging.Level level) {
        mLevel = level;
    }

    public java.util.logging.Level toJdkLevel() {
        return mLevel;
    }
}
