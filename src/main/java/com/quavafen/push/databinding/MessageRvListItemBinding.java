/*
 * Defines the typed view holder for one message-list row. It exposes the title, time and content
 * text views and the round icon view, and holds a bindable MessageListItem. Its static inflate and
 * bind entry points are all keyed to R.layout.message_rv_list_item. The subclass implements
 * setItem and decides how a new item reaches the views.
 */
package com.quavafen.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.joooonho.SelectableRoundedImageView;
import com.quavafen.push.R;
import com.quavafen.push.bean.MessageListItem;

public abstract class MessageRvListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemMessageContent;

  @NonNull
  public final SelectableRoundedImageView itemMessageIc;

  @NonNull
  public final TextView itemMessageTime;

  @NonNull
  public final TextView itemMessageTitle;

  /**
   * Holds the row's data, which getItem returns and the subclass's bindings and click callbacks
   * read; it stays null until setItem is called.
   */
  @Bindable
  protected MessageListItem mItem;

  /**
   * The local field count goes to ViewDataBinding, which sizes its table of observed fields from
   * it.
   */
  protected MessageRvListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemMessageContent, SelectableRoundedImageView itemMessageIc,
      TextView itemMessageTime, TextView itemMessageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMessageContent = itemMessageContent;
    this.itemMessageIc = itemMessageIc;
    this.itemMessageTime = itemMessageTime;
    this.itemMessageTitle = itemMessageTitle;
  }

  public abstract void setItem(@Nullable MessageListItem item);

  @Nullable
  public MessageListItem getItem() {
    return mItem;
  }

  @NonNull
  public static MessageRvListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered through DataBindingUtil, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageRvListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent passed as root only lends layout params; the row is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.message_rv_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MessageRvListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageRvListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the layout_* attributes on the row's root have no container to
    // apply to.
    return ViewDataBinding.inflateInternal(inflater, R.layout.message_rv_list_item, null, false, component);
  }

  public static MessageRvListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageRvListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast only holds for views built from
    // message_rv_list_item.
    return (MessageRvListItemBinding)bind(component, view, R.layout.message_rv_list_item);
  }
}
