package tasks;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

import vr.development.nature.wallpapers.hd.MyWork;

/**
 * The application's background start-up work: schedules MyWork as unique periodic work. The
 * manifest has no WorkManager initializer, so WorkManager is initialised here before its first use.
 */
public final class StartupTask implements Runnable {
    public final int kind;
    public final Context context;

    public StartupTask(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        WorkManager workManager;
        try {
            // getInstance throws IllegalStateException while WorkManager has not been initialised.
            workManager = WorkManager.getInstance(context);
        } catch (IllegalStateException notInitialized) {
            // Default configuration; initialize may run only once per process.
            WorkManager.initialize(context, new Configuration.Builder().build());
            workManager = WorkManager.getInstance(context);
        }
        // 15 minutes is the shortest period WorkManager allows.
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(MyWork.class, 15, TimeUnit.MINUTES).build();
        // KEEP leaves an already scheduled MyWork untouched, so repeated starts don't reset its
        // timing.
        workManager.enqueueUniquePeriodicWork("MyWork", ExistingPeriodicWorkPolicy.KEEP, request);
    }
}
