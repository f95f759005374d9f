/*
 * Indexes ConfigParamsJsonServiceImpl under ARouter's own SerializationService interface rather
 * than an app interface. It uses the same path and group that ARouter$$Group$$service registers.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.quavafen.base.service.ConfigParamsJsonServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Provider index of the service module, in the form ARouter's compiler generates: each provider route
 * of the group under the name of the IProvider interface it implements, for
 * ARouter.getInstance().navigation(Interface.class).
 */
public class ARouter$$Providers$$service implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Because the key is ARouter's SerializationService name, ARouter finds this class whenever it
    // needs to turn objects into JSON and back, as withObject and object-typed @Autowired fields
    // do.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, ConfigParamsJsonServiceImpl.class, "/service/json", "service", null, -1, -2147483648));
  }
}
