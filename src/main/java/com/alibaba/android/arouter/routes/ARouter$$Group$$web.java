/*
 * Fills ARouter's path-keyed atlas with the three /web/ routes, two activities and one fragment.
 * ARouter$$Root$$web maps the group name "web" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.quavafen.web.CommonWebViewActivity;
import com.quavafen.web.TranslucentWebViewActivity;
import com.quavafen.web.WebFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * Route table of group "web" (paths /web/...), in the form ARouter's compiler generates: one line
 * for each @Route class of the group. ARouter loads it on the first navigation to one of its paths.
 */
public class ARouter$$Group$$web implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap gives productFrom and action one ARouter type code each. When
    // navigation starts from a URI, ARouter uses these codes to turn the matching query parameters
    // into typed extras. Routes that pass null declare no such parameters.
    atlas.put("/web/CommonWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, CommonWebViewActivity.class, "/web/CommonWebViewActivity", "web", new java.util.HashMap<String, Integer>(){{put("productFrom", 3); put("action", 8); }}, -1, -2147483648));
    atlas.put("/web/TranslucentWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, TranslucentWebViewActivity.class, "/web/TranslucentWebViewActivity", "web", null, -1, -2147483648));
    // TranslucentWebFragment carries the same path; ARouter keeps one class a path.
    atlas.put("/web/webFragmentPage", RouteMeta.build(RouteType.FRAGMENT, WebFragment.class, "/web/webFragmentPage", "web", null, -1, -2147483648));
  }
}
