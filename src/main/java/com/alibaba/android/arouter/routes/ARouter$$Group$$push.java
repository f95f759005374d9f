/*
 * Adds the push group's two routes, an activity and a provider service. The group comes from the
 * first path segment, not the package, so the classes sit in different packages.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import app.push2.PushServiceImpl;
import com.quavafen.push.main.MessageCenterActivity;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "push" (paths /push/...), in the form ARouter's compiler generates: one line
 * for each @Route class of the group. ARouter loads it on the first navigation to one of its paths.
 */
public class ARouter$$Group$$push implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Navigation to this path starts MessageCenterActivity. The null map declares no typed
    // parameters.
    atlas.put("/push/MessageCenterActivity", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/push/MessageCenterActivity", "push", null, -1, -2147483648));
    // The path names PushProviderService while the class is PushServiceImpl. ARouter creates and
    // initializes it once and returns the same instance for every lookup.
    atlas.put("/push/provider/PushProviderService", RouteMeta.build(RouteType.PROVIDER, PushServiceImpl.class, "/push/provider/PushProviderService", "push", null, -1, -2147483648));
  }
}
