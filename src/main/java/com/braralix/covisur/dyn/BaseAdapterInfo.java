/*
 * Feeds a ListView with RowItemInfos rows, each showing the name, the description and the icon
 * from getImg over a background that alternates by position. getView inflates listiteminfo only
 * when no recycled view is given, and keeps that row's child views in a ViewHolder stored as the
 * view's tag.
 */
package com.braralix.covisur.dyn;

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

import java.util.List;

public class BaseAdapterInfo extends BaseAdapter{
	
	Context context;
    /**
     * This is the caller's list itself, not a copy, so rows the caller adds later show up after
     * notifyDataSetChanged.
     */
    List<RowItemInfos> rowItems;
	
	public BaseAdapterInfo(Context context, List<RowItemInfos> items)
	{
		this.context = context;
        this.rowItems = items;
	}
	
	@Override
    public int getCount() 
	{
        return rowItems.size();
    }
 
    @Override
    public Object getItem(int position) 
    {
        return rowItems.get(position);
    }
 
    @Override
    public long getItemId(int position) 
    {
    	// Returns the index of the first element equal to the one at position; with distinct
    	// objects in the list this is position itself.
    	return rowItems.indexOf(getItem(position));
    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
	      Log.d("here", "GETVIEW");
	    ViewHolder holder = null;
	    LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    if (convertView == null){
	    	Log.d("here", "GETVIEW");
	      convertView = mInflater.inflate(R.layout.listiteminfo, parent, false);
	      Log.d("here", "GETVIEW");
	      holder = new ViewHolder();
	      holder.tvName = (TextView)convertView.findViewById(R.id.distname);
	      holder.tvDistancia = (TextView)convertView.findViewById(R.id.distkm);
	      holder.llBg = (LinearLayout)convertView.findViewById(R.id.llbg);
	      holder.ivCateg = (ImageView)convertView.findViewById(R.id.ivCateg);
	      convertView.setTag(holder);
	    }
	    else {
	      // A recycled view already carries its ViewHolder, so findViewById runs only once per
	      // inflated row.
	      holder = (ViewHolder)convertView.getTag();
	    }
	    
	    RowItemInfos rowItem = (RowItemInfos) getItem(position);
	 
	    holder.tvName.setText(rowItem.getName());
	    holder.tvDistancia.setText(rowItem.getDesc());
	    // Even positions get soportetextoazul and odd ones get soportetextoverde; position 3 gives
	    // 3 % 2 = 1, so it takes the second.
	    if(position%2==0)
	    	holder.llBg.setBackgroundResource(R.drawable.soportetextoazul);
	    else
	    	holder.llBg.setBackgroundResource(R.drawable.soportetextoverde);
	    holder.ivCateg.setImageResource(rowItem.getImg());
	    return convertView;
		
	}

    private class ViewHolder {
        TextView tvName, tvDistancia;
        LinearLayout llBg;
        ImageView ivCateg;
    }

}
