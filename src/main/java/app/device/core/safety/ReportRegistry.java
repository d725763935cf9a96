package app.device.core.safety;

import android.content.Context;
import android.os.Bundle;

/**
 * The parts that add their figures to a report.
 */
public final class ReportRegistry {

    /** Adds a part's figures to the report's bundle. */
    public interface ResultCallback {
        void report(Bundle bundle, Context context);
    }
}
