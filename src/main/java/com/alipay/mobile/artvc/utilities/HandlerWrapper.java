/*
 * Wraps an Android Handler so that every runnable it posts runs inside a HandlerWrapperTask, which
 * keeps the stack of the place it was posted from. Posts and sends made after release(), on a null
 * handler or on a dead looper thread do not reach the Handler: they log a warning and return
 * false. A failure inside a task goes to the wrapper's OnHandlerWrapperCatchListener. The default
 * listener logs both stacks and reports the error through a ReportEventToServerListener, which it
 * finds via the RtcContext given to setContext.
 */
package com.alipay.mobile.artvc.utilities;

import android.os.Handler;
import android.os.Message;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;

import org.elsavia.RtcContext;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class HandlerWrapper implements IHandlerWrapper {
    private static final String TAG = "HandlerWrapper";

    /**
     * A null handler makes isLooperAlive false, so every post and send then returns false.
     */
    private Handler handler;
    private String handlerName = "";

    /**
     * Package-private so HandlerWrapperTask can call it when a task fails; the constructor makes
     * sure it is never null.
     */
    OnHandlerWrapperCatchListener onCatchListener;

    /**
     * When true, each wrapped runnable captures an Exception at wrap time. When false that stack
     * is null, and getAt and getFullAt return empty strings.
     */
    private boolean enableBookStackInfo = true;

    /**
     * Volatile so a release() made on one thread is seen by posting threads; nothing ever sets it
     * back to false.
     */
    private volatile boolean mIsReleased = false;

    public HandlerWrapper(Handler handler, OnHandlerWrapperCatchListener onCatchListener) {

        this.handler = handler;
        this.onCatchListener = onCatchListener;

        // The fallback listener logs the failure and then reports it, so a caller that passes null
        // still gets both.
        if (this.onCatchListener == null) {
            this.onCatchListener = new OnHandlerWrapperCatchListener() {

                @Override
                public void OnCatch(Throwable throwable, Throwable stackMsg, HandlerWrapper handlerWrapper) {
                    super.printStack(throwable, stackMsg, handlerWrapper);
                    super.reportExceptionToServer(throwable, stackMsg);
                }
            };
        }

    }

    public static HandlerWrapper createHandlerWrapper(Handler handler) {

        return new HandlerWrapper(handler, null);
    }

    /**
     * The context goes to the listener, which needs it later to look up the report listener.
     */
    public static HandlerWrapper createHandlerWrapper(RtcContext context, Handler handler) {
        HandlerWrapper handlerWrapper = new HandlerWrapper(handler, null);
        handlerWrapper.setContext(context);
        return handlerWrapper;
    }

    public static HandlerWrapper createHandlerWrapper(RtcContext context, Handler handler, OnHandlerWrapperCatchListener onCatchListener) {
        HandlerWrapper handlerWrapper = new HandlerWrapper(handler, onCatchListener);
        handlerWrapper.setContext(context);
        return handlerWrapper;
    }

    private HandlerWrapperRunnable doCreateRunnableWrapper(final Runnable runnable) {
        // Records the posting call site so that failures can be traced back to it
        final Throwable stackMsgThrowable = enableBookStackInfo ? (new Exception()) : null;

        // The task keeps this wrapper so it can reach onCatchListener when it runs, not when it is
        // created.
        HandlerWrapperTask handlerRunnable = new HandlerWrapperTask(this, runnable, stackMsgThrowable);
        return handlerRunnable;
    }

    @Override
    public void checkOnHandlerThread() {
        ToolSet.checkOnHandlerThread(this);
    }

    @Override
    public HandlerWrapperRunnable createRunnableWrapper(final Runnable runnable) {
        // An already wrapped runnable is returned as is, so it is not wrapped twice and keeps the
        // posting stack it was first given.
        if (runnable != null && HandlerWrapperRunnable.class.isAssignableFrom(runnable.getClass())) {
            return (HandlerWrapperRunnable) runnable;
        }

        return doCreateRunnableWrapper(runnable);
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isLooperAlive() {
        if (handler != null && handler.getLooper().getThread() != null && handler.getLooper().getThread().isAlive()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isOnHandlerThread() {
        return ToolSet.isOnHandlerThread(this);
    }

    /**
     * Builds two fresh Throwables: one carries msg, and the other records the current call stack
     * in place of a posting stack.
     */
    public void onCatch(String msg) {
        onCatchListener.OnCatch(new Throwable(msg), new Throwable(), this);
    }

    @Override
    public boolean post(Runnable r) {
        String msg = null;
        // If the post itself throws IllegalStateException, it is turned into a logged warning and
        // false, like the released or dead-looper case.
        if (mIsReleased == false && isLooperAlive()) {
            try {
                return DexAOPEntry.hanlerPostProxy(handler, createRunnableWrapper(r));
            } catch (IllegalStateException ex) {
                msg = "post: handler on dead thread, handlerName=" + handlerName + " msg=" + ex.getMessage();
            }
        } else {
            msg = "post: handler looper is dead or released, handlerName=" + handlerName;
        }
        // Both failure paths end here, so post reports failure only through its return value and
        // never throws.
        Log.W(TAG, msg);
        return false;
    }

    @Override
    public boolean postDelayed(Runnable r, long delayMillis) {
        String msg = null;
        // Same checks as post; the delay goes to the proxy unchanged.
        if (mIsReleased == false && isLooperAlive()) {
            try {
                return DexAOPEntry.hanlerPostDelayedProxy(handler, createRunnableWrapper(r), delayMillis);
            } catch (IllegalStateException ex) {
                msg = "postDelayed: handler on dead thread, handlerName=" + handlerName + " msg=" + ex.getMessage();
            }
        } else {
            msg = "postDelayed: handler looper is dead or released, handlerName=" + handlerName;
        }
        Log.W(TAG, msg);
        return false;

    }

    /**
     * On the handler's own thread the wrapped task runs at once, inside this call. In release
     * builds an exception is caught by the task and this still returns true; in debug builds it
     * reaches the caller.
     */
    public boolean postRunOnThread(Runnable r) {
        boolean isInHandlerThread = ToolSet.isOnHandlerThread(this);
        if (isInHandlerThread == false) {
            return post(r);
        } else {
            if (mIsReleased == false) {
                createRunnableWrapper(r).run();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Only blocks new work: tasks and messages already queued stay queued and still run.
     */
    public void release() {
        mIsReleased = true;
    }

    @Override
    public final void removeCallbacks(HandlerWrapperRunnable r) {
        // The Handler only ever received wrappers, so this only matches the HandlerWrapperRunnable
        // returned by createRunnableWrapper, never the raw Runnable.
        DexAOPEntry.hanlerRemoveCallbacksProxy(handler, r);
    }

    @Override
    public final void removeCallbacksAndMessages(Object token) {
        // Checks that the token is either not a Runnable or is a HandlerWrapperRunnable, because a
        // raw Runnable cannot match any queued wrapper.
        ToolSet.assertTrue(!(token instanceof Runnable) || (token instanceof Runnable && token instanceof HandlerWrapperRunnable),
                "HanderWrapper." + "removeCallbacksAndMessages, token instanceof Runnable:" + (token instanceof Runnable));
        handler.removeCallbacksAndMessages(token);
    }

    public final void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * Messages are not wrapped, so an exception thrown while handling them does not reach the
     * catch listener.
     */
    public final boolean sendMessage(Message msg) {
        String msgStr = null;
        if (mIsReleased == false && isLooperAlive()) {
            try {
                return handler.sendMessage(msg);
            } catch (IllegalStateException ex) {
                msgStr = "sendMessage: handler on dead thread, handlerName=" + handlerName + " msg=" + ex.getMessage();
            }
        } else {
            msgStr = "sendMessage: handler looper is dead or released, handlerName=" + handlerName;
        }

        Log.W(TAG, msgStr);
        return false;
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        String msgStr = null;
        if (mIsReleased == false && isLooperAlive()) {
            try {
                return handler.sendMessageDelayed(msg, delayMillis);
            } catch (IllegalStateException ex) {
                msgStr = "sendMessageDelayed: handler on dead thread, handlerName=" + handlerName + " msg=" + ex.getMessage();
            }
        } else {
            msgStr = "sendMessageDelayed: handler looper is dead or released, handlerName=" + handlerName;
        }

        Log.W(TAG, msgStr);
        return false;
    }

    /**
     * Returns this so the factory methods can chain it after construction.
     */
    public HandlerWrapper setContext(RtcContext context) {
        if (onCatchListener != null) {
            onCatchListener.setRtcContext(context);
        }

        return this;
    }

    public void setEnableBookStackInfo(boolean enableBookStackInfo) {
        this.enableBookStackInfo = enableBookStackInfo;
    }

    public void setHandlerName(String name) {
        // A null name is stored as an empty string.
        handlerName = name == null ? "" : name;
    }

    @Override
    public String toString() {
        return super.toString() + "@=" + handlerName;
    }

    /**
     * Marker type: createRunnableWrapper passes any instance of it through unchanged.
     */
    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static abstract class HandlerWrapperRunnable implements Runnable {

    }

    @MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
    public static abstract class OnHandlerWrapperCatchListener {

        /**
         * Written in setRtcContext and read in getReportEventToServerListener, both while holding
         * mLock.
         */
        protected RtcContext mContext = null;
        private Object mLock = new Object();

        public OnHandlerWrapperCatchListener() {

        }

        /**
         * Logs the whole trace and returns only frame 2. For a task posted with post(), frames 0
         * to 2 are doCreateRunnableWrapper, createRunnableWrapper and post. A trace with fewer
         * than three frames gives an empty string.
         */
        private String getAt(Throwable stackMsg) {
            String at = "";

            if (stackMsg != null) {
                Log.E(TAG, "post stack:");
                Log.E(TAG, ToolSet.getStackTraceString(stackMsg));

                if (stackMsg.getStackTrace().length >= 3) {
                    at = at + stackMsg.getStackTrace()[2];
                }
            }

            return at;
        }

        /**
         * Logs the trace, then returns each frame on its own line, each ending in a newline.
         */
        private String getFullAt(Throwable stackMsg) {
            StringBuilder at = new StringBuilder();
            if (stackMsg != null) {
                Log.E(TAG, "post stack:");
                Log.E(TAG, ToolSet.getStackTraceString(stackMsg));

                for (StackTraceElement element : stackMsg.getStackTrace()) {
                    at.append(element).append("\n");
                }
            }

            return at.toString();
        }

        private ReportEventToServerListener getReportEventToServerListener() {
            synchronized (mLock) {
                // Looked up by class name on every call, so a listener registered after
                // construction is still found; the result can be null.
                return (ReportEventToServerListener) ListenerManager.getListenerByName(mContext, ReportEventToServerListener.class.getName());
            }
        }

        public abstract void OnCatch(Throwable throwable, Throwable stackMsg, HandlerWrapper handlerWrapper);

        public void printStack(Throwable throwable, Throwable stackMsg, HandlerWrapper handlerWrapper) {
            // A throwable with no message prints its message as "null".
            Log.E(TAG, "OnCatch:" + handlerWrapper.handlerName + ":throwableMsg:" + throwable.getMessage());
            Log.E(TAG, "exception stack:");
            // This runs inside the task's catch block, so a failure while formatting the stack is
            // logged here and does not escape.
            try {
                Log.E(TAG, ToolSet.getStackTraceString(throwable));
            } catch (Throwable innerEx) {
                Log.E(TAG, "print stack failed:" + innerEx);
            }

            String msg = "[Warning]OnCatch:" + throwable.getMessage() + "\n";
            msg += getAt(stackMsg);
            Log.E(TAG, "at:" + msg);
        }

        public void reportExceptionToServer(Throwable throwable, Throwable stackMsg) {
            String at = getFullAt(stackMsg);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("errMsg", throwable.getMessage());
            // The posting stack comes first, then the exception's own stack, each under its own
            // label.
            params.put("at", "post:\n" + at + "exception:\n" + getFullAt(throwable));
            ReportEventToServerListener listener = getReportEventToServerListener();
            // AssertionError and its subclasses are only logged, never reported. Nothing is
            // reported while no listener is registered for the context.
            if (listener != null && !AssertionError.class.isAssignableFrom(throwable.getClass())) {
                listener.reportEventToServer(370, "HandlerWrapperOnCatch", params);
            }

        }

        /**
         * Guarded by the same lock as the lookup, so a report always sees a context that was fully
         * set.
         */
        public void setRtcContext(RtcContext context) {
            synchronized (mLock) {
                this.mContext = context;
            }
        }
    }

}
