package com.elravo.base.api.service;

import com.elravo.base.entity.User;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * This interface is one of the main entry points of RxJava2 + Retrofit2 + Rxcache2 integration
 *
 *
 */
public interface UserService {
  String HEADER_API_VERSION = "Accept: application/vnd.github.v3+json";

  /**
   * Example to make a request and predefine the response type
   *
   * @param lastUserId ID of last user queried from which you want the next batch.
   *                   只传一个参数,当前接口中,用作用户当前页数(下拉刷新或上拉加载时,将该页数传入)
   * @param perPage    Number of users to return. 用作当前接口,请求得到数据的条数
   * @return This method returns an {@link Observable} of a {@link List} of {@link User} objects.
   * For it to be fully cached, Rxcache needs a DynamicKey to identify this request in
   * case the request is called twice but with different parameters. In this case, we are
   * querying the users (Observable<List<User>>) {since (lastUserId) 1, limit(perPage) 20}
   * {since (lastUserId) 200, limit(perPage) 20} so i'm using 200 as the
   * id
   */
  @GET("/users")
  @Headers(HEADER_API_VERSION)
  Observable<List<User>> getUsers(@Query("since") int lastUserId,
                                  @Query("per_page") int perPage);

  /**
   * The leading slash makes this path resolve against the host root. The reply is typed as Object,
   * so callers get it without a specific entity type.
   */
  @POST("/ss")
  Observable<Object> syncConfigs();

}
