/*
 * Treats each string as an image address: it is parsed to a Uri and Glide loads it into the row's
 * icon. The same drawable is shown while loading and when loading fails.
 */
package app.mine.vipgoods;

import android.net.Uri;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.mine.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter() {
        super(R.layout.पुु, null);
    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        try {
            // For null or empty strings no load is started and no placeholder is set.
            if (item != null && item.length() != 0) {
                ImageView productIconView = holder.getViewOrNull(R.id.ससंरुं);
                Uri uri = Uri.parse(item);
                if (productIconView != null) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(holder.itemView.getContext())
                            .load(uri)
                            .placeholder(R.drawable.ओच))
                            .error(R.drawable.ओच))
                            .into(productIconView);
                }
            }
        } catch (Throwable ignored) {
            // Image loading failures are ignored
        }
    }
}
