/*
 * Concrete row binding that copies a MessageListItem's title, time text, icon URL and content into
 * the row's views and routes taps on the card to the item's handler. setItem stores the item,
 * raises dirty bit 0, notifies observers and requests a rebind. executeBindings later reads the
 * item once and pushes all four values, but attaches the click listeners only when bit 1, the
 * all-bindings bit, is set. The two listeners created in the constructor forward clicks and long
 * clicks to the internal callback methods, and both methods look up the current item and its
 * handler at tap time.
 */
package com.quavafen.push.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavafen.push.PushStatus;

import app.push.ItemClickListener;

public class MessageRvListItemBindingImpl extends MessageRvListItemBinding implements com.quavafen.push.generated.callback.OnClickListener.InternalClickCallback, com.quavafen.push.generated.callback.CallbackOnLongClickListener.InternalLongClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map, so the five slots are filled only from the views tagged in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Created once per binding and attached to the root card in executeBindings.
     */
    @Nullable
    private final android.view.View.OnLongClickListener mCallback2;

    public MessageRvListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root card plus four tagged child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MessageRvListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.joooonho.SelectableRoundedImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.itemMessageContent.setTag(null);
        this.itemMessageIc.setTag(null);
        this.itemMessageTime.setTag(null);
        // Clears each bound view's layout tag after lookup; the root instead receives this binding
        // through setRootTag.
        this.itemMessageTitle.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.quavafen.push.generated.callback.OnClickListener(this, 1);
        // Each listener passes its number back as sourceId when it calls the matching
        // _internalCallback method.
        mCallback2 = new com.quavafen.push.generated.callback.CallbackOnLongClickListener(this, 2);
        // Sets the all-bindings bit so the first pass both fills the views and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With only bit 1 set, both branches still run: executeBindings tests 0x3 for the
                // content and 0x2 for the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the variable id equal to PushStatus.STATUS_READY is accepted; any other id returns
        // false.
        if (PushStatus.STATUS_READY == variableId) {
            setItem((com.quavafen.push.bean.MessageListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.quavafen.push.bean.MessageListItem Item) {
        // Stores the item before raising the flag, so the pass that requestRebind triggers reads
        // the new item.
        this.mItem = Item;
        synchronized(this) {
            // Bit 0 refreshes only the text and image; the listeners stay as attached by the first
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for that id, then schedules executeBindings through the
        // base class's rebind request.
        notifyPropertyChanged(PushStatus.STATUS_READY);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a setItem made during this pass
            // raises them again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTimeText = null;
        java.lang.String itemIconUrl = null;
        java.lang.String itemTitle = null;
        java.lang.String itemContent = null;
        // Reads mItem once into a local, so all four values come from the same object even if
        // setItem runs meanwhile.
        com.quavafen.push.bean.MessageListItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves every value null: the text views are set to null and
                // loadRoundImage receives a null URL, so setItem(null) on a bound row blanks it.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.getTimeText()
                    itemTimeText = item.getTimeText();
                    // read item.getIconUrl()
                    itemIconUrl = item.getIconUrl();
                    // read item.getContent()
                    itemContent = item.getContent();
                }
        }
        // Example: after a setItem call alone, dirtyFlags is 0x1; 0x1 & 0x3 is nonzero, so the
        // views update, while the 0x2 test below fails and the listeners are not touched.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemMessageContent, itemContent);
            com.quavafen.push.SelectableRoundImageBindings.loadRoundImage(this.itemMessageIc, itemIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemMessageTime, itemTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemMessageTitle, itemTitle);
        }
        // The listeners are attached only on an all-bindings pass because they never change; they
        // read the current item themselves when fired.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView0.setOnLongClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.quavafen.push.bean.MessageListItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.handler
        ItemClickListener itemHandler = null;
        // item.handler != null
        boolean itemHandlerJavaLangObjectNull = false;



        // Reads the item and its handler when the long click happens, so a rebound row dispatches
        // to its current item's handler.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            itemHandler = item.getHandler();

            itemHandlerJavaLangObjectNull = (itemHandler) != (null);
            if (itemHandlerJavaLangObjectNull) {


		// callback: itemHandler::onLongClickItem(item)
		boolean itemHandlerOnLongClickItemInstanceTrueItemHandlerBooleanFalse = false;
		// The handler's boolean return is passed back unchanged as this method's result.
		itemHandlerOnLongClickItemInstanceTrueItemHandlerBooleanFalse = itemHandler.onLongClickItem(item);

		return itemHandlerOnLongClickItemInstanceTrueItemHandlerBooleanFalse;
            }
        }
        // Returns false when there is no item or the item has no handler.
        return false;
    }
    /**
     * Follows the same lookup as the long-click path; a tap does nothing when there is no item or
     * the item has no handler.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.quavafen.push.bean.MessageListItem item = mItem;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.handler
        ItemClickListener itemHandler = null;
        // item.handler != null
        boolean itemHandlerJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {


            itemHandler = item.getHandler();

            itemHandlerJavaLangObjectNull = (itemHandler) != (null);
            if (itemHandlerJavaLangObjectNull) {


		// callback: itemHandler::onClickItem(item)
		itemHandler.onClickItem(item);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
