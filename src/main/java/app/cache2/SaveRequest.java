package app.cache2;

import java.io.File;
import java.util.Properties;

/**
 * A request to save a configuration file's properties: the record it is saved for and the
 * temporary file written first.
 */
public final class SaveRequest {

    public final BuildFlags record;
    public final File file;
    public final Properties properties;

    public SaveRequest(BuildFlags record, File file, Properties properties) {
        this.record = record;
        this.file = file;
        this.properties = properties;
    }
}
