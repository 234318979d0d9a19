/*
 * Wraps one HandlerThread, taken from HandlerThreadPool by name, in a HandlerWrapper and forwards
 * posting, removal and thread checks to it until released. Each forwarding method copies mHandler
 * under mLock and returns a neutral value (false, null or nothing) once released. It then calls
 * the wrapper outside the lock, so a slow call does not block release. release is one-way: it
 * clears pending work, returns the thread to the pool by name and nulls both references. create
 * builds an instance and attaches an RtcContext, which may be null.
 */
package com.alipay.mobile.artvc.crossplatform.handler;

import android.os.Handler;
import android.os.HandlerThread;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utilities.HandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class RtcThreadHandler implements IHandlerWrapper {
    private static final String TAG = "RtcThreadHandler";

    private HandlerWrapper mHandler;
    private Object mLock = new Object();
    /**
     * Set only by release and never cleared; while it is false, mHandler is non-null, which is why
     * checkOnHandlerThread and isOnHandlerThread skip a null check.
     */
    private boolean mIsReleased = false;

    private HandlerWrapper.OnHandlerWrapperCatchListener catchListener;
    private HandlerThread mHandlerThread;
    private String mThreadName;

    public RtcThreadHandler(String threadName) {
        this(threadName,null);
    }

    public RtcThreadHandler(String threadName, HandlerWrapper.OnHandlerWrapperCatchListener catchListener) {
        // Called outside mLock; the name is kept so release can hand the same thread back to the
        // pool.
        mHandlerThread = HandlerThreadPool.getInstance().getHandlerThread(threadName);
        synchronized (mLock) {
            this.catchListener = catchListener;
            mThreadName = threadName;
            mHandler = HandlerWrapper.createHandlerWrapper(null, new Handler(mHandlerThread.getLooper()), this.catchListener);
            mHandler.setHandlerName(mHandlerThread.getName());
        }
    }

    public static RtcThreadHandler create(RtcContext context, String threadName, HandlerWrapper.OnHandlerWrapperCatchListener catchListener) {
        // setRtcContext cannot throw here because the new instance has not been released yet.
        return new RtcThreadHandler(threadName, catchListener).setRtcContext(context);
    }

    @Override
    public void checkOnHandlerThread() {
        HandlerWrapper handler;
        synchronized (mLock) {
            if (mIsReleased) {
                return;
            }

            handler = mHandler;
        }
        handler.checkOnHandlerThread();
    }

    @Override
    public HandlerWrapper.HandlerWrapperRunnable createRunnableWrapper(Runnable runnable) {
        // Returns null for a null runnable, after release, or when no wrapper exists.
        if (runnable == null) return null;
        HandlerWrapper handler;
        synchronized (mLock) {
            if (mIsReleased) {
                return null;
            }

            handler = mHandler;
        }
        return (handler != null) ? handler.createRunnableWrapper(runnable) : null;
    }

    public void execute(Runnable runnable) {
        if (runnable == null) {
            Log.D(TAG, "execute runnable is null~");
            return;
        }

        // Same as post, except that the boolean result is dropped.
        post(runnable);
    }

    @Override
    public boolean isOnHandlerThread() {
        HandlerWrapper handler;
        synchronized (mLock) {
            if (mIsReleased) {
                return false;
            }
            handler = mHandler;
        }
        return handler.isOnHandlerThread();
    }

    @Override
    public boolean post(Runnable runnable) {
        if (runnable == null) {
            Log.D(TAG, "post runnable is null~");
            return false;
        }

        HandlerWrapper handler;
        synchronized (mLock) {
            if (mIsReleased) {
                return false;
            }

            handler = mHandler;
        }
        if (handler != null) {
            // Any throwable from the wrapper is logged and reported as false, so callers only ever
            // see a boolean.
            try {
                return handler.post(runnable);
            } catch (Throwable e) {
                Log.E(TAG, e.getMessage());
            }
        }
        return false;
    }

    @Override
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        if (runnable == null) {
            Log.D(TAG, "postDelayed runnable is null~");
            return false;
        }

        HandlerWrapper handler;
        synchronized (mLock) {
            if (mIsReleased) {
                return false;
            }

            handler = mHandler;
        }
        if (handler != null) {
            try {
                return handler.postDelayed(runnable, delayMillis);
            } catch (Throwable e) {
                Log.E(TAG, e.getMessage());
            }
        }
        return false;
    }

    public void release() {
        synchronized (mLock) {
            if (mIsReleased) {
                return;
            }

            Log.D(TAG, "release~" + this);
            // Flagged before cleanup so calls that take the lock afterwards return early; a call
            // that already copied mHandler may still reach the old wrapper.
            mIsReleased = true;
            if (mHandler != null) {
                // The null token drops every queued runnable and message before the thread goes
                // back to the pool.
                mHandler.removeCallbacksAndMessages(null);
                mHandler = null;
            }
            HandlerThreadPool.getInstance().releaseHandlerThread(mThreadName);
            mHandlerThread = null;
        }
    }

    @Override
    public void removeCallbacks(HandlerWrapper.HandlerWrapperRunnable runnable) {
        if (runnable == null) return;
        HandlerWrapper handler;
        synchronized (mLock) {
            if (mIsReleased) {
                return;
            }

            handler = mHandler;
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void removeCallbacksAndMessages(Object token) {
        HandlerWrapper handler;
        synchronized (mLock) {
            if (mIsReleased) {
                return;
            }

            handler = mHandler;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(token);
        }
    }

    public RtcThreadHandler setRtcContext(RtcContext rtcContext) {
        synchronized (mLock) {
            if (mIsReleased) {
                // Unlike the other methods, this one throws instead of returning quietly, because
                // there is no wrapper left to hold the context.
                throw new RuntimeException("RtcThreadHandler is released");
            }

            mHandler.setContext(rtcContext);
            return this;
        }
    }
}
