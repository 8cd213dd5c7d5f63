/*
 * Declares an RxCache provider interface. Each method takes the Observable that would fetch fresh
 * data, plus a DynamicKey, and returns an Observable that RxCache serves from its cache while the
 * entry is younger than the @LifeCache duration; otherwise it subscribes to the source. Entries
 * are kept per key, so one method holds separate cached results for different keys.
 */
package com.elravo.base.api.cache;

import com.elravo.base.entity.BaseResponse;
import com.elravo.base.entity.IndexUser;
import com.elravo.base.entity.User;
import com.elravo.base.entity.UserDetailBean;

import io.reactivex.Observable;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 该类用于对请求进行缓存的配置,使用Rxcache对同一接口多次请求,进行缓存管理
 */
public interface CommonCache {
    /**
     * Only this method takes an EvictProvider and wraps its data in Reply. That lets callers force
     * a refetch and see which source the data came from. The other three methods can only expire
     * by age through this interface, after one to five minutes.
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Reply<List<User>>> getUsers(Observable<List<User>> users, DynamicKey idLastUserQueried, EvictProvider evictProvider);
    /**
     * EvictProvider为true清除缓存,为false不进行清除
     * DynamicKey 中传入key用于请求条件改变时,进行缓存的切换
     */
    //loadUserDetailOther
    @LifeCache(duration = 5, timeUnit = TimeUnit.MINUTES)
    Observable<BaseResponse<UserDetailBean>> loadUserDetailOther(Observable<BaseResponse<UserDetailBean>> user, DynamicKey key);

    //通过sex判断去缓存数据
    //loadUsersByRecommend
    @LifeCache(duration = 1, timeUnit = TimeUnit.MINUTES)
    Observable<BaseResponse<IndexUser>> loadUsersByRecommend(Observable<BaseResponse<IndexUser>> user, DynamicKey key);

    //通过sex和page判断去缓存数据
    @LifeCache(duration = 1, timeUnit = TimeUnit.MINUTES)
    Observable<BaseResponse<IndexUser>> loadUsersNew(Observable<BaseResponse<IndexUser>> user, DynamicKey key);

}
