/*
 * Declares the typed view of activity_main: the four id-bearing views as final fields, the
 * bindable viewmodel, and static factories that all end in inflateInternal or bind with
 * R.layout.activity_main. The one- and three-argument inflate and the one-argument bind pick
 * DataBindingUtil's default component and delegate to their deprecated overloads. A concrete
 * subclass fills the fields and implements setViewmodel.
 */
package com.quavafen.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavafen.base.widge.NoDataView;
import com.quavafen.base.widge.ScrollableViewPager;
import com.quavafen.link.R;
import com.quavafen.link.main.viewholder.MainViewHolder;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final NoDataView noDataLayout;

  @NonNull
  public final FrameLayout popContent;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final ScrollableViewPager viewPager;

  /**
   * Only setViewmodel writes it, so getViewmodel and the subclass's binding pass see null until a
   * view model is set.
   */
  @Bindable
  protected MainViewHolder mViewmodel;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclass passes 1,
   * for viewmodel.loadingError.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoDataView noDataLayout, FrameLayout popContent, LinearLayout tabs,
      ScrollableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataLayout = noDataLayout;
    this.popContent = popContent;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  public abstract void setViewmodel(@Nullable MainViewHolder viewmodel);

  @Nullable
  public MainViewHolder getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only to build layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no container layout params until it is added somewhere.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already-inflated tree instead of inflating a new one; the cast assumes view came
    // from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
