/*
 * Callback for taps and long presses on items in the push message list adapter.
 */
package app.push;

import com.quavafen.base.base.adapter.MultiTypeAsyncAdapter;

/**
 * description ： 推送消息列表条目点击回调
 */

public interface ItemClickListener {

    /**
     * @param item 点击的item项
     */
    void onClickItem(MultiTypeAsyncAdapter.IItem item);

    boolean onLongClickItem(MultiTypeAsyncAdapter.IItem item);
}
