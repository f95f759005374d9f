/*
 * Defines the typed view holder for the message-center screen layout. It exposes the empty-state
 * view, the message list and the toolbar as final fields, and holds a bindable
 * MessageCenterViewModel. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_message_center, and every bind overload ends in ViewDataBinding.bind with the
 * same layout. A concrete subclass must implement setItem, while getItem only reads the stored
 * field.
 */
package com.quavafen.push.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.base.widge.CommonNorToolbar;
import com.quavafen.base.widge.NoDataView;
import com.quavafen.push.R;
import com.quavafen.push.main.MessageCenterViewModel;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final NoDataView sdhEmptyView;

  @NonNull
  public final RecyclerView sdhMessageRv;

  @NonNull
  public final CommonNorToolbar toolbar;

  /**
   * Holds the view model that the subclass's setItem writes and getItem returns; it stays null
   * until setItem is called.
   */
  @Bindable
  protected MessageCenterViewModel mItem;

  /**
   * The subclass locates the three views and passes them in, so callers can use the fields without
   * calling findViewById.
   */
  protected ActivityMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoDataView sdhEmptyView, RecyclerView sdhMessageRv, CommonNorToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdhEmptyView = sdhEmptyView;
    this.sdhMessageRv = sdhMessageRv;
    this.toolbar = toolbar;
  }

  public abstract void setItem(@Nullable MessageCenterViewModel item);

  @Nullable
  public MessageCenterViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null if none was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is not
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_center, null, false, component);
  }

  public static ActivityMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated tree instead of inflating; the cast only holds for views built
    // from activity_message_center.
    return (ActivityMessageCenterBinding)bind(component, view, R.layout.activity_message_center);
  }
}
