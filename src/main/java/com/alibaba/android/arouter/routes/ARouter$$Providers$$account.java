/*
 * Adds one entry to ARouter's provider index: AccountServiceImpl, reached through IAccountService,
 * under route /account/provider/AccountServiceImp in group "account".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import provider.AccountServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Provider index of the account module, in the form ARouter's compiler generates: each provider route
 * of the group under the name of the IProvider interface it implements, for
 * ARouter.getInstance().navigation(Interface.class).
 */
public class ARouter$$Providers$$account implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is a plain string, so it must equal the interface's fully qualified class name
    // exactly. ARouter creates one AccountServiceImpl, calls its init once and returns that same
    // instance to every later lookup.
    providers.put("com.quavafen.base.provider.IAccountService", RouteMeta.build(RouteType.PROVIDER, AccountServiceImpl.class, "/account/provider/AccountServiceImp", "account", null, -1, -2147483648));
  }
}
