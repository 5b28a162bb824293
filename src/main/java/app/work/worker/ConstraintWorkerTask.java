package app.work.worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import e.e.c.a.a.a;

/**
 * Runs under the worker's lock: calls b() when h is set, otherwise hands the future on to i_2.
 */
public class ConstraintWorkerTask implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final a resultFuture;

    public ConstraintWorkerTask(ConstraintTrackingWorker worker, a resultFuture) {
        this.worker = worker;
        this.resultFuture = resultFuture;
    }

    @Override
    public void run() {
        // Holding worker.g makes the check of h and the chosen call one step, so no other holder
        // of that lock can change h in between.
        synchronized(worker.g) {
            if (worker.h) {
                worker.b();
            } else {
                worker.i_2.m(resultFuture);
            }
        }
    }
}
