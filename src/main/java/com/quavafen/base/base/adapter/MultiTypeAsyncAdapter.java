/*
 * Shows a list of mixed items in a RecyclerView, where each item picks its own layout and
 * data-binding variable. The item list lives in the AsyncListDiffer inherited from BaseAdapter,
 * and the count, view type and bind steps all read its current list. Each item's getType value is
 * the view type and is also passed to DataBindingUtil.inflate as the layout resource id. The
 * holder sets the item on the variable id from getVariableId. An optional callback can change
 * staggered-grid layout params for each view type when a holder is created.
 */
package com.quavafen.base.base.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.logging.Logger;

/**
 * <p>
 * 万能异步适配器
 * </p>
 */
public class MultiTypeAsyncAdapter extends BaseAdapter<MultiTypeAsyncAdapter.IItem, MultiTypeAsyncAdapter.ItemViewHolder> {

    /**
     * Holds only the binding from the most recent onCreateViewHolder call, replaced on each call,
     * so it need not belong to any particular visible row.
     */
    private ViewDataBinding binding;

    private OnFullSpanCallBack callBack;

    public interface OnFullSpanCallBack {
        void onSpanBack(StaggeredGridLayoutManager.LayoutParams layoutParams, int viewType);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }


    public interface IItem {
        /**
         * 获取 BR
         */
        int getVariableId();

        /**
         * 获取 viewType
         */
        int getType();
    }

    public MultiTypeAsyncAdapter(@NonNull DiffUtil.ItemCallback<IItem> diffCallback) {
        super(diffCallback);
    }

    public MultiTypeAsyncAdapter(@NonNull DiffUtil.ItemCallback<IItem> diffCallback, OnFullSpanCallBack callBack) {
        super(diffCallback);
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The view type is used directly as a layout resource id, so getType must return a valid
        // layout id or inflation fails.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false);

        // The instanceof check means the callback runs only when the root's params are
        // staggered-grid params, and is skipped under other layout managers.
        if (callBack != null && binding.getRoot().getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) binding.getRoot().getLayoutParams();
            callBack.onSpanBack(layoutParams, viewType);
        }
        ItemViewHolder holder = new ItemViewHolder(binding);
        Logger.log("onCreateViewHolder");
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Reads the same differ list as getItemCount and getItemViewType, so position, count and
        // type all refer to one list.
        holder.bindTo(mDiffer.getCurrentList().get(position));
        Logger.log(holder.isRecyclable());
    }

    @Override
    public int getItemCount() {
        return mDiffer.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return mDiffer.getCurrentList().get(position).getType();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        ItemViewHolder(ViewDataBinding viewDataBinding) {
            super(viewDataBinding.getRoot());
            binding = viewDataBinding;
        }

        void bindTo(IItem item) {
            // executePendingBindings applies the new variable at once instead of on the next
            // frame, so a recycled row does not briefly show the previous item.
            binding.setVariable(item.getVariableId(), item);
            binding.executePendingBindings();
        }
    }
}
