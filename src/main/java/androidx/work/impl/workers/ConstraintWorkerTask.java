package androidx.work.impl.workers;

import androidx.work.ListenableWorker;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Runs under the worker's lock: calls setFutureRetry() when mAreConstraintsUnmet is set, otherwise hands the future on to
 * mFuture.
 */
public class ConstraintWorkerTask implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture<ListenableWorker.Result> resultFuture;

    public ConstraintWorkerTask(ConstraintTrackingWorker worker, ListenableFuture<ListenableWorker.Result> resultFuture) {
        this.worker = worker;
        this.resultFuture = resultFuture;
    }

    @Override
    public void run() {
        // Holding worker.mLock makes the check of mAreConstraintsUnmet and the chosen call one step, so no other holder
        // of that lock can change it in between.
        synchronized(worker.mLock) {
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.mFuture.setFuture(resultFuture);
            }
        }
    }
}
