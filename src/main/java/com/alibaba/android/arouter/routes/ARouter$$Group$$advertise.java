/*
 * Adds the advertise group's only route, so the path /advertise/provider/AdvertiseTaskService
 * resolves to AdvertiseTaskServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import provider.AdvertiseTaskServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "advertise" (paths /advertise/...), in the form ARouter's compiler generates: one line
 * for each @Route class of the group. ARouter loads it on the first navigation to one of its paths.
 */
public class ARouter$$Group$$advertise implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A PROVIDER route has no parameter map. ARouter builds one instance, calls its init and hands
    // the same object to every lookup of this path.
    atlas.put("/advertise/provider/AdvertiseTaskService", RouteMeta.build(RouteType.PROVIDER, AdvertiseTaskServiceImpl.class, "/advertise/provider/AdvertiseTaskService", "advertise", null, -1, -2147483648));
  }
}
