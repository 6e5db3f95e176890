/*
 * Shows RowItemDist entries as rows inflated from listitemdist, with name and distance text, a
 * background that alternates by row parity, and a category image for every row except the first.
 * Rows are reused: the child views are looked up once per new row and kept in a ViewHolder stored
 * in the view's tag.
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

public class BaseAdapterTarifas extends BaseAdapter {
    Context context;
    /**
     * Held by reference, so the adapter reflects the caller's current list contents.
     */
    List<RowItemDist> rowItems;
 
    public BaseAdapterTarifas(Context context, List<RowItemDist> items) {
        this.context = context;
        this.rowItems = items;
    }
 
    /*private view holder class*/
    private class ViewHolder {
        TextView tvName;
        TextView tvDistancia;
        LinearLayout llBg;
        ImageView ivCateg;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Log.d("here", "GETVIEW");
        LayoutInflater mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // New rows are inflated and their views found once, including ivCateg. A recycled row gets
        // its holder back from the tag, which depends on every row this adapter creates having one
        // set.
        if (convertView == null) {
        	Log.d("here", "GETVIEW");
            convertView = mInflater.inflate(R.layout.listitemdist, parent, false);
            Log.d("here", "GETVIEW");
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.distname);
            holder.tvDistancia = (TextView) convertView.findViewById(R.id.distkm);
            holder.ivCateg = (ImageView) convertView.findViewById(R.id.ivCateg);
            holder.llBg = (LinearLayout) convertView.findViewById(R.id.llbg);
            convertView.setTag(holder);
        } else 
            holder = (ViewHolder) convertView.getTag();
         
        RowItemDist rowItem = (RowItemDist) getItem(position);
        holder.tvName.setText(rowItem.getName());
        holder.tvDistancia.setText(rowItem.getDist());
        // Even positions such as 0 and 2 get soportetextoazul, and odd ones get soportetextoverde.
        // Both cases are set so a reused row never keeps its earlier color.
        if (position%2 == 0){
        	holder.llBg.setBackgroundResource(R.drawable.soportetextoazul);
        }else{
        	holder.llBg.setBackgroundResource(R.drawable.soportetextoverde);
        }        
        // Row 0 shows no image, even in a recycled view. Only rows from position 1 on are given
        // camionpress.
        if (position > 0){
        	holder.ivCateg.setImageResource(R.drawable.camionpress);
        }else{
        	holder.ivCateg.setImageDrawable(null);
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
        // Returns the first index holding an element equal to this position's item, which equals
        // the position when no earlier element is equal.
        return rowItems.indexOf(getItem(position));
    }
 
}
