// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.IRouteGroup: an
// `ARouter$$Group$$<group>` table, one RouteMeta per path of the group.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
