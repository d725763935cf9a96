/*
 * Binds VIP goods items into list rows, highlighting one row by position and switching each row
 * between a trial form and a regular form. selectedPosition is the shared state: convert compares
 * it with each holder's adapter position, and setSelectedPosition changes it and rebinds every
 * row. convert fills names and prices, derives label text and visibility from the optional
 * GoodsExtra, and sets the original price's strike-through. It then applies the trial or regular
 * branch, which can override visibilities set earlier.
 */
package app.mine.vipgoods;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.mine.R;
import com.weldeza.stepcount.mine.api.GoodsExtra;
import com.weldeza.stepcount.mine.api.VipGoods;

import kotlin.jvm.internal.Intrinsics;

import app.main.module.codec.StringDecoder;

public final class VipGoodsAdapter extends BaseQuickAdapter<VipGoods, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row; it is not bounds-checked, so a value matching no
     * row, such as -1, leaves every row unselected.
     */
    public int selectedPosition = 0;

    public VipGoodsAdapter(int initialPosition) {
        super(R.layout.vipGoodsItem, null);
        this.selectedPosition = initialPosition;
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        // notifyDataSetChanged rebinds every row, so the old highlight is cleared as well as the
        // new one drawn; setting the field directly would leave rows stale until they are next
        // bound.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, VipGoods item) {
        ConstraintLayout container = (ConstraintLayout) holder.getViewOrNull(R.id.container);
        if (container != null) {
            // Example: with selectedPosition 2, only the row bound at adapter position 2 gets
            // selectedBg and every other row is reset to unselectedBg, which matters because
            // recycled rows keep their last background.
            if (selectedPosition == holder.getAdapterPosition()) {
                container.setBackgroundResource(R.drawable.selectedBg);
            } else {
                container.setBackgroundResource(R.drawable.unselectedBg);
            }
        }

        TextView goodsName = (TextView) holder.getViewOrNull(R.id.goodsName);
        if (goodsName != null) {
            goodsName.setText(item.getGoodsName());
        }
        TextView price = (TextView) holder.getViewOrNull(R.id.price);
        if (price != null) {
            price.setText(item.getPrice());
        }
        TextView oriPrice = (TextView) holder.getViewOrNull(R.id.oriPrice);
        if (oriPrice != null) {
            oriPrice.setText(item.getOriPrice());
        }

        // A missing extra or a null value gives an empty string, so a recycled row does not keep
        // text from its previous item.
        TextView everyPrice = (TextView) holder.getViewOrNull(R.id.everyPrice);
        if (everyPrice != null) {
            GoodsExtra extra = item.getExtra();
            String everyPriceText = extra != null ? extra.getEveryPrice() : null;
            everyPrice.setText(everyPriceText != null ? everyPriceText : "");
        }
        TextView tagView = (TextView) holder.getViewOrNull(R.id.tagView);
        if (tagView != null) {
            GoodsExtra extra = item.getExtra();
            String tagText = extra != null ? extra.getTag() : null;
            tagView.setText(tagText != null ? tagText : "");
        }
        TextView tagView2 = (TextView) holder.getViewOrNull(R.id.tagView);
        // Tag visibility follows the tag text: null or empty hides the view, anything else shows
        // it; the trial branch below may hide it again.
        if (tagView2 != null) {
            GoodsExtra extra = item.getExtra();
            CharSequence tag = extra != null ? extra.getTag() : null;
            boolean isTagEmpty = tag == null || tag.length() == 0;
            tagView2.setVisibility(isTagEmpty ? View.GONE : View.VISIBLE);
        }

        oriPrice = (TextView) holder.getViewOrNull(R.id.oriPrice);
        TextPaint oriPricePaint = oriPrice != null ? oriPrice.getPaint() : null;
        // Strike-through applies only when the extra's underLine value equals the decoded
        // constant; a missing extra compares null and gets 0. setFlags replaces the paint's whole
        // flag set rather than adding one bit.
        if (oriPricePaint != null) {
            GoodsExtra extra = item.getExtra();
            Object underline = extra != null ? extra.getUnderLine() : null;
            String decodedUnderLine = StringDecoder.decode(new byte[]{-35}, new byte[]{-20, 45});
            oriPricePaint.setFlags(Intrinsics.areEqual(underline, decodedUnderLine) ? Paint.STRIKE_THRU_TEXT_FLAG : 0);
        }
        ConstraintLayout.LayoutParams priceLayoutParams;
        // Only isTrial equal to 1 selects the trial layout; any other value, including 0, takes
        // the regular branch.
        if (item.isTrial() == 1) {
            // Trial goods: center the price and hide the extra labels
            TextView priceView = (TextView) holder.getViewOrNull(R.id.price);
            if (priceView != null) {
                ViewGroup.LayoutParams layoutParams = priceView.getLayoutParams();
                priceLayoutParams = layoutParams instanceof ConstraintLayout.LayoutParams
                        ? (ConstraintLayout.LayoutParams) layoutParams : null;
                if (priceLayoutParams != null) {
                    // 0 is ConstraintLayout's PARENT_ID, so these four constraints tie the price
                    // to every parent edge, centering it horizontally, and a vertical bias of 0.7
                    // places it 70% of the free space down.
                    priceLayoutParams.startToStart = 0;
                }
                if (priceLayoutParams != null) {
                    priceLayoutParams.endToEnd = 0;
                }
                if (priceLayoutParams != null) {
                    priceLayoutParams.topToTop = 0;
                }
                if (priceLayoutParams != null) {
                    priceLayoutParams.bottomToBottom = 0;
                }
                if (priceLayoutParams != null) {
                    priceLayoutParams.verticalBias = 0.7f;
                }
            }

            // These hides run after the generic tag visibility step, so for trial items they win
            // even when a tag exists.
            TextView tagView3 = (TextView) holder.getViewOrNull(R.id.tagView);
            if (tagView3 != null) {
                tagView3.setVisibility(View.GONE);
            }
            TextView oriPrice2 = (TextView) holder.getViewOrNull(R.id.oriPrice);
            if (oriPrice2 != null) {
                oriPrice2.setVisibility(View.GONE);
            }
            TextView everyPrice2 = (TextView) holder.getViewOrNull(R.id.everyPrice);
            if (everyPrice2 != null) {
                everyPrice2.setVisibility(View.GONE);
            }
        } else {
            GoodsExtra extra = item.getExtra();
            CharSequence tag = extra != null ? extra.getTag() : null;
            boolean isTagEmpty2 = tag == null || tag.length() == 0;
            // Views hidden by the trial branch are made visible again here because rows are
            // recycled; the tag is shown only when non-empty, since an empty tag was already
            // hidden above.
            if (!isTagEmpty2) {
                TextView tagView4 = (TextView) holder.getViewOrNull(R.id.tagView);
                if (tagView4 != null) {
                    tagView4.setVisibility(View.VISIBLE);
                }
            }
            TextView oriPrice3 = (TextView) holder.getViewOrNull(R.id.oriPrice);
            if (oriPrice3 != null) {
                oriPrice3.setVisibility(View.VISIBLE);
            }
            TextView everyPrice3 = (TextView) holder.getViewOrNull(R.id.everyPrice);
            if (everyPrice3 != null) {
                everyPrice3.setVisibility(View.VISIBLE);
            }
            TextView priceView2 = (TextView) holder.getViewOrNull(R.id.price);
            if (priceView2 != null) {
                ViewGroup.LayoutParams layoutParams3 = priceView2.getLayoutParams();
                priceLayoutParams = layoutParams3 instanceof ConstraintLayout.LayoutParams
                        ? (ConstraintLayout.LayoutParams) layoutParams3 : null;
                if (priceLayoutParams != null) {
                    // For regular items the price's top is anchored to the bottom of goodsName.
                    priceLayoutParams.topToBottom = R.id.goodsName;
                }
            }
        }
    }

}
