/*
 * Maps group "index" to ARouter$$Group$$index, so that group's routes load when an "/index/" path
 * is first used. GlobalConfiguration lists this class by name in ARouter's cache.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/** The root of the hand-written "index" group, in arouter-compiler's generated style. */
public class ARouter$$Root$$index implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("index", ARouter$$Group$$index.class);
  }
}
