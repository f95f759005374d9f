/*
 * Points the group name "bussiness", spelled as here, at ARouter$$Group$$bussiness in ARouter's
 * group index.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Root route table of the bussiness module, in the form ARouter's compiler generates (written by hand:
 * the compiler isn't run here). ARouter.init finds it on the class path.
 */
public class ARouter$$Root$$bussiness implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Paths must begin with /bussiness/ in exactly this spelling, because the group is looked up
    // by this string. A path spelled any other way finds no group.
    routes.put("bussiness", ARouter$$Group$$bussiness.class);
  }
}
