/*
 * Runnable with two behaviours picked by the constructor used. The logger form drains the pending
 * latency samples for aggregated on-device barcode detection: each sample key's values are sorted
 * and summarised into mean and percentile statistics, and the summary is sent as one log record
 * through DirectExecutor. The list form runs a task while holding a LockedList's running-thread
 * slot, then always releases the slot and calls afterRun. The payload and action fields are
 * untyped and are cast in run according to kind.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredTask implements Runnable {
            /**
             * Holds an EventLogger when kind is 0 and a LockedList otherwise.
             */
            public final Object payload;
            /**
             * Holds LoggerOptions when kind is 0 and the Runnable to execute otherwise.
             */
            public final Object action;
            /**
             * Set to 0 or 1 by the constructors. In run, any value other than 0 takes the
             * locked-list branch.
             */
            public final int kind;
    public DeferredTask(EventLogger logger, LoggerOptions options){
        this.kind = 0;
        payload = logger;
        action = options;
            }


    public DeferredTask(LockedList list, Runnable task){
        this.kind = 1;
        payload = list;
        action = task;
    }
    @Override
    public void run() {
        switch (kind) {
            case 0: {
                EventLogger logger = (EventLogger) payload;
                HashMap pending = logger.pendingSamples;
                LoggedEvent event = LoggedEvent.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
                // Only this event's entry is drained. When nothing is pending for it, run returns
                // without logging or removing anything.
                MultiValueMap samplesByKey = (MultiValueMap) pending.get(event);
                if (samplesByKey != null) {
                    for (Object key : samplesByKey.keys()) {
                        Collection stored = (Collection) samplesByKey.map.get(key);
                        // A key with no stored collection falls back to a fresh empty list.
                        if (stored == null) {
                            stored = new ArrayList(3);
                        }
                        List storedList = (List) stored;

                        // The random-access view is used when the stored list supports it. The
                        // view is copied into a new ArrayList, so the sort below reorders the copy
                        // and not the stored samples.
                        ArrayList samples = new ArrayList<>(storedList instanceof RandomAccess
                                ? new RandomAccessKeyedValueList(samplesByKey, key, storedList, null)
                                : new KeyedValueList(samplesByKey, key, storedList, null));

                        // Samples are put in ascending order before the percentile calls read
                        // them.
                        Collections.sort(samples);

                        LatencyStats stats = new LatencyStats();
                        long sum = 0L;
                        for (Long value : (ArrayList<Long>) samples) {
                            sum += value;
                        }

                        // Integer division truncates the mean; for example, samples 10, 20 and 35
                        // sum to 65, giving a mean of 21. Masking with Long.MAX_VALUE clears the
                        // sign bit of every statistic.
                        stats.mean = (sum / samples.size()) & Long.MAX_VALUE;
                        // Percentiles 100 and 0 fill max and min, and 75, 50 and 25 fill the
                        // quartile fields.
                        stats.max = EventLogger.percentile(samples, 100.) & Long.MAX_VALUE;
                        stats.p75 = EventLogger.percentile(samples, 75.) & Long.MAX_VALUE;
                        stats.median = EventLogger.percentile(samples, 50.) & Long.MAX_VALUE;
                        stats.p25 = EventLogger.percentile(samples, 25.) & Long.MAX_VALUE;
                        stats.min = EventLogger.percentile(samples, 0.) & Long.MAX_VALUE;

                        LatencySummary summary = new LatencySummary(stats);
                        int sampleCount = samples.size();
                        LoggerOptions options = (LoggerOptions) action;
                        SampleKey sampleKey = (SampleKey) key;
                        LogRecordBuilder builder = new LogRecordBuilder(0);
                        LoggingSettings settings = options.settings;
                        // The thick or thin library type comes from the options' settings.
                        builder.libraryType = (settings.thickLibrary ? LibraryType.TYPE_THICK : LibraryType.TYPE_THIN);
                        SampleDetails details = new SampleDetails(9);
                        // The count is masked to clear the int sign bit, matching the masking of
                        // the statistics.
                        details.count = (sampleCount & Integer.MAX_VALUE);
                        details.key = sampleKey;
                        details.summary = summary;
                        builder.detection = new AggregatedDetection(details);
                        LogRecord record = new LogRecord(builder, 0);
                        String tag = logger.getTag();
                        // One record goes out per sample key, each tagged with the logger's tag.
                        DirectExecutor.INSTANCE.execute(new LogRecordTask(logger, record, event, tag, 2));
                    }
                    // The entry is removed only after every key has been logged. If any step
                    // throws, the removal is skipped and the samples stay pending.
                    pending.remove(event);
                }
                return;
            }
            default: {
                LockedList list = (LockedList) payload;
                AtomicReference ownerRef = list.runningThread;
                // Claims the slot for the current thread. If any thread, including this one in a
                // nested run, already holds it, the method throws IllegalStateException before
                // running the task.
                if (ownerRef.getAndSet(Thread.currentThread()) != null) {
                    throw new IllegalStateException();
                }
                Runnable task = (Runnable) action;
                try {
                    task.run();
                } catch (Throwable error) {
                    // On failure the slot is cleared and afterRun still runs. Any cleanup error is
                    // attached as suppressed, so the task's own error is what propagates.
                    try {
                        ownerRef.set(null);
                        list.afterRun();
                    } catch (Throwable cleanupError) {
                        error.addSuppressed(cleanupError);
                    }
                    throw error;
                }
                // The normal path releases the slot before afterRun, in the same order as the
                // failure path.
                ownerRef.set(null);
                list.afterRun();
            }
        }
    }


}
