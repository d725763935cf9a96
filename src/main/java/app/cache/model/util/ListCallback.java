package app.cache.model.util;

import java.util.List;

public interface ListCallback {
    void onLoaded(List<ScoredText> list);
    void onClear();
}
