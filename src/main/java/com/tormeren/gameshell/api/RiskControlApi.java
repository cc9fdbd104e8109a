/*
 * Declares coroutine endpoints in the Java shape of Kotlin suspend functions: each one takes a
 * Continuation as its last parameter and returns Object, which is either the result or the
 * suspension marker. The nested DefaultImpls helpers fill in an omitted bundle or timestamp and
 * then delegate to the interface methods.
 */
package com.tormeren.gameshell.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.tormeren.gameshell.CustomApplication;
import com.tormeren.gameshell.model.ApiResponse;
import com.tormeren.gameshell.model.SupervisorConfig;
import com.tormeren.gameshell.model.SyncResult;
import com.dratetia.support.network.ApiHost;

@ApiHost(
    releaseUrl = "https://api.example/",
    testUrl = "https://api-test.example/",
    preUrl = "https://api-pre.example/")
public interface RiskControlApi {

  /**
   * The continuation expects Unit, so no response body is handed back to the caller, only
   * completion or failure.
   */
  @FormUrlEncoded
  @POST("common/tick2")
  Object syncTick(
      @Field("timestamp") long timestamp,
      @Field("data_n") String data,
      Continuation<? super Unit> continuation);


  @FormUrlEncoded
  @POST("dassp/deinfo")
  Object fetchDeviceInfo(
      @Field("timestamp") long timestamp,
      @Field("data_n") String data,
      Continuation<? super Unit> continuation);

  /**
   * Callers may omit bundle through DefaultImpls, which substitutes the app's package name.
   */
  @FormUrlEncoded
  @POST("dassp/twsc")
  Object loadRiskControlSupervisorConfig(
      @Field("bundle") String bundle,
      Continuation<? super ApiResponse<SupervisorConfig>> continuation);


  @FormUrlEncoded
  @POST("common/stApp")
  Object shutdownAppCheck(
      @Field("bundle")
      String bundle,
      @Field("timestamp")
      long timestamp,
      Continuation<? super ApiResponse<SyncResult>> continuation);

  // Default arguments: each set bit in defaultMask replaces the matching argument
  // (bit 1: app package name as bundle, bit 2: current time in seconds as timestamp).
  final class DefaultImpls {
    public static Object loadRiskControlSupervisorConfig(RiskControlApi api, String bundle,
        Continuation continuation, int defaultMask, Object superCall) {
      // A non-null superCall marks a super call carrying default arguments, and both helpers
      // reject that case with this exception.
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadRiskControlSupervisorConfig");
      }
      // Bit 1 set means bundle was omitted, so the passed value is ignored and replaced with the
      // package name.
      if ((defaultMask & 1) != 0) {
        bundle = CustomApplication.Companion.getAppContext().getPackageName();
      }
      return api.loadRiskControlSupervisorConfig(bundle, continuation);
    }

    public static Object shutdownAppCheck(RiskControlApi api, String bundle, long timestamp,
        Continuation continuation, int defaultMask, Object superCall) {
      if (superCall != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shutdownAppCheck");
      }
      if ((defaultMask & 1) != 0) {
        bundle = CustomApplication.Companion.getAppContext().getPackageName();
      }
      // Bit 2 replaces the timestamp with whole seconds. For example, mask 3 with a clock of
      // 1234567 ms sends the package name as bundle and 1234 as timestamp.
      return api.shutdownAppCheck(bundle, (defaultMask & 2) != 0 ? System.currentTimeMillis() / 1000 : timestamp, continuation);
    }
  }
}
