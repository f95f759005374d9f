/*
 * Keeps a reference to the caller's list (or a new empty list) and changes it in place. getView
 * inflates layoutId only for rows that are not recycled, keeps a ViewHolder in the row's tag, and
 * passes it with the item to convert. swapItems and replaceItems change the list and then call
 * notifyDataSetChanged so the AdapterView redraws; changes made to the list elsewhere need that
 * call too.
 */
package com.quavafen.link;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List/grid adapter over one item layout: subclasses fill a row in convert. Used by the matching
 * game (InventedFragment, InventedViewGroup), where a null item is an empty cell.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * The caller's list itself, not a copy; replaceItems and swapItems write into it, so the list
     * passed in must allow set, clear and addAll.
     */
    private final List<T> items;
    private final int layoutId;

    public BaseListAdapter(List<T> items, int layoutId) {
        this.items = items == null ? new ArrayList<T>() : items;
        this.layoutId = layoutId;
    }

    public abstract void convert(ViewHolder holder, T item);

    /** Takes a matched pair out of the grid: both cells become empty. */
    public void swapItems(int first, int second) {
        // The list keeps its size, so the other cells stay where they are, and convert must handle
        // a null item. Example: swapItems(2, 7) on 16 cells still leaves 16 cells, with cells 2
        // and 7 empty; a position out of range throws IndexOutOfBoundsException.
        items.set(first, null);
        items.set(second, null);
        notifyDataSetChanged();
    }

    public void replaceItems(List<T> newItems) {
        // When the adapter's own list is passed back, clear is skipped, because clearing first
        // would leave addAll nothing to copy and empty the grid; the refresh still happens.
        if (newItems != items) {
            items.clear();
            items.addAll(newItems == null ? Collections.<T>emptyList() : newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow places in the list, not items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds a holder for the same layout, since the adapter inflates
        // only one layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position));
        return convertView;
    }

    public static class ViewHolder {
        private final View convertView;

        ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public View getConvertView() {
            return convertView;
        }

        /**
         * The generic return lets the caller assign the result to any View subtype without a cast;
         * a wrong type throws ClassCastException at that assignment.
         */
        public <V extends View> V findViewById(int id) {
            return convertView.findViewById(id);
        }

        public void setImageResource2(int viewId, int resId) {
            ((ImageView) findViewById(viewId)).setImageResource(resId);
        }

        public void setVisibility2(int viewId, int visibility) {
            findViewById(viewId).setVisibility(visibility);
        }

        public void setText2(int viewId, String text) {
            ((TextView) findViewById(viewId)).setText(text);
        }
    }
}
