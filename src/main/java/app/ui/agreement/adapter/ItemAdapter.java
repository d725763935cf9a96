package app.ui.agreement.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.weldeza.stepcount.wp.R;

import apk.channel.reader.AppContext;

public final class ItemAdapter extends BaseQuickAdapter<LabelPair, BaseViewHolder> {

    public ItemAdapter() {
        super(R.layout.वारग, null);
    }

    @Override
    public void convert(BaseViewHolder holder, LabelPair item) {
        TextView textView1 = holder.getViewOrNull(R.id.प्व्);
        if (textView1 != null) {
            textView1.setText(AppContext.getContext().getString(item.getFirstRes()));
        }

        TextView textView2 = holder.getViewOrNull(R.id.पओगुरछवु);
        if (textView2 != null) {
            textView2.setText(AppContext.getContext().getString(item.getSecondRes()));
        }
    }
}
