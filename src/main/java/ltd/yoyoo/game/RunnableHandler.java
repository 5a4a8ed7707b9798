/*
 * Runs Runnables on the thread of the Looper given to the constructor by sending them as Handler
 * messages. PostRunnable and PostRunnableDelayed wrap a Runnable in a message with what set to 1,
 * and handleMessage runs it when the looper dispatches it. Messages with what set to 2 carry a
 * RunnableWithFence, whose runnable runs while holding the fence object's monitor before any
 * threads waiting on it are woken.
 */
package ltd.yoyoo.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RunnableHandler extends Handler {
    public RunnableHandler(Looper looper) {
        super(looper);
        // Keeps the id of the thread that owns the looper.
        _handlerThreadId = looper.getThread().getId();
    }

    public void PostRunnable(Runnable run) {
        // A null Runnable is dropped without sending a message, so handleMessage never casts a
        // null obj.
        if (run != null) {
            Message msg = obtainMessage();
            msg.what = 1;
            msg.obj = run;
            sendMessage(msg);
        }
    }

    public void PostRunnableDelayed(Runnable run, long delayMillis) {
        if (run != null) {
            Message msg = obtainMessage();
            msg.what = 1;
            msg.obj = run;
            // The delay counts from now, so a delay of zero behaves like PostRunnable.
            sendMessageDelayed(msg, delayMillis);
        }
    }

    private long _handlerThreadId;
    private class RunnableWithFence {
        Runnable runnable;
        Object fence;
    };

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // normal runnable
            case 1: {
                Runnable r = (Runnable) msg.obj;
                r.run();
                break;
            }
            // runnable with fence: wake up threads waiting on the fence once it has run
            case 2: {
                RunnableWithFence rwf = (RunnableWithFence) msg.obj;
                // notifyAll needs the fence's monitor, and holding it during run means a waiter
                // cannot wake before the runnable finishes.
                synchronized (rwf.fence) {
                    try {
                        rwf.runnable.run();
                    } finally {
                        // Done in finally so waiters are still woken when the runnable throws.
                        rwf.fence.notifyAll();
                    }
                }
                break;
            }
        }
    }
}
