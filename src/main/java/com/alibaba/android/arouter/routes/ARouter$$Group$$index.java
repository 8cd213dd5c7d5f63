/*
 * Registers one route for ARouter: when a path in the "index" group is first used, loadInto maps
 * "/index/PayFragment" to PayFragment as a fragment route. ARouter$$Root$$index points at this
 * class, so both must use the same group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elravo.base.dialog.PayFragment;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "index" routes, written by hand in arouter-compiler's generated style: the compiler (1.5.2)
 * refuses @Route on an androidx Fragment. A route of this group added with @Route would make the
 * compiler write this class again, so it belongs here instead.
 */
public class ARouter$$Group$$index implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/index/PayFragment", RouteMeta.build(RouteType.FRAGMENT, PayFragment.class, "/index/payfragment", "index", null, -1, -2147483648));
  }
}
