/*
 * Adds the main group's two routes: an activity that navigation starts and a provider that a
 * service lookup returns.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.link.main.MainActivity;
import com.quavafen.link.main.provider.MainService;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "main" (paths /main/...), in the form ARouter's compiler generates: one line
 * for each @Route class of the group. ARouter loads it on the first navigation to one of its paths.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // With no parameter map, a navigation to this path carries no typed query parameters.
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/MainActivity", "main", null, -1, -2147483648));
    // As a PROVIDER, MainService is created once on first lookup and its init is called. The same
    // instance then answers every later request for this path.
    atlas.put("/main/provider/MainService", RouteMeta.build(RouteType.PROVIDER, MainService.class, "/main/provider/MainService", "main", null, -1, -2147483648));
  }
}
