/*
 * Checks the two outcomes of a ConstraintWorkerTask run against a ConstraintTrackingWorker. With
 * unmet constraints the worker's own future should hold retry. With met constraints it should pass
 * on whatever result the inner future is later given.
 */
package androidx.work.impl.workers;

import static org.junit.Assert.assertEquals;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ConstraintWorkerTaskTest {

    private ConstraintTrackingWorker newWorker() {
        // Runnable::run as the executor runs work inline, so results are ready straight after run.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null);
        return new ConstraintTrackingWorker(RuntimeEnvironment.getApplication(), params);
    }

    @Test
    public void unmetConstraintsRetryAndMetOnesHandOnTheResult() throws Exception {
        ConstraintTrackingWorker unmet = newWorker();
        unmet.mAreConstraintsUnmet = true;
        SettableFuture<ListenableWorker.Result> ignored = SettableFuture.create();
        // The inner future is never completed, so the retry can only come from the unmet flag.
        new ConstraintWorkerTask(unmet, ignored).run();
        assertEquals(ListenableWorker.Result.retry(), unmet.mFuture.get());

        ConstraintTrackingWorker met = newWorker();
        SettableFuture<ListenableWorker.Result> inner = SettableFuture.create();
        new ConstraintWorkerTask(met, inner).run();
        // The inner result is set after run, so the test checks that it is handed on later and not
        // read during run.
        inner.set(ListenableWorker.Result.success());
        assertEquals(ListenableWorker.Result.success(), met.mFuture.get());
    }
}
