// Stand-in for ARouter's com.alibaba.android.arouter.facade.template.IProviderGroup: an
// `ARouter$$Providers$$<module>` table mapping a provider interface's name to its route.
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public interface IProviderGroup {
    void loadInto(Map<String, RouteMeta> providers);
}
