/*
 * Builds WebRTC-backed video views that share one root EGL context, and makes sure each view is
 * built on the Android main thread. The constructor creates the root EglBase and a handler wrapper
 * bound to the main looper. getVideoView builds the view directly when already on the main thread.
 * Otherwise it posts the build to that handler and waits on eventObject until the posted task
 * notifies. destroy releases the current view, drops queued main-thread work, wakes any waiter,
 * releases the EglBase and marks the handler destroyed, so later calls return null. When
 * changeQuickRedirect is set and PatchProxy reports a call supported, the proxy's result replaces
 * that method's body.
 */
package com.alipay.mobile.artvc.client;

import android.os.Handler;
import android.os.Looper;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.artvc.video.ArtvcViewWebrtc;
import com.alipay.mobile.artvc.video.RendererEventsAdapter;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import org.elsavia.EglBase;
import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class ARTVCViewHandler {
    private static final String TAG = "ARTVCViewHandler";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only at the end of destroy; createEglBase, createViewInner, getRootEglBase and
     * getVideoView check it and refuse work once it is true.
     */
    private AtomicBoolean isDestroyed;
    /**
     * Monitor used to hand off view creation: a getVideoView caller off the main thread waits on
     * it, and both the posted runnable and destroy notify it.
     */
    Object eventObject;
    /**
     * Null when creation threw or after destroy; its EGL context is shared by every view built in
     * createViewInner.
     */
    private EglBase mRootEglBase;
    private HandlerWrapper mainThreadHandler;
    RtcContext mContext;
    /**
     * Volatile because the posted runnable writes it on the main thread while the waiting caller
     * thread reads it afterwards.
     */
    volatile ArtvcViewWebrtc artvcView;

    public ARTVCViewHandler(RtcContext rtcContext) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            // If the proxy returns a ConstructorCode, only afterSuper runs and none of the fields
            // below are initialised.
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "4", new Object[]{rtcContext});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.isDestroyed = new AtomicBoolean(false);
        this.mRootEglBase = null;
        this.eventObject = new Object();
        this.mContext = rtcContext;
        // isDestroyed is still false here, so creation is always attempted; a failure leaves
        // mRootEglBase null, and createViewInner retries later.
        createEglBase();
        // The handler is bound to the main looper, which is where getVideoView posts view creation
        // from other threads.
        this.mainThreadHandler = rtcContext.createHandlerWrapper(new Handler(Looper.getMainLooper()));
    }

    private boolean checkIsOnMainThread() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect == null) {
            return Thread.currentThread() == Looper.getMainLooper().getThread();
        }
        PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "5", boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    final ArtvcViewWebrtc createViewInner(RtcContext rtcContext, RendererEventsAdapter rendererEventsAdapter) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rtcContext, rendererEventsAdapter, RtcContext.class, RendererEventsAdapter.class, ArtvcViewWebrtc.class}, this, patchRedirect, "7");
            if (proxyResult.isSupported) {
                return (ArtvcViewWebrtc) proxyResult.result;
            }
        }
        Log.D(TAG, "use ARTVCViewImpl");
        if (this.isDestroyed.get()) {
            Log.I(TAG, "createViewInner but isDestroyed");
            return null;
        }
        // Retries EglBase creation, for example after it failed in the constructor. A second null
        // check then catches a repeated failure.
        if (this.mRootEglBase == null) {
            createEglBase();
        }
        if (this.mRootEglBase == null) {
            Log.E(TAG, "createViewInner failed: mRootEglBase is null after createEglBase");
            return null;
        }
        // The view is initialised with the shared root EGL context. It is returned rather than
        // stored here, so each caller assigns artvcView itself.
        WebrtcViewImpl webrtcViewImpl = new WebrtcViewImpl(rtcContext);
        webrtcViewImpl.init(this.mRootEglBase.getEglBaseContext(), rendererEventsAdapter);
        return webrtcViewImpl;
    }

    public void createEglBase() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "6", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        // Serialises concurrent createEglBase calls on this instance; a thrown error is logged and
        // leaves the field null.
        synchronized (this) {
            if (this.isDestroyed.get()) {
                Log.I(TAG, "createEglBase but isDestroyed, skipping");
            } else {
                try {
                    this.mRootEglBase = EglBase.Inner.create();
                } catch (Throwable th) {
                    Log.E(TAG, "mRootEglBase create error : " + th.toString());
                    this.mRootEglBase = null;
                }
            }
        }
    }

    public void destroy() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "8", void.class);
            if (proxyResult.isSupported) {
                return;
            }
        }
        Log.I(TAG, "destroy called");
        if (this.artvcView != null) {
            // The current view is released before the handler and EGL context it depends on.
            this.artvcView.release();
            this.artvcView = null;
        }
        if (this.mainThreadHandler != null) {
            // A null token removes every pending callback and message, so a queued view-creation
            // runnable that has not started never runs. notifyAll then wakes a waiting
            // getVideoView caller, which would otherwise block forever.
            this.mainThreadHandler.removeCallbacksAndMessages(null);
            this.mainThreadHandler = null;
            synchronized (this.eventObject) {
                this.eventObject.notifyAll();
            }
        }
        if (this.mRootEglBase != null) {
            // Release errors are logged and swallowed, and the reference is cleared either way.
            try {
                this.mRootEglBase.release();
                Log.I(TAG, "mRootEglBase release OK  ");
            } catch (Throwable th) {
                Log.I(TAG, "mRootEglBase  release error: " + th.toString());
            }
            this.mRootEglBase = null;
        }
        // Set only after the cleanup above, so a call that arrives while destroy is still running
        // sees false.
        this.isDestroyed.set(true);
    }

    public EglBase getRootEglBase() {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "9", EglBase.class);
            if (proxyResult.isSupported) {
                return (EglBase) proxyResult.result;
            }
        }
        Log.I(TAG, "getRootEglBase");
        if (!this.isDestroyed.get()) {
            return this.mRootEglBase;
        }
        Log.I(TAG, "getRootEglBase but isDestroyed");
        return null;
    }

    public ArtvcViewWebrtc getVideoView(final RendererEventsAdapter rendererEventsAdapter) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(rendererEventsAdapter, this, patchRedirect, "10", RendererEventsAdapter.class, ArtvcViewWebrtc.class);
            if (proxyResult.isSupported) {
                return (ArtvcViewWebrtc) proxyResult.result;
            }
        }
        Log.I(TAG, "getVideoView");
        if (this.isDestroyed.get()) {
            Log.I(TAG, "getVideoView but isDestroyed");
            return null;
        }
        boolean contextIsNull = false;
        // A view is built only when both the context and its activity are present; otherwise the
        // method falls through to the logging path below.
        if (this.mContext != null && this.mContext.getActivity() != null) {
            if (this.mRootEglBase == null) {
                createEglBase();
            }
            if (checkIsOnMainThread()) {
                this.artvcView = createViewInner(this.mContext, rendererEventsAdapter);
            } else {
                // Create the view on the main thread and block until it signals completion
                synchronized (this.eventObject) {
                    // Read into a final local so the handler used for posting is the one seen
                    // while holding the lock.
                    final HandlerWrapper handlerWrapper = this.mainThreadHandler;
                    Runnable runnable = new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public void run() {
                            ChangeQuickRedirect runPatchRedirect = changeQuickRedirect;
                            if (runPatchRedirect != null) {
                                PatchProxyResult runProxyResult = PatchProxy.proxy(this, runPatchRedirect, "3", void.class);
                                if (runProxyResult.isSupported) {
                                    return;
                                }
                            }
                            try {
                                ARTVCViewHandler.this.artvcView = ARTVCViewHandler.this.createViewInner(ARTVCViewHandler.this.mContext, rendererEventsAdapter);
                            } finally {
                                synchronized (ARTVCViewHandler.this.eventObject) {
                                    ARTVCViewHandler.this.eventObject.notify();
                                }
                            }
                        }
                    };
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    // Posting and waiting happen inside one synchronized block. The runnable's
                    // notify must take the monitor, and wait() releases it only once the caller is
                    // waiting, so the notify cannot be missed by running first.
                    handlerWrapper.post(runnable);
                    try {
                        this.eventObject.wait();
                    } catch (Exception e) {
                        Log.E(TAG, "getVideoView failed, " + e.getMessage());
                        this.artvcView = null;
                    }
                }
            }
            // Keep-screen-on is set only when creation produced a view.
            if (this.artvcView != null) {
                this.artvcView.setKeepScreenOn(true);
            }
            return this.artvcView;
        }
        // Logs true when mContext itself is null, and false when only its activity is null.
        StringBuilder append = new StringBuilder().append("getVideoView mContext == null?");
        if (this.mContext == null) {
            contextIsNull = true;
        }
        Log.D(TAG, append.append(contextIsNull).toString());
        // The failure is reported through the handler wrapper's onCatch before null is returned.
        this.mainThreadHandler.onCatch("ARTVCViewHandler:getVideoView context == null");
        return null;
    }
}
