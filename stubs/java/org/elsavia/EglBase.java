/*
 * Stand-in for the native media engine (WebRTC fork), not the real library. No EGL: the base
 * made by Inner.create() holds a plain context object, and release() only marks it released.
 */
package org.elsavia;

public interface EglBase {

    interface Context {
    }

    Context getEglBaseContext();

    void release();

    final class Inner {
        private Inner() {
        }

        public static EglBase create() {
            return new PlainEglBase();
        }

        private static final class PlainEglBase implements EglBase {
            private final Context context = new Context() {
            };
            private volatile boolean released;

            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
                released = true;
            }
        }
    }
}
