/*
 * Shows a list of RowItemDist entries in a list view, one row per entry, with its name and
 * distance text on a background that alternates between two drawables by row parity. Rows are
 * inflated from listitemdist only when none is offered for reuse; the child views are found once
 * and kept in a ViewHolder stored as the row's tag, so recycled rows skip the lookups.
 */
package com.braralix.covisur;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class BaseAdapterDist extends BaseAdapter {
    Context context;
    /**
     * Kept by reference, so later changes to the caller's list show up once notifyDataSetChanged
     * is called.
     */
    List<RowItemDist> rowItems;
 
    public BaseAdapterDist(Context context, List<RowItemDist> items) {
        this.context = context;
        this.rowItems = items;
    }
 
    /*private view holder class*/
    private class ViewHolder {
        TextView tvName;
        TextView tvDistancia;
        LinearLayout llBg;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Log.d("here", "GETVIEW");
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null convertView means no row can be reused, so one is inflated and its holder built.
        // Otherwise the tag is cast back to a ViewHolder, which works only because every row this
        // adapter creates gets one.
        if (convertView == null) {
        	Log.d("here", "GETVIEW");
            convertView = mInflater.inflate(R.layout.listitemdist, parent, false);
            Log.d("here", "GETVIEW");
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.distname);
            holder.tvDistancia = (TextView) convertView.findViewById(R.id.distkm);
            holder.llBg = (LinearLayout) convertView.findViewById(R.id.llbg);
            convertView.setTag(holder);
        } else 
            holder = (ViewHolder) convertView.getTag();
         
        RowItemDist rowItem = (RowItemDist) getItem(position);
        holder.tvName.setText(rowItem.getName());
        holder.tvDistancia.setText(rowItem.getDist());
        // Both branches set a background so a recycled row never keeps its old color: positions 0,
        // 2, 4 get soportetextoazul, and 1, 3, 5 get soportetextoverde.
        if (position%2 == 0){
        	holder.llBg.setBackgroundResource(R.drawable.soportetextoazul);
        }else{
        	holder.llBg.setBackgroundResource(R.drawable.soportetextoverde);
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
 
    @Override
    public long getItemId(int position) {
        // Uses the index of the first element equal to the item at this position, so the id
        // matches the position unless an earlier element is equal to it.
        return rowItems.indexOf(getItem(position));
    }
 
}
