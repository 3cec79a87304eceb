/*
 * Runs clean tasks on a fixed pool of one thread per available processor; tasks wait in the
 * unbounded static LBQ, so execute does not reject them until shutdown.
 */
package com.calnelor.billing.data.biz.clean;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import org.springframework.stereotype.Component;

/**
 * 清洗线程池.
 */
@Component
public class DataProcessor {

    /**
     * 等待清洗的任务
     */
    public static final LinkedBlockingQueue<Runnable> LBQ = new LinkedBlockingQueue<>();

    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors(), 60, TimeUnit.SECONDS, LBQ);

    public void execute(Runnable task) {
        executor.execute(task);
    }

    @PreDestroy
    public void shutdown() {
        // Queued tasks still run, but this call does not wait for them.
        executor.shutdown();
    }
}
