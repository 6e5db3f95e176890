/*
 * Binds each shared RowItemAlrededor to a list row showing its category icon, name and formatted
 * distance. The list is held by reference, so the activity's in-place changes appear once it calls
 * notifyDataSetChanged.
 */
package com.braralix.covisur.gmap;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braralix.covisur.R;
import com.braralix.util.Converter;

import java.util.List;

public class AlrededorBaseAdapter extends BaseAdapter {
	 
	Context context;
	List<RowItemAlrededor> rowItems;
	
 
	public AlrededorBaseAdapter(Context context,
			List<RowItemAlrededor> items) {
		this.context = context;
		this.rowItems = items;
	}
 
	/* private view holder class */
	private class ViewHolder {
		ImageView ivCateg;
		TextView tvName;
		TextView tvDist;
		LinearLayout llBg;
	}
 
	/**
	 * Reuses recycled rows through the ViewHolder stored in the view's tag, so findViewById runs
	 * only when a row is first inflated.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Log.d("here", "GETVIEW");
		
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;
		if(convertView==null){
			Log.d("here", "GETVIEW");
			convertView = mInflater.inflate(R.layout.listitemalrededor, null);
			
			Log.d("here", "GETVIEW");
			holder = new ViewHolder();
			holder.ivCateg = (ImageView) convertView.findViewById(R.id.ivCateg);
			holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			holder.tvDist = (TextView) convertView.findViewById(R.id.tvDist);
			holder.llBg = (LinearLayout) convertView.findViewById(R.id.llbg);
			convertView.setTag(holder);
		}
		else
		holder=(ViewHolder)convertView.getTag();
 
		RowItemAlrededor rowItem = (RowItemAlrededor) getItem(position);
 		
 		holder.ivCateg.setImageResource(rowItem.getImg());
		holder.tvName.setText(rowItem.getName());
		// The distance text must be numeric here, because it is parsed as a float before
		// formatting.
		holder.tvDist.setText(Converter.convertDistance(Float.parseFloat(rowItem.getDistancia())));
		
		// alternate row backgrounds
		if(position%2 == 0)
		{
			// Colours follow list position, not the item, so re-sorting or filtering moves an item
			// to whichever colour its new row has.
			holder.llBg.setBackgroundResource(R.drawable.soporteazul);
		}
		else
		{
			holder.llBg.setBackgroundResource(R.drawable.soporteverde);
		}
 
		return convertView;
	}
 
	@Override
	public int getCount() {
		return rowItems.size();
	}
 
	@Override
	public Object getItem(int position) {
		return rowItems.get(position);
	}
 
	/**
	 * RowItemAlrededor does not override equals, so indexOf matches by identity and returns
	 * position unless the same instance appears earlier in the list.
	 */
	@Override
	public long getItemId(int position) {
		return rowItems.indexOf(getItem(position));
	}

}
