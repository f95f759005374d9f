/*
 * The generated subclass finds the views with ids and passes them to the constructor. inflate and
 * bind go through DataBindingUtil with the activity_developer layout id, which selects that
 * subclass. The fields are public final and @NonNull, so the activity reads them directly and
 * without null checks.
 */
package com.quavafen.link.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavafen.base.widge.CommonNorToolbar;
import com.quavafen.link.R;

/**
 * Views of activity_developer that carry an id (the layout binds no variables).
 */
public abstract class ActivityDeveloperBinding extends ViewDataBinding {
  @NonNull
  public final View changeClientId;

  @NonNull
  public final View changeLinkUrl;

  @NonNull
  public final EditText clientId;

  @NonNull
  public final EditText linkUrl;

  @NonNull
  public final View rlBearTest;

  @NonNull
  public final View rlChange;

  @NonNull
  public final View rlTest;

  @NonNull
  public final View rlX5;

  @NonNull
  public final CommonNorToolbar toolbar;

  @NonNull
  public final TextView tvEnv;

  /**
   * _localFieldCount is the number of observable fields the binding watches, passed on to
   * ViewDataBinding; the view parameters follow the order in which the generated subclass passes
   * them.
   */
  protected ActivityDeveloperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View changeClientId, View changeLinkUrl, EditText clientId, EditText linkUrl, View rlBearTest,
      View rlChange, View rlTest, View rlX5, CommonNorToolbar toolbar, TextView tvEnv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeClientId = changeClientId;
    this.changeLinkUrl = changeLinkUrl;
    this.clientId = clientId;
    this.linkUrl = linkUrl;
    this.rlBearTest = rlBearTest;
    this.rlChange = rlChange;
    this.rlTest = rlTest;
    this.rlX5 = rlX5;
    this.toolbar = toolbar;
    this.tvEnv = tvEnv;
  }

  @NonNull
  public static ActivityDeveloperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies the layout params; with true, the inflated
    // root is also added to it.
    return DataBindingUtil.inflate(inflater, R.layout.activity_developer, root, attachToRoot);
  }

  @NonNull
  public static ActivityDeveloperBinding bind(@NonNull View view) {
    // A null binding component selects the default one; the view must be the root of an inflated
    // activity_developer layout.
    return (ActivityDeveloperBinding) bind(null, view, R.layout.activity_developer);
  }
}
