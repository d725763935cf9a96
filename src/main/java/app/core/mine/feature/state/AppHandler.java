/*
 * A Handler subclass that adds nothing beyond the platform Handler.
 */
package app.core.mine.feature.state;

import android.os.Handler;

public final class AppHandler extends Handler {

}
