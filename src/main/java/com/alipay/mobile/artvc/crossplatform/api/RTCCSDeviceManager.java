/*
 * Device-side helper of the cross-platform engine. It handles runtime permission requests, network
 * and CPU monitoring, user leave/return tracking, the floating window, and local and remote mute.
 * Several setup and teardown steps are posted to the engine handler or the main thread, and the
 * destroyed flag lets late tasks skip their work after destroy(). Each permission request stores a
 * wrapper by request code, which onRequestPermissionsResult looks up, completes and may trigger to
 * retry.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.alipay.android.multimedia.serverprovider.ToolUtils;
import com.alipay.mobile.artvc.config.ConfigManager;
import com.alipay.mobile.artvc.constants.PublishAudioSource;
import com.alipay.mobile.artvc.constants.PublishVideoSource;
import com.alipay.mobile.artvc.constants.ReportEventEnum;
import com.alipay.mobile.artvc.engine.FloatingWindowEventListener;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.manager.MrtcWakeLock;
import com.alipay.mobile.artvc.monitor.CpuMonitor;
import com.alipay.mobile.artvc.monitor.NetMonitor;
import com.alipay.mobile.artvc.monitor.UserLeaveConditionEnum;
import com.alipay.mobile.artvc.monitor.UserLeaveHintMonitor;
import com.alipay.mobile.artvc.params.LocalAudioInfo;
import com.alipay.mobile.artvc.params.LocalVideoInfo;
import com.alipay.mobile.artvc.utils.floating.FloatingManager;
import com.alipay.mobile.artvc.utils.floating.compatible.FloatingPermission;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.audio.WebRtcAudioRecord;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RTCCSDeviceManager extends RTCCSEngineDelegate {
	private static final String TAG = "[Crossplatform] RTCCSDeviceManager";

	
	public MrtcWakeLock mrtcWakeLock;
	
	// user leave hint monitor
	public UserLeaveHintMonitor userLeaveHintMonitor = null;
		
	// manager for the floating window
	public FloatingManager floatingManager = null;
	
	NetMonitor netMonitor;
	
	CpuMonitor cpuMonitor;
	
	FloatingWindowEventListener floatingWindowEventListener = null;
		
	/**
	 * Open state for each publish source, written only through updateMediaStatus under the
	 * manager's lock; true means open, not muted.
	 */
	Map<PublishVideoSource, Boolean> publishVideoStatus = new HashMap<PublishVideoSource, Boolean>();
	Map<PublishAudioSource, Boolean> publishAudioStatus = new HashMap<PublishAudioSource, Boolean>();
	
	/**
	 * Pending permission wrappers keyed by request code; an entry is removed once a non-empty or
	 * null result arrives for that code.
	 */
	private Map<Integer, RTCCSEngineDefine.CommonCompleteCallback> permissionCallbackMap = new HashMap<Integer, RTCCSEngineDefine.CommonCompleteCallback>();
	/**
	 * Result code sent to pending callbacks to make them re-request; DENY_PERMISSION and
	 * GET_PERMISSION are the generic deny and success codes.
	 */
	int OTHER_PERMISSION_REQUESTING = -1;
	private int DENY_PERMISSION = 1;
	private int GET_PERMISSION = 0;
	/**
	 * Starts at -1, so isNetworkUnavailable() is false until a network change reports type 0.
	 */
	int currentNetworkType = -1;
	/**
	 * Atomic, so destroy() runs clean() at most once even under concurrent calls, and posted tasks
	 * can check it from any thread.
	 */
	AtomicBoolean destroyed = new AtomicBoolean(false);
	/**
	 * Set when a result arrives with an empty permission array; the next result clears it and
	 * tells waiting callbacks to retry.
	 */
	private boolean permissionRequestSuspended = false;
	boolean m_reportBgEvtOnlyScreen = false;
	
	public RTCCSDeviceManager(RTCCSEngine csEngine) {
		super(csEngine);
	}
	
	/**
	 * Unlike destroy(), this does not set destroyed, so setup tasks posted earlier still run if
	 * they execute afterwards.
	 */
	public void clean() {
		
		floatingWindowEventListener = null;
		
		// clean the wake lock
		printLog(TAG, "cleanARtcManager");
		if (mrtcWakeLock != null) {
			mrtcWakeLock.release();
			mrtcWakeLock = null; 
		}
		
		// clean the custom capture mute status.
		RTCCSCustomCapture.setCustomMute(false);
		
		releaseNetMonitor();
		
		floatingManager = null;
		
		if (userLeaveHintMonitor != null) {
			userLeaveHintMonitor.resetForegroud(true);
		}
		permissionRequestSuspended = false;
	}
	
	@Override
	public void destroy() {
		if (destroyed.compareAndSet(false, true)) {
			printLog(TAG, "destroy success~");
			clean();
		}
	}
	
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
		printLog(TAG, "onRequestPermissionsResult: " + requestCode + " permissions: " + Arrays.toString(permissions));
		RTCCSEngineDefine.CommonCompleteCallback callback = this.permissionCallbackMap.get(Integer.valueOf(requestCode));
		// No wrapper is stored for this code. If a request was suspended, every pending wrapper is
		// told to retry, which re-issues its request.
		if (callback == null) {
			printLog(TAG, "can not find callbak，requestCode: " + requestCode);
			if (permissionRequestSuspended) {
				permissionRequestSuspended = false;
				for (Integer code : permissionCallbackMap.keySet()) {
					RTCCSEngineDefine.CommonCompleteCallback commonCompleteCallback = permissionCallbackMap.get(code);
					if (commonCompleteCallback != null) {
						commonCompleteCallback.onComplete(OTHER_PERMISSION_REQUESTING, "other permission has requsting, please wait");
					}
				}
			}
			return;
		}
		// An empty array keeps the wrapper in the map and marks the request suspended, so it can
		// be retried later.
		if (permissions != null && permissions.length == 0) {
			printLog(TAG, "onRequestPermissionsResult suspended!");
			permissionRequestSuspended = true;
			return;
		}
		if (permissions != null && permissions.length > 0) {
			printLog(TAG, "onRequestPermissionsResult requestCode: " + requestCode + " grantResults: " + Arrays.toString(grantResults));
			// The entry is removed before any callback runs, so a retry from the wrapper can store
			// a fresh one under the same code.
			this.permissionCallbackMap.remove(Integer.valueOf(requestCode));
			for(int i=0;i<permissions.length;i++){
				// For the camera, a denial reports -104. A grant reports success, then starts the
				// camera preview and the foreground service if a camera capture exists; either way
				// the method returns here.
				if (permissions[i].equals(Manifest.permission.CAMERA)) {
					if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						callback.onComplete(-104, "no camera permission");
						return;
					}
					callback.onComplete(GET_PERMISSION, null);
					RTCCSCameraCapture cameraCapture = this.csEngine.getCameraCapture();
					if (cameraCapture == null) {
						return;
					}
					cameraCapture.startCameraPreview(RTCCSEngineDefine.RTCCSAudioSource.RTCCSAudioSourceDefault, false);
					this.csEngine.getServiceForegroundHelper().startServiceForeground();
					return;
				} else if(permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
					if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
						callback.onComplete(GET_PERMISSION, null);
						this.csEngine.getServiceForegroundHelper().startServiceForeground();
					} else {
						callback.onComplete(-105, "no mic permission");
					}
				} else if(permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
					if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
						callback.onComplete(-105, "no mic permission");
					} else {
						callback.onComplete(GET_PERMISSION, null);
					}
				} else {
					// Any other permission is judged by grantResults[0]: a denial reports
					// DENY_PERMISSION (1) with the mic message, and a grant reports GET_PERMISSION
					// (0).
					if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
						callback.onComplete(DENY_PERMISSION, "no mic permission");
					} else {
						callback.onComplete(GET_PERMISSION, null);
					}
				}
				// If a suspended flag is pending, the same callback is then also told to retry, so
				// its wrapper re-requests the permission after the result above.
				if (permissionRequestSuspended) {
					permissionRequestSuspended = false;
					callback.onComplete(OTHER_PERMISSION_REQUESTING, "other permission has requsting, please wait");
				}
			}
		} else {
			this.permissionCallbackMap.remove(Integer.valueOf(requestCode));
			Log.E(TAG, "onRequestPermissionsResult error with permissions == null");
			return;
		}
	}
	
	/**
	 * Needs an Activity context, and fails at once with -1009 without one. The caller's callback
	 * is wrapped so a suspended request re-sends the same permission and code.
	 */
	public void requesetPermission(String permission, int requestCode, RTCCSEngineDefine.CommonCompleteCallback callback) {
		printLog(TAG, "requesetPermission, " + permission + ", code = " + requestCode);
		Context context = getActivityContext();
		if (context != null && Activity.class.isAssignableFrom(context.getClass())) {
			// The wrapper is stored before the dialog is shown; a second request with the same
			// code replaces the earlier wrapper.
			this.permissionCallbackMap.put(Integer.valueOf(requestCode), new RTCCSDeviceManager$8(this, permission, requestCode, callback));
			((Activity)context).requestPermissions(new String[]{permission}, requestCode);
		} else {
			Log.E(TAG, "Request permission failed, with context is not activity, context = " + context);
			callback.onComplete(-1009, "Request permission failed, with context is not activity, context = " + context);
		}
	}	
	
	private void initFloatingManager() {
		// Uses the same lock as floatManagerLeaveRoom and updateMediaStatus, so concurrent
		// initialisations create only one FloatingManager.
		synchronized (this) {
			printLog(TAG, "initFloatingWindowManager.");
			final boolean floatingWindow = ConfigManager.getInstance().getFloatingWindowConfig().getParams(csEngine.getBizName(), csEngine.getSubBiz()).floatingWindow;
			// A manager is created only if none exists and FloatingManager.isOpen accepts the
			// floatingWindow config for this biz and sub-biz.
			if (floatingManager == null && FloatingManager.isOpen(mContext, floatingWindow)) {
				printLog(TAG, "init floating window");
				floatingManager = new FloatingManager(getActivityContext(), false);
			} else {
				printLog(TAG, "FloatingManager do not init");
			}
		}
	}
	
	public void releaseNetMonitor() {
		printLog(TAG, "releaseNetMonitor");
		// NetMonitor is stopped here only on the main thread; other threads post the same work to
		// the main handler.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			printLog(TAG, "releaseNetMonitor inner");
			if (this.netMonitor != null) {
				this.netMonitor.stopMonitor(mContext);
				this.netMonitor = null;
			}
		} else {
			csEngine.getMainThreadHandler().post(new RTCCSDeviceManager$7(this));
		}
	}

	/**
	 * Maps an integer condition to UserLeaveConditionEnum and forwards it to the monitor. It is
	 * ignored before the monitor exists or when the value matches no enum.
	 */
	public void onUserLeaveOrReturn(final int conditionValue) {
		
		if (userLeaveHintMonitor == null)
			return;
		
		UserLeaveConditionEnum ulce = UserLeaveConditionEnum.valueOfInt(conditionValue);
		if (ulce == null) {
			printLog(TAG, "onUserLeaveOrReturn invalid argument:" + conditionValue);
			return;
		}
		userLeaveHintMonitor.onUserLeaveOrRetrun(ulce);
	}

	/**
	 * Field initialisers run during construction, so both listeners exist before
	 * initLeaveHintMonitor attaches them.
	 */
	UserLeaveHintMonitor.APUserLeaveHintListener userLeaveHintFloatingManagerListener = new RTCCSDeviceManager$2(this);
	
	UserLeaveHintMonitor.APUserLeaveHintListener userLeaveHintListener = new RTCCSDeviceManager$1(this);
	
	public void initLeaveHintMonitor() {
		// Setup runs asynchronously on the engine handler, so userLeaveHintMonitor stays null
		// until that task runs.
		csEngine.getHandler().post(new RTCCSDeviceManager$4(this));
	}
	
	public void initNetMonitor() {
		printLog(TAG, "initNetMonitor");
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			printLog(TAG, "initNetMonitor inner");
			Context context = getApplicationContext();
			if (context != null) {
				this.netMonitor = NetMonitor.create(mContext, this.netChangeListener);
				this.netMonitor.startMonitor(mContext);
				if (CpuMonitor.isSupported()) {
					cpuMonitor = new CpuMonitor(context);
				}
			}
		} else {
			csEngine.getMainThreadHandler().post(new RTCCSDeviceManager$6(this));
		}
	}
	
	NetMonitor.APNetChangeListener netChangeListener = new RTCCSDeviceManager$5(this);
	
	public boolean isNetworkUnavailable() {
		return currentNetworkType == 0;
	}
	
	public boolean isPoolNetwork() {
		int qosLevelValue 	= ToolUtils.getQosLevel();
		boolean result 		= (qosLevelValue == 4);
		return result;
	}
	
	/**
	 * Ends by calling the callback: directly when no floating manager exists, or from the wrapper
	 * once the floating manager's permission check ends, unless the manager has been destroyed by
	 * then.
	 */
	public void checkAndCreateFloatingManager(final FloatingManager.OnFloatingPermissionCheckListener callback) {
		initFloatingManager();
		if (floatingManager != null) {
			floatingManager.createOrJoinRoom(new RTCCSDeviceManager$3(this, callback), mContext);
		} else {
			afterCheckFloatingPermission();
			callback.onCheckEnd();
		}
	}
	
	final void afterCheckFloatingPermission() {
		printLog(TAG, "beforeCreateJoinRoom");
		// If the app is already in the background when the check ends, the leave is replayed so
		// the floating window can open.
		if (userLeaveHintMonitor != null && !userLeaveHintMonitor.isForeground()) {
			userLeaveHintFloatingManagerListener.onUserLeaveOrReturn(UserLeaveConditionEnum.USER_LEAVE);
		}
    }
	
	public void remoteLogFloatingWindowPermission() {
		Context context = getActivityContext();
		String msg = (context == null) ? "no_context" : "" + FloatingPermission.checkFloatingWindowPermission(context);
		Map<String, String> extra = new HashMap<String, String>();
		extra.put("cond", msg);
		csEngine.getNativeAPI().reportEvent(ReportEventEnum.FW_PERMSSION.eventType, extra);
	}
	
	public void openFloatingWindow() {
		initFloatingManager();
        try {
        	floatingManager.onAppPause(floatingWindowEventListener);
        }catch (Exception e) {
            printLog("[Crossplatform] RTCCSDeviceManager", e.getMessage());
        }
    }

    public void closeFloatingWindow() {
        try {
            if (floatingManager != null) {
                floatingManager.onAppResume();
            }
        }catch (Exception e) {
            printLog("[Crossplatform] RTCCSDeviceManager", e.getMessage());
        }
    }
    
  	public void onLeaveRoom() {
		floatManagerLeaveRoom();
		releaseNetMonitor();
	}

	public void floatManagerLeaveRoom() {
        synchronized (this) {
            if (floatingManager != null) {
                floatingManager.leaveRoom();
            }
        }
    }
	
    public void muteLocalAudio(LocalAudioInfo audioInfo, boolean inOrNot) {
    	// In cloud render mode, all local mute calls do nothing.
    	if (csEngine.isCloudRenderMode()) {
    		return;
    	}
    	// When audioRecordingMuted is set, audio is also muted through the native API, before the
    	// microphone and custom capture are muted.
    	if (audioInfo.audioRecordingMuted) {
    		csEngine.getNativeAPI().muteLocalAudio(inOrNot);
    	}
    	this.muteLocalAudio(audioInfo.audioSource, inOrNot);
    	// Only the microphone source is recorded; for example, inOrNot true stores
    	// AUDIO_SOURCE_MIC as false (closed).
    	if (audioInfo.audioSource == PublishAudioSource.AUDIO_SOURCE_MIC) {
    		this.updateMediaStatus(audioInfo.audioSource, !inOrNot);
    	}
    }
    
    public void muteAllLocalAudio(LocalAudioInfo audioInfo, boolean mute) {
    	if (csEngine.isCloudRenderMode()) {
    		return;
    	}
    	csEngine.getNativeAPI().reportEvent(mute ? 323 : 324, null);
		if (audioInfo.audioRecordingMuted) {
			csEngine.getNativeAPI().muteLocalAudio(mute);
		}
		// Mutes the microphone and custom capture whatever the source in audioInfo.
		WebRtcAudioRecord.setMicrophoneMute(mute);
		this.updateMediaStatus(PublishAudioSource.AUDIO_SOURCE_MIC, !mute);
		RTCCSCustomCapture.setCustomMute(mute);
    }
    
    public void muteLocalVideo(LocalVideoInfo videoInfo, boolean inOrNot) {
    	if (csEngine.isCloudRenderMode()) {
    		return;
    	}
    	this.muteLocalVideo(videoInfo.videoSource, inOrNot);
    	if (videoInfo.videoSource == PublishVideoSource.VIDEO_SOURCE_CAMERA) {
    		this.updateMediaStatus(videoInfo.videoSource, !inOrNot);
    	}
    }
    	  	
    public void muteAllRemoteAudios(boolean inOrNot) {
    	csEngine.getNativeAPI().muteAllRemoteAudios(inOrNot);
    }
    
    public void muteAllRemoteVideos(boolean inOrNot) {
    	if (!inOrNot) {
    		// Unmuting tells the view manager to ignore one stutter before video resumes.
    		csEngine.getViewManager().ignoreStutterOnce();
    	}
    	csEngine.getNativeAPI().muteAllRemoteVideos(inOrNot);
	}
	
	private void muteLocalAudio(PublishAudioSource audioSource, boolean status) {
    	if (csEngine.isCloudRenderMode()) {
    		return;
    	}
		WebRtcAudioRecord.setMicrophoneMute(status);
		if (audioSource == PublishAudioSource.AUDIO_SOURCE_CUSTOM) {
			// Custom capture is muted only for the custom source, while the microphone flag is set
			// for every source.
			RTCCSCustomCapture.setCustomMute(status);
		}
	}
	
	private void muteLocalVideo(PublishVideoSource videoSource, boolean status) {
    	if (csEngine.isCloudRenderMode()) {
    		return;
    	}
		csEngine.getNativeAPI().muteLocalVideo(RTCCSUtils.convertToCSVideoSource(videoSource), status);
	}
    	  	
    public void muteLocalVideo(boolean inOrNot) {
    	if (csEngine.isCloudRenderMode()) {
    		return;
    	}
    	csEngine.getNativeAPI().muteLocalVideo(inOrNot);
    	this.updateMediaStatus(PublishVideoSource.VIDEO_SOURCE_CAMERA, !inOrNot);
    }
    	  	
	  	
	 /** 静音远端 音效. 
	  * userId 为远端用户
	  */
	public void muteRemoteAudio(String userId, boolean isMute) {
		csEngine.getNativeAPI().muteRemoteAudio(userId, isMute);
	}
	 	 
	/** 静音远端 视频帧的传输。 
	 * userId 为远端用户
	 */
	public void muteRemoteVideo(String userId, boolean isMute) {
		// Unmuting one user first asks the view manager to ignore a single stutter for that user.
		if (!isMute) {
    		csEngine.getViewManager().ignoreStutterOnce(userId);
    	}
		csEngine.getNativeAPI().muteRemoteVideo(userId, isMute);
	}
	
	private void updateMediaStatus(PublishAudioSource audioSource, boolean isOpen) {
		synchronized (this) {
			printLog(TAG, "updateMediaStatus, audioSource = " + audioSource + ", status = " + isOpen);
			try {
				this.publishAudioStatus.put(audioSource, isOpen);
			} catch (Throwable e) {
				Log.E(TAG, "updateMediaStatus failed, " + e.getMessage());
			}
		}
	}
	
	private void updateMediaStatus(PublishVideoSource videoSource, boolean isOpen) {
		synchronized (this) {
			printLog(TAG, "updateMediaStatus, videoSource = " + videoSource + ", status = " + isOpen);
			try {
				this.publishVideoStatus.put(videoSource, isOpen);
			} catch (Throwable e) {
				Log.E(TAG, "updateMediaStatus failed, " + e.getMessage());
			}
		}
	}
	
	public void markReportBgEvtOnlyScreen(boolean value) {
		m_reportBgEvtOnlyScreen = value;
	}

	public void setFloatingWindowOnclickListener(
			FloatingWindowEventListener listener) {
		this.floatingWindowEventListener = listener;
	}
}
