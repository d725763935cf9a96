package app.service.device.id.api;

import android.content.Context;

/**
 * One phone maker's way to the device's advertising id (OAID): the id, or null where the maker's
 * id service is missing or has none.
 */
public interface IdSupplier2 {
    String getId(Context context);
}
