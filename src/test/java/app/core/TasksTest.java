/*
 * Robolectric tests of small task and callback types. SerialExecutor, DelayedTask and DeferredTask
 * are driven by hand, so order, failure and cleanup can be checked without threads. DeferredTask
 * is also run over an EventLogger to check latency aggregation. ResumableTask, ResultDispatcher
 * and CheckedSuspendInvoker each pick their behaviour from a mode number or an argument. Resumed
 * is a continuation that keeps the last result it was resumed with.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Keeps the raw resumeWith argument, which is either a plain value or a Result.Failure.
     */
    static final class Resumed implements Continuation<Object> {
        Object value;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            value = result;
        }
    }

    @Test
    public void serialExecutorRunsTasksOneAtATimeInOrder() {
        List<Runnable> handed = new ArrayList<>();
        SerialExecutor executor = new SerialExecutor(handed::add);
        List<String> ran = new ArrayList<>();
        executor.execute(() -> ran.add("a"));
        executor.execute(() -> {
            throw new IllegalStateException("b fails");
        });
        executor.execute(() -> ran.add("c"));
        // Only one drain runnable is handed over while tasks are queued behind it.
        assertEquals(1, handed.size());
        assertTrue(ran.isEmpty());
        handed.get(0).run();
        // One run drains the queue in order. b's exception does not stop c, and the run itself
        // does not throw.
        assertEquals(Arrays.asList("a", "c"), ran);
        executor.execute(() -> ran.add("d"));
        // With the queue drained, the next task hands over a new runnable.
        assertEquals(2, handed.size());
        handed.get(1).run();
        assertEquals(Arrays.asList("a", "c", "d"), ran);
    }

    @Test
    public void serialExecutorTakesBackARejectedTaskAndRethrows() {
        SerialExecutor executor = new SerialExecutor(task -> {
            throw new RejectedExecutionException("full");
        });
        assertThrows(RejectedExecutionException.class, () -> executor.execute(() -> { }));
        // The rejected task is removed from the queue, and the exception is rethrown.
        assertTrue(executor.queue.isEmpty());
        // A null task is refused with NullPointerException.
        assertThrows(NullPointerException.class, () -> executor.execute(null));
    }

    @Test
    public void delayedTaskStartsOrCancelsItsOwner() {
        List<String> started = new ArrayList<>();
        TaskOwner owner = new TaskOwner() {
            @Override
            public void start() {
                started.add("started");
            }
        };
        owner.future = new FutureTask<>(() -> null);
        // Mode 0 calls start and leaves the future alone. Mode 1 cancels the future without
        // starting.
        new DelayedTask(owner, 0).run();
        assertEquals(1, started.size());
        assertFalse(owner.future.isCancelled());
        new DelayedTask(owner, 1).run();
        assertTrue(owner.future.isCancelled());
        assertEquals(1, started.size());
    }

    @Test
    public void deferredTaskHoldsTheRunningSlotAndAlwaysRunsAfterRun() {
        LockedList list = new LockedList();
        List<String> ran = new ArrayList<>();
        list.entries.add((Runnable) () -> ran.add("next"));
        new DeferredTask(list, () -> {
            // While the body runs, the list's runningThread is the calling thread. A second
            // DeferredTask on the same list throws IllegalStateException.
            ran.add(list.runningThread.get() == Thread.currentThread() ? "held" : "free");
            assertThrows(IllegalStateException.class, () -> new DeferredTask(list, () -> ran.add("twice")).run());
        }).run();
        // After the body, the queued entry runs and the slot is cleared. "twice" never ran.
        assertEquals(Arrays.asList("held", "next"), ran);
        assertNull(list.runningThread.get());

        list.entries.add((Runnable) () -> ran.add("after failure"));
        assertThrows(ArithmeticException.class, () -> new DeferredTask(list, () -> {
            throw new ArithmeticException();
        }).run());
        // With a failing body, the queued entry still runs and the slot is freed, while the
        // exception propagates.
        assertEquals("after failure", ran.get(2));
        assertNull(list.runningThread.get());
    }

    @Test
    public void deferredTaskAggregatesLatencySamplesPerKey() {
        EventLogger logger = new EventLogger("BarcodeScanner");
        MultiValueMap samples = new MultiValueMap();
        SampleKey key = new SampleKey("code");
        // Samples are grouped per key for one event. Both a LinkedList and an ArrayList are
        // accepted.
        samples.map.put(key, new LinkedList<>(Arrays.asList(40L, 10L, 30L, 20L)));
        samples.map.put(new SampleKey("other"), new ArrayList<>(Collections.singletonList(7L)));
        logger.pendingSamples.put(LoggedEvent.AGGREGATED_ON_DEVICE_BARCODE_DETECTION, samples);
        // With logging on, one record is logged per key and the event's samples are removed.
        new DeferredTask(logger, new LoggerOptions(new LoggingSettings(true))).run();

        assertFalse(logger.pendingSamples.containsKey(LoggedEvent.AGGREGATED_ON_DEVICE_BARCODE_DETECTION));
        assertEquals(2, logger.logged.size());
        for (LogRecord record : logger.logged) {
            assertSame(LibraryType.TYPE_THICK, record.builder.libraryType);
            SampleDetails details = record.builder.detection.details;
            if (details.key != key) {
                assertEquals(1, details.count);
                assertEquals(7L, details.summary.stats.mean);
                continue;
            }
            assertEquals(4, details.count);
            LatencyStats stats = details.summary.stats;
            // The samples sort to 10, 20, 30, 40. The mean is 100 / 4 = 25, followed by min, the
            // quartiles and max as listed.
            assertEquals(Arrays.asList(25L, 10L, 10L, 20L, 30L, 40L),
                    Arrays.asList(stats.mean, stats.min, stats.p25, stats.median, stats.p75, stats.max));
        }
        new DeferredTask(logger, new LoggerOptions(new LoggingSettings(false))).run();
        // With logging off and no samples left, nothing more is logged.
        assertEquals(2, logger.logged.size());
    }

    @Test
    public void resumableTaskPassesFailuresAndResumesWithTheJobsResult() {
        List<Throwable> handled = new ArrayList<>();
        IllegalStateException failure = new IllegalStateException("job failed");
        new ResumableTask((kotlin.jvm.functions.Function1<Throwable, Unit>) t -> {
            handled.add(t);
            return Unit.INSTANCE;
        }, 0).handle(failure);
        assertEquals(Collections.singletonList(failure), handled);

        Resumed waiting = new Resumed();
        ResumableTask task = new ResumableTask(waiting, 1);
        task.job = new JobState();
        JobState.STATE.set(task.job, "done");
        // Mode 1 ignores the argument and resumes the continuation with the job's state. A plain
        // value is passed as is, and a FailedState becomes a Result.Failure of its exception.
        task.handle(null);
        assertEquals("done", waiting.value);
        JobState.STATE.set(task.job, new FailedState(failure));
        task.handle(null);
        assertSame(failure, ((Result.Failure) waiting.value).exception);
    }

    @Test
    public void resultDispatcherVariants() {
        List<Object> got = new ArrayList<>();
        new ResultDispatcher((ResultConsumer) got::add, 0).accept("r");
        assertEquals(Collections.singletonList("r"), got);
        // A dispatcher from the no-argument constructor has no target, so it throws
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> new ResultDispatcher().accept("r"));

        new ResultDispatcher((LoadResultHandler) got::add, 1).accept(null);
        // Mode 1 turns a null result into a StatusResult with code -3.
        assertEquals(-3, ((StatusResult) got.get(1)).code);

        ArrayList<ResultConsumer> waiting = new ArrayList<>(Arrays.asList(got::add, got::add));
        RequestRegistry.PENDING.put("module", waiting);
        StatusResult status = new StatusResult(0);
        // Mode 2 delivers the status to every consumer waiting under the key and then removes the
        // key. The second status therefore finds no consumer and is dropped.
        new ResultDispatcher("module", 2).accept(status);
        new ResultDispatcher("module", 2).accept(new StatusResult(1));
        assertEquals(Arrays.asList("r", got.get(1), status, status), got);
        assertFalse(RequestRegistry.PENDING.containsKey("module"));
    }

    @Test
    public void checkedSuspendInvokerThrowsCarryingItselfOnAFalseCheck() {
        Resumed done = new Resumed();
        Function3<Object, Object, Object, Object> pass = (receiver, context, continuation) -> "go".equals(context);
        CheckedSuspendInvoker invoker = new CheckedSuspendInvoker((Function3) pass, null);
        // The function gets invoke's first argument as its second parameter. A true result gives
        // Unit, and false throws a CheckFailedException holding the invoker.
        assertSame(Unit.INSTANCE, invoker.invoke("go", done));
        CheckFailedException thrown = assertThrows(CheckFailedException.class, () -> invoker.invoke("stop", done));
        assertSame(invoker, thrown.invoker);
    }
}
