// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.IRouteRoot: a module's
// `ARouter$$Root$$<module>` route table names the group tables it holds.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
