package com.elravo.base.router.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elravo.base.entity.CityBean;

/** The device's position (route /index/locationManager). */
public interface LocationService extends IProvider {
    /** Null while no position is known. */
    CityBean getGeo();
}
