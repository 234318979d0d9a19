/*
 * Cloud-render variant of BaseNewEngine. It builds an RTCCSEngine in createEngine and forwards
 * start, stop, remote commands, time pings, VQC preferences and option updates to the instance in
 * the inherited csEngine field. The stop and remote-command helpers capture csEngine at call time
 * and compare it again on completion, so a replaced engine's result is neither announced nor
 * delivered. Lifecycle changes go out through notifyAction as ACTION_CREATE, ACTION_STOP or
 * ACTION_DESTROY. The constructor and each public method first let redirectTarget take the call
 * through PatchProxy, and the camera and audio-focus methods do nothing else.
 */
package com.alipay.mobile.artvc.engine.refract.impl;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.crossplatform.api.CloudRenderOptions;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSEngineDefine;
import com.alipay.mobile.artvc.crossplatform.api.RTCCSUtils;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.engine.SwitchVideoSourceOptions;
import com.alipay.mobile.artvc.engine.refract.interf.ICloudRender;
import com.alipay.mobile.artvc.engine.refract.interf.IRtcEngineActionListener;
import com.alipay.mobile.artvc.engine.refract.interf.RtcType;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AlipayRtcOptions;
import com.alipay.mobile.artvc.utils.CloudRenderUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Map;

import org.elsavia.RtcContext;

@MpaasClassInfo(ExportJarName="api", Level="base-component", Product="MRTC", BundleName="mobile-artvcs-arm")
public class CloudRenderEngine
  extends BaseNewEngine
  implements ICloudRender
{
  public static transient ChangeQuickRedirect redirectTarget;
  
  public CloudRenderEngine(RtcContext paramRtcContext, CloudRenderOptions paramCloudRenderOptions, IRtcEngineActionListener paramIRtcEngineActionListener)
  {
    // The arguments pass through proxyConstructorArgs because a constructor must call this or
    // super first, so the redirect check has to run inside the argument expression.
    this(proxyConstructorArgs(paramRtcContext, paramCloudRenderOptions, paramIRtcEngineActionListener));
  }
  
  // Holds the (possibly patched) constructor arguments plus the patch's ConstructorCode, or null when not patched
  private static Object[] proxyConstructorArgs(RtcContext paramRtcContext, CloudRenderOptions paramCloudRenderOptions, IRtcEngineActionListener paramIRtcEngineActionListener)
  {
    // The array layout is fixed. Indexes 0 to 2 hold the three arguments and index 3 holds the
    // ConstructorCode or null, and the private constructor relies on this order.
    if (redirectTarget != null)
    {
      Object[] localArgs = { paramRtcContext, paramCloudRenderOptions, paramIRtcEngineActionListener };
      ConstructorCode localConstructorCode = PatchProxy.proxy(redirectTarget, "0", localArgs);
      if (localConstructorCode != null) {
        return new Object[] { localArgs[0], localArgs[1], localArgs[2], localConstructorCode };
      }
    }
    return new Object[] { paramRtcContext, paramCloudRenderOptions, paramIRtcEngineActionListener, null };
  }
  
  private CloudRenderEngine(Object[] paramState)
  {
    super((RtcContext)paramState[0], (AlipayRtcOptions)paramState[1], (IRtcEngineActionListener)paramState[2]);
    // When a ConstructorCode is present, afterSuper completes construction, and both the creation
    // log and ACTION_CREATE are skipped.
    if (paramState[3] != null)
    {
      ((ConstructorCode)paramState[3]).afterSuper(this);
      return;
    }
    Log.D(this.TAG, "CloudRenderEngine created, csEngine=" + this.csEngine);
    // Runs after super returns, so the log shows whatever the base constructor left in csEngine.
    notifyAction(RtcType.Action.ACTION_CREATE);
  }
  
  @Override
  public void abandonAudioFocusMode()
  {
    if (redirectTarget != null) {
      // Without a redirect this method does nothing, and the proxy result is not checked.
      PatchProxy.proxy(this, redirectTarget, "1", void.class);
    }
  }
  
  @Override
  public RTCCSEngine createEngine(RtcContext paramRtcContext, AlipayRtcOptions paramAlipayRtcOptions)
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramRtcContext, paramAlipayRtcOptions, RtcContext.class, AlipayRtcOptions.class, RTCCSEngine.class }, this, redirectTarget, "2");
      if (localPatchProxyResult.isSupported) {
        return (RTCCSEngine)localPatchProxyResult.result;
      }
    }
    // markPreload is set exactly when no options were supplied; for example, a null options
    // argument marks the new engine as preloaded.
    RTCCSEngine localRTCCSEngine = new RTCCSEngine(paramRtcContext, true);
    localRTCCSEngine.markPreload(paramAlipayRtcOptions == null);
    // A missing engineInitOptions yields null instead of the new engine. The error log records
    // both inputs.
    if (localRTCCSEngine.engineInitOptions == null)
    {
      Log.E(this.TAG, "createEngine engineInitOptions is null! context=" + paramRtcContext + ", options=" + paramAlipayRtcOptions);
      return null;
    }
    Log.D(this.TAG, "createEngine success, engineInitOptions=" + localRTCCSEngine.engineInitOptions);
    return localRTCCSEngine;
  }
  
  @Override
  public void destroy(int paramInt)
  {
    // The int argument is ignored. Unless a redirect handles the call, this delegates to
    // destroy(true).
    if ((redirectTarget == null) || (!PatchProxy.proxy(Integer.valueOf(paramInt), this, redirectTarget, "3", int.class, void.class).isSupported)) {
      destroy(true);
    }
  }
  
  public void destroy(boolean paramBoolean)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(Boolean.valueOf(paramBoolean), this, redirectTarget, "4", boolean.class, void.class).isSupported)) {
      return;
    }
    // Only an engine marked used is torn down. An unused or missing csEngine makes this call do
    // nothing and sends no ACTION_DESTROY.
    if ((this.csEngine != null) && (this.csEngine.isUsed()))
    {
      this.csEngine.destroy();
      // Passing false tears the engine down without sending ACTION_DESTROY.
      if (paramBoolean) {
        notifyAction(RtcType.Action.ACTION_DESTROY);
      }
    }
  }
  
  @Override
  public Map<String, Long> getTimingInfo()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "5", Map.class);
      if (localPatchProxyResult.isSupported) {
        return (Map)localPatchProxyResult.result;
      }
    }
    // Builds a fresh map on each call: empty when csEngine is null, otherwise holding one entry
    // "start" with csEngine.startTimeMs().
    HashMap localHashMap = new HashMap();
    if (this.csEngine != null) {
      localHashMap.put("start", Long.valueOf(this.csEngine.startTimeMs()));
    }
    Log.I(this.TAG, "getTimingInfo " + localHashMap);
    return localHashMap;
  }
  
  @Override
  public void initCloudRenderVqcPreference(RTCCSEngineDefine.RTCCloudRenderVqcInitPreference paramRTCCloudRenderVqcInitPreference, RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback paramInitCloudRenderVqcPreferenceCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramRTCCloudRenderVqcInitPreference, paramInitCloudRenderVqcPreferenceCallback, RTCCSEngineDefine.RTCCloudRenderVqcInitPreference.class, RTCCSEngineDefine.InitCloudRenderVqcPreferenceCallback.class, void.class }, this, redirectTarget, "6").isSupported)) {
      return;
    }
    Log.I(this.TAG, "initCloudRenderVqcPreference");
    // With csEngine null the request is dropped and the callback is not invoked.
    if (this.csEngine != null)
    {
      Map<String, String> localMap = CloudRenderUtils.getCloudConfig();
      Map<String, String> localExtra = paramRTCCloudRenderVqcInitPreference.extra;
      // Cloud config is merged into extra. A null extra is replaced by the config map itself;
      // otherwise config entries are copied in and win on equal keys. For example, extra {a=1}
      // with config {a=2, b=3} becomes {a=2, b=3}. The caller's preference object is modified in
      // place.
      if (localExtra == null) {
        paramRTCCloudRenderVqcInitPreference.extra = localMap;
      } else if (localMap != null) {
        localExtra.putAll(localMap);
      }
      this.csEngine.initCloudRenderVqcPreference(paramRTCCloudRenderVqcInitPreference, paramInitCloudRenderVqcPreferenceCallback);
    }
  }
  
  public boolean isUsed()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "7", boolean.class);
      if (localPatchProxyResult.isSupported) {
        return ((Boolean)localPatchProxyResult.result).booleanValue();
      }
    }
    // False when csEngine is null.
    return (this.csEngine != null) && (this.csEngine.isUsed());
  }
  
  public void markUsed(boolean paramBoolean)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(Boolean.valueOf(paramBoolean), this, redirectTarget, "8", boolean.class, void.class).isSupported)) {
      return;
    }
    // Ignored while csEngine is null.
    if (this.csEngine != null) {
      this.csEngine.markUsed(paramBoolean);
    }
  }
  
  @Override
  public void requestAudioFocusMode(int paramInt)
  {
    if (redirectTarget != null) {
      // Like abandonAudioFocusMode, this does nothing unless a redirect is installed.
      PatchProxy.proxy(Integer.valueOf(paramInt), this, redirectTarget, "9", int.class, void.class);
    }
  }
  
  @Override
  public void sendRemoteCommand(String paramString, Map<String, String> paramMap, RTCCSEngineDefine.CommonCompleteCallback paramCommonCompleteCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString, paramMap, paramCommonCompleteCallback, String.class, Map.class, RTCCSEngineDefine.CommonCompleteCallback.class, void.class }, this, redirectTarget, "10").isSupported)) {
      return;
    }
    // csEngine is read once into a local so CloudRenderEngine$3 can compare the sender with
    // csEngine when the result arrives. Without csEngine nothing is sent and the callback never
    // fires.
    RTCCSEngine localRTCCSEngine = this.csEngine;
    if (localRTCCSEngine != null) {
      // A null parameter map is sent as an empty HashMap.
      localRTCCSEngine.sendRemoteCommand(paramString, paramMap == null ? new HashMap<>() : paramMap, new CloudRenderEngine$3(this, localRTCCSEngine, paramString, paramCommonCompleteCallback));
    }
  }
  
  @Override
  public void sendTimePing(String paramString1, String paramString2, CloudRenderOptions.CloudRenderTimePingCallback paramCloudRenderTimePingCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramString1, paramString2, paramCloudRenderTimePingCallback, String.class, String.class, CloudRenderOptions.CloudRenderTimePingCallback.class, void.class }, this, redirectTarget, "11").isSupported)) {
      return;
    }
    Log.I(this.TAG, "sendTimePing" + (this.csEngine == null ? "0" : "1") + ", " + paramString1 + ", " + paramString2);
    RTCCSEngine localRTCCSEngine = this.csEngine;
    if (localRTCCSEngine != null) {
      // The captured engine goes into CloudRenderEngine$4, which later runs the caller's callback
      // on that engine's event handler.
      localRTCCSEngine.sendTimePing(paramString1, paramString2, new CloudRenderEngine$4(this, localRTCCSEngine, paramCloudRenderTimePingCallback));
    }
  }
  
  @Override
  public void setCameraExposure(float paramFloat)
  {
    if (redirectTarget != null) {
      // This engine does not handle camera exposure or focus; only a redirect can give these calls
      // an effect.
      PatchProxy.proxy(Float.valueOf(paramFloat), this, redirectTarget, "12", float.class, void.class);
    }
  }
  
  @Override
  public void setCameraFocus(float paramFloat)
  {
    if (redirectTarget != null) {
      PatchProxy.proxy(Float.valueOf(paramFloat), this, redirectTarget, "13", float.class, void.class);
    }
  }
  
  @Override
  public void startCloudRender(CloudRenderOptions.CloudRenderStartCallback paramCloudRenderStartCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramCloudRenderStartCallback, this, redirectTarget, "14", CloudRenderOptions.CloudRenderStartCallback.class, void.class).isSupported)) {
      return;
    }
    // Only the exact value "1" is forwarded to config, as the integer 1. The value is read and
    // logged even when csEngine is null.
    String str = RTCCSUtils.alipayConfigForKey("disableBTReqAuto");
    if (str.equals("1")) {
      config("disableBTReqAuto", Integer.valueOf(1));
    }
    Log.I(this.TAG, "startCloudRender s new 6.0 disableBTReqAuto: " + str);
    // A null csEngine ends the call after logging, without invoking the start callback.
    if (this.csEngine == null)
    {
      Log.E(this.TAG, "startCloudRender csEngine is null, engineInitOptions may be null!");
      return;
    }
    try
    {
      this.csEngine.startCloudRender(paramCloudRenderStartCallback);
      Log.I(this.TAG, "startCloudRender e new ");
    }
    catch (Exception localException)
    {
      // An exception thrown by startCloudRender is logged and swallowed, and the start callback is
      // not told about it here.
      Log.E(this.TAG, "startCloudRender exception: " + localException.getMessage(), localException);
    }
  }
  
  @Override
  public void stopCloudRender()
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(this, redirectTarget, "15", void.class).isSupported)) {
      return;
    }
    // Runs synchronously on the caller's thread, unlike the callback overload, which posts the
    // same steps to the engine's handler through CloudRenderEngine$1.
    RTCCSEngine localRTCCSEngine = this.csEngine;
    if (localRTCCSEngine != null)
    {
      // A value of "1" leaves through the base class leaveRoom and stops there. Otherwise the
      // snapshot leaves with a logging-only CloudRenderEngine$2 callback and is destroyed, and
      // ACTION_STOP follows only if csEngine still refers to it.
      boolean bool = "1".equals(RTCCSUtils.alipayConfigForKey("mrtc_use_old_stop"));
      if (bool) {
        leaveRoom();
      } else {
        localRTCCSEngine.leaveRoom(new CloudRenderEngine$2(this));
      }
      if (!bool)
      {
        localRTCCSEngine.destroy();
        if (this.csEngine == localRTCCSEngine) {
          notifyAction(RtcType.Action.ACTION_STOP);
        }
      }
    }
  }
  
  @Override
  public void stopCloudRender(CloudRenderOptions.CloudRenderStopCallback paramCloudRenderStopCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramCloudRenderStopCallback, this, redirectTarget, "16", CloudRenderOptions.CloudRenderStopCallback.class, void.class).isSupported)) {
      return;
    }
    RTCCSEngine localRTCCSEngine = this.csEngine;
    if (localRTCCSEngine != null)
    {
      // The stop steps run on the engine's own handler thread. When csEngine is null the stop
      // callback is never called.
      IHandlerWrapper localHandler = localRTCCSEngine.getHandler();
      CloudRenderEngine$1 localRunnable = new CloudRenderEngine$1(this, localRTCCSEngine, paramCloudRenderStopCallback);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
      localHandler.post(localRunnable);
    }
  }
  
  @Override
  public void switchVideoSource(SwitchVideoSourceOptions paramSwitchVideoSourceOptions)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(paramSwitchVideoSourceOptions, this, redirectTarget, "17", SwitchVideoSourceOptions.class, void.class).isSupported)) {
      return;
    }
    // Delegates with a null callback, so this overload only logs.
    switchVideoSource(paramSwitchVideoSourceOptions, null);
  }
  
  @Override
  public void switchVideoSource(SwitchVideoSourceOptions paramSwitchVideoSourceOptions, RTCCSEngineDefine.CommonCompleteCallback paramCommonCompleteCallback)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { paramSwitchVideoSourceOptions, paramCommonCompleteCallback, SwitchVideoSourceOptions.class, RTCCSEngineDefine.CommonCompleteCallback.class, void.class }, this, redirectTarget, "18").isSupported)) {
      return;
    }
    Log.D(this.TAG, "switchVideoSource don't support in cloud render engine");
    if (paramCommonCompleteCallback != null) {
      // Reports -1 with a fixed message; nothing else happens.
      paramCommonCompleteCallback.onComplete(-1, "switchVideoSource not supported in CloudRenderEngine");
    }
  }
  
  @Override
  public RtcType.Engine type()
  {
    if (redirectTarget != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, redirectTarget, "19", RtcType.Engine.class);
      if (localPatchProxyResult.isSupported) {
        return (RtcType.Engine)localPatchProxyResult.result;
      }
    }
    return RtcType.Engine.Cloud_Render_Engine;
  }
  
  public void updateOptions(long paramLong, CloudRenderOptions paramCloudRenderOptions)
  {
    if ((redirectTarget != null) && (PatchProxy.proxy(new Object[] { Long.valueOf(paramLong), paramCloudRenderOptions, long.class, CloudRenderOptions.class, void.class }, this, redirectTarget, "20").isSupported)) {
      return;
    }
    // A null options object is ignored without logging, while a missing csEngine is logged as an
    // error.
    if (paramCloudRenderOptions == null) {
      return;
    }
    if (this.csEngine == null)
    {
      Log.E(this.TAG, "updateOptions csEngine is null!");
      return;
    }
    // The long argument is recorded through markStarted before the new options are applied.
    this.csEngine.markStarted(paramLong);
    this.csEngine.updateCloudRenderOptions(paramCloudRenderOptions);
  }
}
