/*
 * Indexes MainService as the provider for IMainService, under route /main/provider/MainService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.quavafen.link.main.provider.MainService;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Provider index of the main module, in the form ARouter's compiler generates: each provider route
 * of the group under the name of the IProvider interface it implements, for
 * ARouter.getInstance().navigation(Interface.class).
 */
public class ARouter$$Providers$$main implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group argument "main" names the same group that ARouter$$Root$$main sends to
    // ARouter$$Group$$main. ARouter builds MainService on the first lookup and reuses it after
    // that.
    providers.put("com.quavafen.base.provider.IMainService", RouteMeta.build(RouteType.PROVIDER, MainService.class, "/main/provider/MainService", "main", null, -1, -2147483648));
  }
}
