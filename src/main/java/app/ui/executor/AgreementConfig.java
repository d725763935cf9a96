/*
 * Shows a drop-down popup holding a list of strings. The constructor inflates the list layout,
 * attaches the inner adapter and builds the popup with a width taken from resources. The adapter
 * reads the same itemList the outer class fills, so rows follow that list. Callers add items with
 * addItems, attach a click listener, then call show with an anchor view and later dismiss.
 * Changing itemList directly leaves the rows stale until the adapter is notified.
 */
package app.ui.executor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weldeza.stepcount.home.R;

import java.util.ArrayList;

public class AgreementConfig {
    public Context context;
    public ArrayList<String> itemList;
    public ListView lv_agreement;
    public PopupWindow popupWindow;

    public AgreementConfig(Context mContext) {
		this.context = mContext;
		// Five is only the starting capacity; the list grows as items are added.
		itemList = new ArrayList<String>(5);
		
		View view = LayoutInflater.from(context).inflate(R.layout.popup_list, null);
		lv_agreement = (ListView) view.findViewById(R.id.popup_list_view);
		lv_agreement.setAdapter(new DeviceInfoCollector());
		lv_agreement.setFocusableInTouchMode(true);
		lv_agreement.setFocusable(true);
		popupWindow = new PopupWindow(view, 100, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		int width = context.getResources().getDimensionPixelSize(R.dimen.popup_width);
		// The popup is created again with the width taken from the resources
        popupWindow = new PopupWindow(view , width, ViewGroup.LayoutParams.WRAP_CONTENT);
        BitmapDrawable bitmap = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(bitmap);
	}
 
    public void dismiss(){
    	popupWindow.dismiss();
    }

	public void show(View v) {
		// Vertical drop-down offset in pixels from resources; the horizontal offset is fixed at 10
		// pixels.
		int height = context.getResources().getDimensionPixelSize(R.dimen.popup_offset_y);
        popupWindow.showAsDropDown(v, 10, height);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// update() applies the focus and outside-touch flags to the window that is already
		// showing, since they are set after showAsDropDown.
		popupWindow.update();
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		lv_agreement.setOnItemClickListener(listener);
	}
	
	/**
	 * Appends the given items to the popup list.
	 */
	public void addItems(String[] items){
		// Duplicates are kept and order is preserved; a null array throws before any item is
		// added.
		for (String item : items) {
			itemList.add(item);
		}
		((BaseAdapter) lv_agreement.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * Adapter showing the items of the popup list.
	 */
	public final class DeviceInfoCollector extends BaseAdapter{

		@Override
		public int getCount() {
			return itemList.size();
		}
		@Override
		public Object getItem(int arg0) {
			return itemList.get(arg0);
		}
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A new row is inflated only when no recycled view is offered; its holder is stored as
			// the tag so reused rows skip findViewById.
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.popup_list_item, null);
				holder = new ViewHolder();
				convertView.setTag(holder);
				holder.text = (TextView) convertView.findViewById(R.id.popup_item_text);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(itemList.get(position));
			return convertView;
		}
		/** 
		 * Holds the text view of a list row.
		 */
		public final class ViewHolder {
			public TextView text;
		}
		
	}
}
