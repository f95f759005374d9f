/*
 * Indexes MallServiceImpl as the provider for IMallService, under route /mall/provider/MallService
 * in group "mall".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import provider.MallServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Provider index of the mall module, in the form ARouter's compiler generates: each provider route
 * of the group under the name of the IProvider interface it implements, for
 * ARouter.getInstance().navigation(Interface.class).
 */
public class ARouter$$Providers$$mall implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key must spell the interface's name exactly as Class.getName returns it. The RouteMeta
    // is also how ARouter learns which implementation class to instantiate, and it does so once,
    // on first use.
    providers.put("com.quavafen.base.provider.IMallService", RouteMeta.build(RouteType.PROVIDER, MallServiceImpl.class, "/mall/provider/MallService", "mall", null, -1, -2147483648));
  }
}
