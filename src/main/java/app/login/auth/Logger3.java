package app.login.auth;

/**
 * Counts the one-tap sign-ins that came to an account, and says whether one-tap sign-in is blocked
 * (it is not unless set).
 */
public final class Logger3 {

    public static final Logger3 INSTANCE = new Logger3();

    public volatile boolean blocked;
    public volatile int successCount;

    public boolean isBlocked() {
        return blocked;
    }

    public void logSuccess() {
        successCount++;
    }
}
