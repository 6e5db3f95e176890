/*
 * Shows a list of RowItemDist entries, each with a name and a location text, in rows inflated from
 * listitempeaje. The rows alternate between two background drawables by position. Each new row's
 * child views are found once and kept in a ViewHolder stored as the view's tag, so recycled rows
 * reuse them.
 */
package com.braralix.covisur;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class BaseAdapterPeaje extends BaseAdapter {
    Context context;
    /**
     * Kept by reference, so the adapter always reads the caller's current list contents.
     */
    List<RowItemDist> rowItems;
 
    public BaseAdapterPeaje(Context context, List<RowItemDist> items) {
        this.context = context;
        this.rowItems = items;
    }
 
    /*private view holder class*/
    private class ViewHolder {
    	LinearLayout llBg;
        TextView tvName;
        TextView tvDistancia;
        ImageView iv;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Log.d("here", "GETVIEW");
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without a recycled view, a new row is inflated and its four child views are looked up
        // once. With one, the holder saved in its tag is reused, which relies on every row from
        // this adapter carrying a holder.
        if (convertView == null) {
        	Log.d("here", "GETVIEW");
            convertView = mInflater.inflate(R.layout.listitempeaje, parent, false);
            Log.d("here", "GETVIEW");
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.distname);
            holder.tvDistancia = (TextView) convertView.findViewById(R.id.distkm);
            holder.llBg = (LinearLayout) convertView.findViewById(R.id.llbg);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else 
            holder = (ViewHolder) convertView.getTag();
         
        RowItemDist rowItem = (RowItemDist) getItem(position);
        holder.tvName.setText(rowItem.getName());
        holder.tvDistancia.setText(rowItem.getDist());
        // Setting the background in both branches stops a reused row from keeping the drawable of
        // its old position: even positions get peajellist1 and odd ones get peajelist2.
        if (position%2 == 0){
        	holder.llBg.setBackgroundResource(R.drawable.peajellist1);
        }else{
        	holder.llBg.setBackgroundResource(R.drawable.peajelist2);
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
        // The id is whatever indexOf returns for the item at this position, which is the position
        // itself unless an earlier element is equal to it.
        return rowItems.indexOf(getItem(position));
    }
 
}
