/*
 * Binds a list of image resource ids into rows of the itemImage layout: convert unboxes each item
 * and setImage puts it into the row's image view.
 */
package app.order.ui;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.mine.R;

/**
 * Shows each item, an image resource id, in an ImageView.
 */
public final class ImageAdapter
extends BaseQuickAdapter {
    public ImageAdapter() {
        super(R.layout.itemImage, null);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Each item must be a Number; any other type throws ClassCastException here.
        setImage(holder, ((Number) item).intValue());
    }

    public void setImage(BaseViewHolder holder, int imageRes) {
        ImageView imageView = (ImageView) holder.getViewOrNull(R.id.image);
        // A row layout without the image view is left unchanged instead of failing.
        if (imageView != null) {
            imageView.setImageResource(imageRes);
        }
    }
}
