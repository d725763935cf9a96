/*
 * Binds VipOrder items to rows built from the orderItemLayout layout. For each row, convert writes
 * a decoded label followed by the order id into one text view and another label followed by the
 * price into a second.
 */
package app.order.ui;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.mine.R;
import com.weldeza.stepcount.mine.api.VipOrder;

import app.main.module.codec.StringDecoder;

// Adapter for orders.
public final class OrderAdapter extends BaseQuickAdapter<VipOrder, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.orderItemLayout);
    }

    @Override
    public void convert(BaseViewHolder holder, VipOrder item) {
        // getViewOrNull lets a row without one of these views skip that field instead of failing.
        TextView orderTv = holder.getViewOrNull(R.id.orderIdView);
        if (orderTv != null) {
            orderTv.setText(StringDecoder.decode(new byte[] {}, new byte[] {}) +item
                    .getOrderId());

        }
        TextView priceTv = holder.getViewOrNull(R.id.priceView);
        if (priceTv != null) {
            priceTv.setText(StringDecoder.decode(new byte[] {}, new byte[] {}) +item.getPrice());
        }
    }
}
