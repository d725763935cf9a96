/*
 * Shows one row per category name, and each row holds its own three-column grid of image addresses
 * taken from the shared category map and shown through a new ImageAdapter. The map is passed in
 * once and read again on every bind, so edits to it appear the next time a row is bound.
 */
package app.mine.vipgoods;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.mine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Keyed by category name. A row's products are the list stored under the key equal to its
     * item.
     */
    public final HashMap<String, List<String>> categoryMap;

    public CategoryAdapter(HashMap<String, List<String>> categoryMap) {
        super(R.layout.गाचचरओाव, null);
        this.categoryMap = categoryMap;
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        TextView productTitleView = holder.getViewOrNull(R.id.वुुाछर);
        if (productTitleView != null) {
            productTitleView.setText(item);
        }
        // Walks every entry instead of calling get. HashMap keys are unique, so at most one list
        // is copied, and a name with no key leaves the grid empty.
        List<String> products = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : categoryMap.entrySet()) {
            if (entry.getKey().equals(item)) products.addAll(entry.getValue());
        }
        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous category's images.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        RecyclerView rvProducts = holder.getViewOrNull(R.id.व्चगु);
        if (rvProducts != null) {
            rvProducts.setLayoutManager(layoutManager);
        }
        ImageAdapter imageAdapter = new ImageAdapter();
        imageAdapter.setList(products);
        if (rvProducts != null) {
            rvProducts.setAdapter(imageAdapter);
        }
    }
}
