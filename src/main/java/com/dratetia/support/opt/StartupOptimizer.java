/*
 * Queues start-up work in one shared list and runs it on whichever thread calls start.
 */
package com.dratetia.support.opt;

import java.util.ArrayList;
import java.util.List;

/** Start-up work put off until the app asks for it: start() runs the added tasks in order, once each. */
public final class StartupOptimizer {

    public static final StartupOptimizer INSTANCE = new StartupOptimizer();
    private final List<Runnable> tasks = new ArrayList<>();

    private StartupOptimizer() {
    }

    public synchronized void addTask(Runnable task) {
        tasks.add(task);
    }

    public void start() {
        List<Runnable> pending;
        synchronized (this) {
            // Copying and clearing under the lock, then running outside it, lets a task call
            // addTask without blocking; tasks added meanwhile wait for the next start.
            pending = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Runnable task : pending) {
            task.run();
        }
    }
}
