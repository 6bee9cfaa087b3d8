package fr.dorradex.ecni.beadoctor.client.android.helper;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs the call on a new thread as soon as it is constructed. result() blocks until that thread
 * stores its value.
 */
public class Future<T> {

    public interface Call<T> {
        public T call();
    }

    private final ReentrantLock lock = new ReentrantLock();

    private final Condition mConditionIsFinished = lock.newCondition();

    private boolean mIsFinished;

    private T mResult;

    private Exception mException;

    public Future(final Call<T> call) {
        Thread th = new Thread() {
            @Override
            public void run() {
                T res = null;
                try {
                    res = call.call();
                } catch(RuntimeException e) {
                    // Kept for result(), which throws it instead of waiting forever.
                    mException = e;
                }
                setResult(res);
            }
        };
        th.start();
    }

    private void setResult(T result) {
        try {
            lock.lock();
            // The flag and value are set under the lock, then signalAll wakes every thread waiting
            // in result().
            mIsFinished = true;
            mResult = result;
            mConditionIsFinished.signalAll();
        } finally {
            lock.unlock();
        }
    }

    public boolean finished() {
        try {
            lock.lock();
            return mIsFinished;
        } finally {
            lock.unlock();
        }
    }

    /**
     * await() releases the lock while waiting. An interrupt is printed and waiting resumes, so
     * this only returns once a result is set. If the call threw, its exception is thrown here.
     */
    public T result() {
        do {
            try {
                lock.lock();
                if(mIsFinished) {
                    if(mException != null) {
                        throw new RuntimeException(mException);
                    }
                    return mResult;
                } else {
                    mConditionIsFinished.await();
                }
            } catch(InterruptedException e) {
                e.printStackTrace();
            } finally {
                lock.unlock();
            }
        } while(true);
    }

}
