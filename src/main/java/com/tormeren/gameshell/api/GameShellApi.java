/*
 * Declares the form-encoded Retrofit POST endpoints on the shared API host, covering phone binding
 * and SMS, info lookups, active tasks and idle tasks. Each method returns an unexecuted Call, so
 * nothing is sent until the caller runs execute or enqueue on it. Many endpoints share one shape
 * of bundle, timestamp and data_n fields. The parsed reply type varies between ResultModel,
 * ApiResponse wrappers and specific models.
 */
package com.tormeren.gameshell.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.tormeren.gameshell.model.ActiveTaskList;
import com.tormeren.gameshell.model.ApiResponse;
import com.tormeren.gameshell.model.FollowListModel;
import com.tormeren.gameshell.model.IdleTask;
import com.tormeren.gameshell.model.PaInfo;
import com.tormeren.gameshell.model.ResultModel;
import com.tormeren.gameshell.model.TaskFinishResult;
import com.tormeren.gameshell.model.UserModel;
import com.tormeren.gameshell.model.VerifyCode;
import com.dratetia.support.network.ApiHost;

@ApiHost(
    releaseUrl = "https://api.example/",
    testUrl = "https://api-test.example/",
    preUrl = "https://api-pre.example/")
public interface GameShellApi {

  //绑定手机号
  @FormUrlEncoded
  @POST("common/bindPhone")
  Call<ResultModel> bindPhone(@Field("mobile") String mobile,
      @Field("captcha") String captcha);

  /**
   * Sends four form fields, and the parameter names differ from the keys: codeImg goes out as
   * image_code and key goes out as api_ticket.
   */
  @FormUrlEncoded
  @POST("common/sendSms")
  public Call<ResultModel> sendSms(
      @Field("mobile") String mobile,
      @Field("captcha") String captcha,
      @Field("image_code") String codeImg,
      @Field("api_ticket") String key);

  /**
   * The timestamp is a primitive long, so it is always sent. The next three methods repeat this
   * three-field shape and differ only in path.
   */
  @FormUrlEncoded
  @POST("common/tick")
  Call<ResultModel> tick(@Field("bundle") String bundle,
      @Field("timestamp") long timestamp,
      @Field("data_n") String data);

  @FormUrlEncoded
  @POST("Dassp/iarInfo")
  Call<ResultModel> getIarInfo(@Field("bundle") String bundle,
      @Field("timestamp") long timestamp,
      @Field("data_n") String data);

  @FormUrlEncoded
  @POST("alipay/oauth")
  Call<ResultModel> alipayOauth(@Field("bundle") String bundle,
      @Field("timestamp") long timestamp,
      @Field("data_n") String data);

  @FormUrlEncoded
  @POST("Dassp/serInf")
  Call<ResultModel> getServiceInfo(@Field("bundle") String bundle,
      @Field("timestamp") long timestamp,
      @Field("data_n") String data);

  /**
   * 获取验证码
   */
  @POST("common/getVerifyCode")
  public Call<ApiResponse<VerifyCode>> getVerifyCode();

  /*
   * 接口功能: 获取邀请人用户信息
   *
   * 传入参数说明：
   *
   * bundle: App包名
   *
   * */
  @FormUrlEncoded
  @POST("common/getInviter")
  Call<UserModel> getInviter(
      @Field("bundle") String bundle);

  @FormUrlEncoded
  @POST("Dassp/vciar")
  Call<ResultModel> getVciarInfo(@Field("bundle") String bundle,
      @Field("data_n") String data,
      @Field("timestamp") Long timestamp);

  @FormUrlEncoded
  @POST("activeTask/taskList")
  Call<ActiveTaskList> getActiveTaskList(@Field("bundle") String bundle);

  @FormUrlEncoded
  @POST("activeTask/taskClick")
  Call<ResultModel> clickActiveTask(@Field("bundle") String bundle,
      @Field("data_n") String data,
      @Field("timestamp") Long timestamp);

  /**
   * The argument named bundle is sent under the form key data, not bundle.
   */
  @FormUrlEncoded
  @POST("common/info")
  Call<ResultModel> getCommonInfo(@Field("data") String bundle);

  @FormUrlEncoded
  @POST("activeTask/taskFinish")
  Call<TaskFinishResult> finishActiveTask(@Field("bundle") String bundle,
      @Field("data_n") String data,
      @Field("timestamp") Long timestamp);

  /**
   * Adds sndid and tddid ahead of the usual bundle, data_n and timestamp fields. getIdleTaskList
   * below takes the same five fields.
   */
  @FormUrlEncoded
  @POST("Idlttw/createOwn")
  Call<ApiResponse<IdleTask>> createOwnIdleTask(@Field("sndid") String sndId,
      @Field("tddid") String tddId,
      @Field("bundle") String bundle,
      @Field("data_n") String data,
      @Field("timestamp") Long timestamp);

  @FormUrlEncoded
  @POST("Idlttw/taskList")
  Call<ApiResponse<FollowListModel>> getIdleTaskList(@Field("sndid") String sndId,
      @Field("tddid") String tddId,
      @Field("bundle") String bundle,
      @Field("data_n") String data,
      @Field("timestamp") Long timestamp);

  @FormUrlEncoded
  @POST("Dassp/nriApp")
  public Call<ApiResponse<String>> getNriApp(@Field("bundle") String bundleName);

  /**
   * The package name goes under the form key package, while getNriApp above sends it under bundle.
   */
  @FormUrlEncoded
  @POST("Common/getPaInfo")
  public Call<ApiResponse<PaInfo>> getPaInfo(@Field("package") String bundleName);
}
