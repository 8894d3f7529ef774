package app.core;

import app.core.ab3;
import app.core.ad2;
import app.core.bj2;
import app.core.br2;
import app.core.d01;
import app.core.eq;
import app.core.eu2;
import app.core.ih3;
import app.core.j12;
import app.core.nj2;
import app.core.ob;
import app.core.oh1;
import app.core.pi2;
import app.core.r33;
import app.core.ri2;
import app.core.wq2;
import app.core.xb3;
import app.core.zb3;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicReference;

public final class DeferredTask implements Runnable {
            public final Object payload;
            public final Object action;
            public final int kind;
    public DeferredTask(ih3 logger, oh1 options){
        this.kind = 0;
        zb3 ignored = zb3.UNKNOWN_EVENT;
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
                ih3 logger = (ih3) payload;
                HashMap pending = logger.j;
                zb3 event = zb3.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
                nj2 samplesByKey = (nj2) pending.get(event);
                if (samplesByKey != null) {
                    for (Object key : (pi2) samplesByKey.b()) {
                        Collection stored = (Collection) samplesByKey.c.get(key);
                        if (stored == null) {
                            stored = new ArrayList(3);
                        }
                        List storedList = (List) stored;

                        ArrayList samples = new ArrayList<>(storedList instanceof RandomAccess
                                ? new ri2(samplesByKey, key, storedList, null)
                                : new bj2(samplesByKey, key, storedList, null));

                        Collections.sort(samples);

                        d01 stats = new d01();
                        long sum = 0L;
                        for (Long value : (ArrayList<Long>) samples) {
                            sum += value;
                        }

                        stats.c = (sum / samples.size()) & 9223372036854775807L;
                        stats.a_3 = ih3.a(samples, 100.) & 9223372036854775807L;
                        stats.f = ih3.a(samples, 75.) & 9223372036854775807L;
                        stats.e = ih3.a(samples, 50.) & 9223372036854775807L;
                        stats.d = ih3.a(samples, 25.) & 9223372036854775807L;
                        stats.b = ih3.a(samples, 0.) & 9223372036854775807L;

                        ab3 summary = new ab3(stats);
                        int sampleCount = samples.size();
                        oh1 options = (oh1) action;
                        wq2 sampleKey = (wq2) key;
                        ad2 builder = new ad2(0);
                        r33 settings = (r33) options.b;
                        builder.c = (settings.i ? xb3.TYPE_THICK : xb3.TYPE_THIN);
                        j12 details = new j12(9);
                        details.c = (sampleCount & 2147483647);
                        details.b = sampleKey;
                        details.d = summary;
                        builder.P = new br2(details);
                        ob record = new ob(builder, 0);
                        String tag = logger.c();
                        eu2.INSTANCE.execute(new eq(logger, record, event, tag, 2));
                    }
                    pending.remove(event);
                }
                return;
            }
            default: {
                LockedList list = (LockedList) payload;
                AtomicReference threadRef = (AtomicReference) list.runningThread;
                AtomicReference ownerRef = threadRef;
                if (ownerRef.getAndSet(Thread.currentThread()) != null) {
                    throw new IllegalStateException();
                }
                Runnable task = (Runnable) action;
                try {
                    task.run();
                } catch (Throwable error) {
                    try {
                        ownerRef.set(null);
                        list.afterRun();
                    } catch (Throwable cleanupError) {
                        error.addSuppressed(cleanupError);
                    }
                    throw error;
                }
                ownerRef.set(null);
                list.afterRun();
            }
        }
    }


}
