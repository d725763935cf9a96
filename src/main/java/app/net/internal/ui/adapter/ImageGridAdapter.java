/*
 * Binds CameraSlot items into a grid layout by passing each slot's index() to Glide as an Integer
 * model, which Glide treats as an Android resource id, and loading it into the item's ImageView.
 */
package app.net.internal.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.common_ui.R;

import com.bumptech.glide.Glide;
import ads.core.model.CameraSlot;

public final class ImageGridAdapter extends BaseQuickAdapter<CameraSlot, BaseViewHolder> {
    public ImageGridAdapter() {
        super(R.layout.item_image_grid);
    }

    @Override
    public void convert(BaseViewHolder helper, CameraSlot item) {
        // The view is looked up with getViewOrNull, so a layout without idSubtitle skips binding
        // instead of throwing.
        ImageView imageView = helper.getViewOrNull(R.id.idSubtitle);
        if(imageView!=null){
            Glide.with(helper.itemView.getContext())
                    .load(Integer.valueOf(item.index()))
                    .into(imageView);
        }
    }
}
