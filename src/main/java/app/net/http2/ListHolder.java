package app.net.http2;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list the server sends, and whether more pages follow.
 */
public final class ListHolder<T> {

    private boolean hasMore;
    private List<T> list = new ArrayList<>();

    public boolean getHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public List<T> getList() {
        return list;
    }

    public void setItems(List<T> items) {
        this.list = items;
    }
}
