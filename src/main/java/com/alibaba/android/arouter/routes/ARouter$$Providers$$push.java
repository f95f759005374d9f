/*
 * Indexes PushServiceImpl as the provider for IPushService, under route
 * /push/provider/PushProviderService.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import app.push2.PushServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Provider index of the push module, in the form ARouter's compiler generates: each provider route
 * of the group under the name of the IProvider interface it implements, for
 * ARouter.getInstance().navigation(Interface.class).
 */
public class ARouter$$Providers$$push implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path's last segment, PushProviderService, need not match either class name. Lookups by
    // interface use only the key. Lookups by path go through group "push" and ARouter$$Root$$push.
    providers.put("com.quavafen.base.provider.IPushService", RouteMeta.build(RouteType.PROVIDER, PushServiceImpl.class, "/push/provider/PushProviderService", "push", null, -1, -2147483648));
  }
}
