package org.zalronor.crash;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * Where the crash collectors put what they gather for one crash report: values and small files
 * held in memory, larger files written to the report's directory, and for some entries a filter
 * strategy saying how a repeated entry is recognised. A store is written out whole (serialized)
 * when it is handed to the report service.
 */
public interface HeraStore extends Serializable {

    MemoryStore getMemoryStore();

    FileStore getFileStore();

    void setFilterStrategy(String key, FilterStrategy strategy);

    /** How an entry already reported is recognised: by its stack, by its content, by both, by either. */
    enum FilterStrategy {
        STACK,
        REPORT,
        BOTH,
        ANY
    }

    interface MemoryStore extends Serializable {

        byte[] getFile(String uri);

        String getValue(String name);

        void putFile(String uri, File file) throws FileNotFoundException;

        void putFile(String uri, InputStream in);

        void putFile(String uri, String utf8String);

        void putFile(String uri, byte[] data);

        void putValue(String name, String value);
    }

    interface FileStore extends Serializable {

        File putByFile(String uri);

        FileOutputStream putByStream(String uri) throws FileNotFoundException;

        void putByCopy(String uri, File file) throws IOException;
    }
}
