/*
 * Packs many unrelated small tasks into one Runnable so they can be posted to handlers and
 * executors; type picks the task in run(), and target and argument are cast to whatever that case
 * needs. The tasks cover callback queuing, serial and background executors, lazy dependency
 * providers, thread setup, future completion, job listener notification, and the wallpaper
 * viewer's load, set and share steps. Some cases chain further TaskRunnables: case 13 passes case
 * 12 to runInBackground, and case 12 posts case 14 through the viewer's handler to start the
 * share. A type outside 0 to 17 falls to the default listener broadcast.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.ads.iq;

import components.LazyProvider;
import components.LazySet;

import executors.SerialExecutor;

import fonts.FontCallback;

import futures.SettableFutureBase;

import holders.ValueTriple;

import host.ComponentHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jobmodel.JobId;

import jobs.ExecutionListener;
import jobs.JobProcessor;
import jobs.JobToken;

import listeners.StateListener;

import platform.DeferredHandler;

import providers.ValueProvider;

import runtime.BackgroundExecutor;

import scheduling.FutureHolder;
import scheduling.JobLauncher;

import threads.PriorityThreadFactory;
import threads.TaskFuture;

import trackers.StateTracker;

public final class TaskRunnable implements Runnable {

    // Selects which task run() performs.
    public final int type;

    /**
     * Meaning depends on type; in most cases it is the object the task acts on.
     */
    public final Object target;

    /**
     * Second value for the chosen case, such as the task to run, a bitmap, a dialog or a job id.
     */
    public final Object argument;

    public TaskRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CallbackHost callbackHost = (ComponentHost) this.target;
                CallbackRequest request = (CallbackRequest) this.argument;
                // The request is not run here; it is wrapped together with its host and queued on
                // the host's queue.
                callbackHost.queue.post(new PendingCall(request, callbackHost));
                return;
            case 1:
                ((FontCallback) this.target).onFontLoaded((Typeface) this.argument);
                return;
            case 2:
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Runnable serialTask = (Runnable) this.argument;
                serialExecutor.getClass();
                // The finally block advances the serial executor even if the task throws, so one
                // failing task does not stall the tasks queued behind it.
                try {
                    serialTask.run();
                    return;
                } finally {
                    serialExecutor.scheduleNext();
                }
            case 3:
                BackgroundExecutor backgroundExecutor = (BackgroundExecutor) this.target;
                Runnable backgroundTask = (Runnable) this.argument;
                Intrinsics.checkNotNullParameter(backgroundExecutor, "this$0");
                Intrinsics.checkNotNullParameter(backgroundTask, "$runnable");
                // A failure to set the priority is swallowed, so the task still runs.
                try {
                    android.os.Process.setThreadPriority(10);
                } catch (Throwable ignored) {
                }
                backgroundTask.run();
                return;
            case 4:
                LazyProvider lazyProvider = (LazyProvider) this.target;
                ValueProvider provider = (ValueProvider) this.argument;
                // The provider may be set only once: the UNSET check lets the first call through,
                // and any later call throws IllegalStateException.
                if (lazyProvider.delegate == LazyProvider.UNSET) {
                    DeferredHandler deferredHandler;
                    // Taking and clearing the pending handler and setting the delegate happen
                    // under the provider's lock, so other code locking it sees all three changes
                    // together.
                    synchronized (lazyProvider) {
                        deferredHandler = lazyProvider.pendingHandler;
                        lazyProvider.pendingHandler = null;
                        lazyProvider.delegate = provider;
                    }
                    deferredHandler.getClass();
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 5:
                LazySet lazySet = (LazySet) this.target;
                ValueProvider setProvider = (ValueProvider) this.argument;
                synchronized (lazySet) {
                    // While values is null, providers are queued for later; once values exists,
                    // each new provider is resolved at once and its value added.
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(setProvider);
                    } else {
                        lazySet.values.add(setProvider.get());
                    }
                }
                return;
            case 6:
                PriorityThreadFactory threadFactory = (PriorityThreadFactory) this.target;
                Runnable threadTask = (Runnable) this.argument;
                // Priority and the optional StrictMode policy are applied on the running thread
                // before the task starts; a null policy leaves the thread's current policy in
                // place.
                android.os.Process.setThreadPriority(threadFactory.priority);
                StrictMode.ThreadPolicy threadPolicy = threadFactory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                threadTask.run();
                return;
            case 7:
                Callable callable = (Callable) this.target;
                SettableFutureBase future = (TaskFuture) ((FutureHolder) this.argument).future;
                // The callable's result completes the future; a thrown Exception completes it
                // exceptionally instead, while an Error is not caught and propagates.
                try {
                    future.set(callable.call());
                    return;
                } catch (Exception exception) {
                    future.setException(exception);
                    return;
                }
            case 8:
                JobProcessor processor = (JobProcessor) this.target;
                JobId jobId = (JobId) this.argument;
                // Listeners are notified while holding the processor's lock, in list order, each
                // with the job id and false.
                synchronized (processor.lock) {
                    ArrayList listeners = processor.listeners;
                    int size = listeners.size();
                    for (int index = 0; index < size; index++) {
                        ((ExecutionListener) listeners.get(index)).onExecuted(jobId, false);
                    }
                }
                return;
            case 9:
                iq launcherOwner = (iq) this.target;
                // The token is stopped through the JobLauncher held by the target, passing code 3.
                JobToken token = (JobToken) this.argument;
                ((JobLauncher) launcherOwner.c).stop(token, 3);
                return;
            case 10:
                vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer viewer = (vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer) this.target;
                Dialog dialog = (Dialog) this.argument;
                // The dialog is dismissed only if it is still showing and the viewer is active.
                if (dialog.isShowing() && viewer.isActive()) {
                    dialog.dismiss();
                }
                // Feedback runs only for an active viewer: a short toast, then ViewerAction 1
                // posted to the main looper 2000 ms later.
                if (viewer.isActive()) {
                    Toast.makeText(viewer.context, "Wallpaper set successfully!", 0).show();
                    new Handler(Looper.getMainLooper()).postDelayed(new vr.development.nature.wallpapers.hd.ImageViewer.ViewerAction(viewer, 1), 2000L);
                    return;
                }
                return;
            case 11:
                ValueTriple triple = (ValueTriple) this.target;
                Bitmap bitmap = (Bitmap) this.argument;
                vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer loadingViewer = (vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer) triple.first;
                ImageView imageView = (ImageView) triple.second;
                Dialog loadingDialog = (Dialog) triple.third;
                // An inactive viewer ignores the result entirely, including the loading dialog.
                if (!loadingViewer.isActive()) {
                    return;
                }
                // A loaded bitmap is kept on the viewer and shown while the loading dialog stays
                // open; a null bitmap instead shows a failure toast and dismisses the dialog.
                if (bitmap != null) {
                    loadingViewer.bitmap = bitmap;
                    imageView.setImageBitmap(bitmap);
                    return;
                }
                Toast.makeText(loadingViewer.context, "Failed to load image.", 0).show();
                loadingDialog.dismiss();
                return;
            case 12:
                vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer shareViewer = (vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer) this.target;
                Bitmap shareBitmap = (Bitmap) this.argument;
                Handler handler = shareViewer.handler;
                try {
                    // The name embeds the current time in milliseconds, for example
                    // wallpaper_share_1000.png, so shares made at different milliseconds get
                    // distinct files in the external cache directory.
                    File file = new File(shareViewer.context.getExternalCacheDir(), "wallpaper_share_" + System.currentTimeMillis() + ".png");
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                        // Try-with-resources closes the stream before the Uri is built, so the
                        // file is fully written before sharing; PNG is lossless, so the quality
                        // 100 does not change the output.
                        shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    }
                    Uri uri = FileProvider.d(shareViewer.getContext(), file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/png");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.addFlags(1);
                    // The share intent is not started here but posted back through the viewer's
                    // handler as case 14.
                    handler.post(new TaskRunnable(14, shareViewer, intent));
                    return;
                } catch (Exception ignored) {
                    handler.post(new vr.development.nature.wallpapers.hd.ImageViewer.ViewerAction(shareViewer, 4));
                    return;
                }
            case 13:
                MultiCallback multiCallback = (MultiCallback) this.target;
                Bitmap sharedBitmap = (Bitmap) this.argument;
                vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer callbackViewer = (vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer) multiCallback.target;
                Handler mainHandler = callbackViewer.handler;
                // Checks run in order: an inactive viewer posts action 2, a null bitmap posts
                // action 3, and only otherwise is the bitmap passed to case 12 through
                // runInBackground.
                if (!callbackViewer.isActive()) {
                    mainHandler.post(new vr.development.nature.wallpapers.hd.ImageViewer.ViewerAction(callbackViewer, 2));
                    return;
                } else if (sharedBitmap == null) {
                    mainHandler.post(new vr.development.nature.wallpapers.hd.ImageViewer.ViewerAction(callbackViewer, 3));
                    return;
                } else {
                    callbackViewer.runInBackground(new TaskRunnable(12, callbackViewer, sharedBitmap));
                    return;
                }
            case 14:
                vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer.startShare((vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer) this.target, (Intent) this.argument);
                return;
            case 15:
                vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer downloadViewer = (vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer) this.target;
                String source = (String) this.argument;
                // The download runs through runInBackground with a MultiCallback of type 10
                // wrapping the viewer as its callback.
                MultiCallback downloadCallback = new MultiCallback(10, downloadViewer);
                downloadViewer.runInBackground(new androidx.emoji2.text.l_2(downloadViewer, source, downloadCallback, 6));
                return;
            case 16:
                vr.development.nature.wallpapers.hd.ImageViewer.WallpaperSetter setter = (vr.development.nature.wallpapers.hd.ImageViewer.WallpaperSetter) this.target;
                Dialog progressDialog = (Dialog) this.argument;
                vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer closingViewer = setter.viewer;
                // The wallpaper is applied only for an active viewer, but the static current
                // reference is cleared and the viewer closed in every case.
                if (closingViewer.isActive()) {
                    closingViewer.applyWallpaper(closingViewer.image.source, closingViewer.destination, progressDialog);
                }
                vr.development.nature.wallpapers.hd.ImageViewer.WallpaperViewer.current = null;
                closingViewer.close();
                return;
            case 17:
                // Same as case 2 with target and argument swapped: the task is the target and the
                // executor is the argument.
                Runnable task = (Runnable) this.target;
                SerialExecutor executor = (SerialExecutor) this.argument;
                try {
                    task.run();
                    return;
                } finally {
                    executor.scheduleNext();
                }
            default:
                // Each listener in the target list receives the tracker's currentState, read again
                // for each listener.
                for (StateListener listener : (Iterable<StateListener>) (List) this.target) {
                    listener.onStateChanged(((StateTracker) this.argument).currentState);
                }
                return;
        }
    }
}
