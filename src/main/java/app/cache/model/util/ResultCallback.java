package app.cache.model.util;

import java.util.List;

public interface ResultCallback {
    void onResult(List<Object> list);
}
