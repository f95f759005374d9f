package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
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
    // No class of this group is in the tree yet; its routes go here, one line each.
  }
}
