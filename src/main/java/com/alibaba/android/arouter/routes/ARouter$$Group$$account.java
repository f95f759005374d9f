/*
 * Adds seven account routes to the router's path map: three activities, three dialog fragments and
 * one provider service. Each key equals the route's path, and the group argument "account" matches
 * the first path segment. Every entry shares priority -1 and extra -2147483648, which is
 * Integer.MIN_VALUE. A put with a path already in the map replaces the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.account.main.LoginActivity;
import com.quavafen.account.main.MemberShipDialog;
import com.quavafen.account.main.TaoBaoAuthLoginActivity;
import com.quavafen.account.main.fragment.BindPhoneDialogFragment;
import com.quavafen.account.main.fragment.NewPeopleDialogFragment;
import com.quavafen.account.main.fragment.TaoBaoAuthDialogFragment;
import provider.AccountServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "account" (paths /account/...), in the form ARouter's compiler generates: one line
 * for each @Route class of the group. ARouter loads it on the first navigation to one of its paths.
 */
public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map lists parameters that a URI navigation converts into typed extras. Its numbers
    // follow ARouter's TypeKind order: 0 boolean, 3 int and 8 String.
    atlas.put("/account/BindingPhoneFragment", RouteMeta.build(RouteType.FRAGMENT, BindPhoneDialogFragment.class, "/account/BindingPhoneFragment", "account", new java.util.HashMap<String, Integer>(){{put("forceLoginPhone", 0); put("forceLogin", 0); put("showGender", 0); put("entryType", 8); put("clickType", 3); }}, -1, -2147483648));
    // null declares no typed parameters for this activity.
    atlas.put("/account/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/account/LoginActivity", "account", null, -1, -2147483648));
    atlas.put("/account/MemberShipDialog", RouteMeta.build(RouteType.ACTIVITY, MemberShipDialog.class, "/account/MemberShipDialog", "account", null, -1, -2147483648));
    atlas.put("/account/NewPeopleAuthFragment", RouteMeta.build(RouteType.FRAGMENT, NewPeopleDialogFragment.class, "/account/NewPeopleAuthFragment", "account", new java.util.HashMap<String, Integer>(){{put("forceLogin", 0); }}, -1, -2147483648));
    atlas.put("/account/TaoBaoAuthFragment", RouteMeta.build(RouteType.FRAGMENT, TaoBaoAuthDialogFragment.class, "/account/TaoBaoAuthFragment", "account", new java.util.HashMap<String, Integer>(){{put("forceLogin", 0); }}, -1, -2147483648));
    atlas.put("/account/TaoBaoLoginActivity", RouteMeta.build(RouteType.ACTIVITY, TaoBaoAuthLoginActivity.class, "/account/TaoBaoLoginActivity", "account", new java.util.HashMap<String, Integer>(){{put("forceLogin", 0); }}, -1, -2147483648));
    // The path ends in "AccountServiceImp", and lookups must use that exact string. ARouter
    // creates one AccountServiceImpl, calls its init and returns that instance for every later
    // lookup.
    atlas.put("/account/provider/AccountServiceImp", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/provider/AccountServiceImp", "account", null, -1, -2147483648));
  }
}
