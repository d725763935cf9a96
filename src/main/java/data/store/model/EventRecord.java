package data.store.model;

import java.io.Serializable;

/**
 * An analytics event kept on file until it is sent: ObjectFileStore writes and reads arrays of
 * them with Java serialization. No file names its fields.
 */
public class EventRecord implements Serializable {
    private static final long serialVersionUID = 1L;
}
