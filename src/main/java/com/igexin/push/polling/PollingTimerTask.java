/*
 * Periodically checks, while the client is disconnected, whether to trigger polling, and if so
 * notifies the connection manager and starts the polling manager. Registration with the scheduler
 * happens once, and each run re-arms the delay before checking.
 */
package com.igexin.push.polling;

import com.igexin.push.config.SdkConfig;
import com.igexin.push.connection.ConnectionManager;
import com.igexin.push.core.CoreState;
import com.igexin.push.core.action.ActionHandler;
import com.igexin.push.util.PushUtils;
import com.igexin.base.core.log.Logger;
import com.igexin.base.core.task.TaskScheduler;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class PollingTimerTask extends DelayTask {
    private long pollInterval =  SdkConfig.pollingInterval;
    private AtomicBoolean started = new AtomicBoolean(false);

    public PollingTimerTask() {
        // 每周执行一次
        super(604800000);
        // Marks the task as repeating; the initial weekly delay (604800000 ms is seven days) is
        // replaced by start or run.
        periodic =true;
    }

    private void scheduleIn(long time) {

        this.setDelay(time, TimeUnit.MILLISECONDS);
    }
    public static PollingTimerTask getInstance() {
        return PollingHolder.INSTANCE;
    }

    @Override
    protected void run() {

        // 下次触发
        this.setDelay(pollInterval, TimeUnit.MILLISECONDS);
        boolean avoidRule = ActionHandler.getInstance().isInAvoidPeriod(System.currentTimeMillis());

        boolean run = !CoreState.connected &&CoreState.initialized&&CoreState.networkAvailable&&CoreState.pushEnabled && !CoreState.connected && !avoidRule && PushUtils.isPollingAllowed();

        if (run) {
            Logger.log("PollingTimerTask|run = true");
            ConnectionManager.getInstance().onPollingTriggered();
            CoreState.reconnectDelay = 100;
            PollingManager.getInstance().start();
        }
    }
    @Override
    public int getTaskId() {
        return 20160629;
    }

    public void start() {

        // The flag keeps repeated start calls from registering the task twice.
        if (!started.get()) {

            TaskScheduler.getInstance().schedule(this, false, true);
            started.set(true);
        }

        // Runs on every call, so calling start again restarts the countdown at the polling
        // interval.
        scheduleIn(pollInterval);

    }
    public void scheduleWeekly() {

        this.setDelay(604800000, TimeUnit.MILLISECONDS);
    }
}
