/*
 * Implements five callback interfaces in one class; the methods other than create() ignore type
 * and cast target to what they need. Consent results pass through two instances: onResult forwards
 * to the MultiCallback held in target, and that one treats its own target as the MainActivity. The
 * other methods expect a Context (database helpers), an InsetsDispatcher (window insets), a
 * DeferredValue (future bridging), or a QualifiedKey or ready object (dependency creation), so
 * each instance must be built with the target that suits the interface it is handed to.
 */
package app.dispatch;

import android.content.Context;
import android.util.Log;
import android.view.View;

import appinfo.AppInstance;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.ads.nr0;
import com.google.android.gms.internal.consent_sdk.a3_2;

import components.InstanceFactory;
import components.QualifiedKey;

import consent.ConsentError;
import consent.ConsentListener;

import coroutines.CompletionHandler;
import coroutines.DeferredJob;
import coroutines.DeferredValue;

import futurebridge.CompletionBridge;

import futures.FutureCompleter;
import futures.FutureResolver;

import graphics.InsetValues;

import insets.InsetsImpl;
import insets.InsetsListener;
import insets.WindowInsetsWrapper;

import insetsdispatch.InsetsDispatcher;
import insetsdispatch.InsetsReceiver;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import platform.PlatformInfo;

import reporting.ReportConsumer;
import reporting.ReportController;

import runtime.DependencyContainer;

import sqlite.OpenHelper;
import sqlite.OpenHelperFactory;

import sqlitehelper.DatabaseOpenHelper;

import storage.DatabaseCallback;

import vr.development.nature.wallpapers.hd.MainActivity;

public final class MultiCallback implements FutureResolver, InstanceFactory, OpenHelperFactory, InsetsListener, ConsentListener {

    // Selects which behaviour the shared callback methods run.
    public final int type;

    /**
     * Cast to a different type by each method; a target of the wrong type fails with
     * ClassCastException only when that method runs.
     */
    public final Object target;

    public MultiCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Delegates to the MultiCallback stored in target, so the result is handled by that inner
     * instance's onConsentInfoUpdate, not by this one.
     */
    @Override
    public void onResult(ConsentError error) {
        ((MultiCallback) this.target).onConsentInfoUpdate(error);
    }

    @Override
    public OpenHelper createHelper(nr0 config) {
        Context context = (Context) this.target;
        String name = (String) config.x;
        DatabaseCallback callback = (DatabaseCallback) config.y;
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Null and empty names are both rejected; for example "" has length 0 and reaches the
        // throw below.
        if (name != null && name.length() != 0) {
            return new DatabaseOpenHelper(context, name, callback, true, true);
        }
        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper windowInsets) {
        InsetsDispatcher dispatcher = (InsetsDispatcher) this.target;
        ArrayList receivers = dispatcher.receivers;
        InsetsImpl impl = windowInsets.impl;
        // Two inset type masks are merged into one InsetValues, once for the visible insets and
        // once ignoring visibility.
        InsetValues insets = InsetValues.combine(impl.getInsets(519), impl.getInsets(64));
        InsetValues insetsIgnoringVisibility = InsetValues.combine(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
        // Receivers are notified only when either merged value differs from the dispatcher's
        // cached pair, so repeated identical inset passes trigger no callbacks.
        if (!insets.equals(dispatcher.insets) || !insetsIgnoringVisibility.equals(dispatcher.insetsIgnoringVisibility)) {
            dispatcher.insets = insets;
            dispatcher.insetsIgnoringVisibility = insetsIgnoringVisibility;
            // Walks from the last receiver to the first; a receiver that removes itself during
            // onInsetsChanged does not shift the indices still to be visited.
            for (int index = receivers.size() - 1; index >= 0; index--) {
                InsetsReceiver receiver = (InsetsReceiver) receivers.get(index);
                receiver.insets = insets;
                receiver.insetsIgnoringVisibility = insetsIgnoringVisibility;
                receiver.onInsetsChanged();
            }
        }
        // The incoming wrapper is returned unchanged.
        return windowInsets;
    }

    @Override
    public Object create(DependencyContainer container) {
        switch (this.type) {
            // Type 3 hands the container the stored object itself as a ready-made instance.
            case 3:
                return this.target;
            default:
                // Any other type treats target as the qualifier that picks which Executor the
                // container supplies to the ReportController.
                QualifiedKey executorKey = (QualifiedKey) this.target;
                return new ReportController((Context) container.get(Context.class), ((AppInstance) container.get(AppInstance.class)).getKey(), container.getAll(QualifiedKey.of(ReportConsumer.class)), container.getProvider(PlatformInfo.class), (Executor) container.getQualified(executorKey));
        }
    }

    public void onConsentInfoUpdate(ConsentError error) {
        MainActivity mainActivity = (MainActivity) this.target;
        // A null error means no failure; only errors are logged, and the status checks below run
        // either way.
        if (error != null) {
            Log.w("MyActivity", error.code + ": " + error.message);
        }
        // Both checks run independently, so one update can both start ads and refresh the options
        // menu.
        if (((a3_2) mainActivity.consentHelper.consentInformation).a()) {
            mainActivity.initializeAds();
        }
        if (((a3_2) mainActivity.consentHelper.consentInformation).b() == 3) {
            mainActivity.invalidateOptionsMenu();
        }
    }

    @Override
    public Object attach(FutureCompleter completer) {
        // The completer is bridged to the deferred job by a handler registered with
        // invokeOnCompletion, so it is driven when the job completes.
        DeferredJob job = (DeferredValue) this.target;
        CompletionBridge bridge = new CompletionBridge(0, completer, job);
        job.invokeOnCompletion(true, new CompletionHandler(2, bridge));
        // The returned string is a fixed label, not the job's result; the result reaches the
        // caller through the completer.
        return "Deferred.asListenableFuture";
    }
}
