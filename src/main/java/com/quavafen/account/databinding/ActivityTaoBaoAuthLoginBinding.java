/*
 * Holds the two text views of the auth-login layout as final, non-null fields, set once by the
 * subclass constructor after the views are looked up; the base binding keeps the root and
 * component.
 */
package com.quavafen.account.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of layout activity_tao_bao_auth_login (generated form, written by hand): its views
 * with ids.
 */
public abstract class ActivityTaoBaoAuthLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvGoProtocol;

  @NonNull
  public final TextView tvLogin;

  /**
   * The protocol view comes before the login view, and the subclass passes bindings[2] and
   * bindings[1] in that order.
   */
  protected ActivityTaoBaoAuthLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvGoProtocol, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvGoProtocol = tvGoProtocol;
    this.tvLogin = tvLogin;
  }
}
