package com.quavafen.base.base.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose item list lives in an AsyncListDiffer; every change goes through submitList so
 * diffing runs off the main thread and only changed rows are notified.
 */
public abstract class BaseAdapter<B, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected AsyncListDiffer<B> mDiffer;

    private List<B> mLatestList;

    private List<B> latestList() {
        return mLatestList != null ? mLatestList : mDiffer.getCurrentList();
    }

    public BaseAdapter(@NonNull DiffUtil.ItemCallback<B> diffCallback) {
        mDiffer = new AsyncListDiffer<>(this, diffCallback);
    }

    public void setData(B data) {
        if (data == null || mDiffer == null) {
            return;
        }
        // Copies the latest submitted list before appending, since the differ's list is read-only and a new
        // list instance is needed for a diff to run.
        List<B> newList = new ArrayList<>(latestList());
        newList.add(data);
        mLatestList = newList;
        mDiffer.submitList(newList);
    }

    public void setData(List<B> data) {
        if (data == null || mDiffer == null) {
            return;
        }
        // Copies the caller's list so later changes to it by the caller do not touch the list the
        // differ is diffing.
        List<B> newList = new ArrayList<>(data);
        mLatestList = newList;
        mDiffer.submitList(newList);
    }

    public void setDataTwo(List<B> data) {
        if (data == null || mDiffer == null) {
            return;
        }
        // Submits the caller's list itself; mutating it afterwards changes what the differ holds
        // without a diff being run.
        mLatestList = data;
        mDiffer.submitList(data);
    }

    public void removeData(int position) {

        if (mDiffer == null) {
            return;
        }
        List<B> newList = new ArrayList<>(latestList());
        // Throws IndexOutOfBoundsException when position is outside the latest list; no bounds
        // check is done here.
        newList.remove(position);
        // 再更新list
        mLatestList = newList;
        mDiffer.submitList(newList);
    }

    public List<B> getList() {
        return mDiffer.getCurrentList();
    }

    public void clear() {
        if (mDiffer == null) {
            return;
        }
        // A null list clears all items; getCurrentList then returns an empty list.
        mLatestList = new ArrayList<>();
        mDiffer.submitList(null);
    }
}
