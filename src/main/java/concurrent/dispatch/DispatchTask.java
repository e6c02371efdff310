/*
 * Wraps many small jobs in one Runnable whose integer type picks, in run() and toString(), which
 * action runs and how target and argument are cast, so a mismatched pairing fails with
 * ClassCastException. The jobs include handing a future's outcome to a callback, running a
 * Runnable and then signalling, removing text watchers, reflective activity-stop steps, billing
 * callbacks and timeouts, image-pipeline hand-offs, outcome caching and a permission-result
 * handler. Type 18 is a sequential-executor worker: drainQueue claims the OrderedExecutor through
 * its state field under the queue lock and runs queued Runnables one at a time. While one runs,
 * argument holds it so toString can report it.
 */
package concurrent.dispatch;

import shared.MessageFormatter;

import sync.CompletionSignal;

import textinput.ClearableTextField;
import textinput.DelegateCallback;
import textinput.DropdownHelper;
import textinput.DropdownTextWatcher;
import textinput.PasswordToggle;
import textinput.TextChangeListener;

import compat.PermissionRequester;
import compat.RecreateHelper;
import compat.RecreationCallbacks;

import tasks.TaskSource;

import settable.SettableTask;

import app.net.EventLogger;
import app.net.ValueHolder;

import sequential.OrderedExecutor;

import components.ResponseListener;

import checks.Checks;

import repository.OutcomeRepository;

import outcomes.Influence;
import outcomes.OutcomeEventParams;

import futures.FutureResults;

import work.RetryResult;

import fonts.TypefaceCallback;

import core.ValueConsumer;

import threads.PriorityConfig;

import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResults;
import billing.ClientDetails;
import billing.PurchaseListener;

import billinglog.BillingLogUtils;

import datasources.DataSourceListener;

import listeners.AnimationEndListener;

import callbacks.CompletionCallback;

import strings.StringUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.graphics.Typeface;
import android.util.Log;
import android.util.Pair;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.imagepipeline.producers.V_2;
import com.facebook.imagepipeline.producers.b0_2;
import com.facebook.imagepipeline.producers.c0_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.belnomex.azstickers.AnaSehife;
import com.belnomex.azstickers.R;
import com.onesignal.C0_2;
import com.onesignal.D_2;
import com.onesignal.I_2;
import com.onesignal.P0_2;
import com.onesignal.PermissionsActivity;
import com.onesignal.Q0_2;
import com.onesignal.R1;
import com.onesignal.OneSignal;
import com.onesignal.f0_2;
import com.onesignal.g0_2;
import com.onesignal.g1_2;
import com.onesignal.h1_2;
import com.onesignal.o0;
import com.onesignal.w_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;

public final class DispatchTask implements Runnable {
    // Selects the action that run() performs.
    public final int type;
    /**
     * What each type casts this to differs; every branch of run() reads it without a null check
     * except type 16, where a null Runnable is skipped.
     */
    public final Object target;
    /**
     * Not final because drainQueue reuses it to hold the Runnable currently executing and clears
     * it after each one.
     */
    public Object argument;

    /**
     * Creates a type 18 worker for the given executor; argument starts null, so toString reports
     * the executor state until drainQueue picks up a task.
     */
    public DispatchTask(OrderedExecutor target) {
        this.type = 18;
        this.target = target;
    }

    /**
     * type must match the casts its branch in run() applies to argument and target; any value
     * outside 0 to 28 falls through to the permission-result branch.
     */
    public DispatchTask(Object argument, Object target, int type) {
        this.type = type;
        this.argument = argument;
        this.target = target;
    }

    // Same as the three-argument constructor, with target and argument given in the other order.
    public DispatchTask(Object target, Object argument, int type, boolean targetFirst) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * drainQueue already logs RuntimeExceptions, so only an Error reaches here. Putting the state
     * back to 1 under the queue lock means a later drainQueue call is not turned away by the
     * running state 4. The Error is then rethrown unchanged.
     */
    private final void resetOnError() {
        try {
            drainQueue();
        } catch (Error e) {
            synchronized (((OrderedExecutor) target).queue) {
                ((OrderedExecutor) target).state = 1;
            }
            throw e;
        }
    }

    @Override
    public String toString() {
        // Only types 0 and 18 have their own text; every other type uses Object.toString.
        switch (type) {
            case 0: {
                MessageFormatter formatter = new MessageFormatter(DispatchTask.class.getSimpleName(), 9);
                EventLogger entry = new EventLogger((char) 0, 15);
                ((EventLogger) formatter.last).second = entry;
                // Chains a new EventLogger carrying the callback after the formatter's current
                // last entry and makes it the new last one.
                formatter.last = entry;
                entry.first = (ResultCallback) target;
                return formatter.toString();
            }
            case 18: {
                final Runnable currentlyRunning = (Runnable) argument;
                String state;
                // A non-null argument means drainQueue is between polling a Runnable and finishing
                // it.
                if (currentlyRunning != null) {
                    state = "SequentialExecutorWorker{running=" + currentlyRunning + "}";
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append("SequentialExecutorWorker{state=");
                    int stateCode = ((OrderedExecutor) target).state;
                    // Maps 1 to IDLE, 2 to QUEUING, 3 to QUEUED and 4 to RUNNING, and anything
                    // else to "null"; for example state 3 yields
                    // SequentialExecutorWorker{state=QUEUED}.
                    String stateName = stateCode != 1 ? stateCode != 2 ? stateCode != 3 ? stateCode != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE";
                    sb.append(stateName);
                    sb.append("}");
                    state = sb.toString();
                }
                return state;
            }
            default:
                return super.toString();
        }
    }

    /**
     * Runs at Thread.MAX_PRIORITY (10) and throws at once if the params are null. It collects
     * influences from the primary and secondary sources and stores one row per influence under the
     * name cached_unique_outcome.
     */
    private final void saveUniqueOutcomeEventParams() {
        Thread.currentThread().setPriority(10);
        OutcomeRepository repository = ((MessageFormatter) ((MessageFormatter) target).second).getRepository();
        OutcomeEventParams eventParams = (OutcomeEventParams) this.argument;

        Checks.checkNotNull(eventParams, "eventParams");
        MessageFormatter messageFormatter = (MessageFormatter) repository.storage;
        // Holding the storage formatter's lock keeps the log line and all rows of one params
        // object together with respect to other code synchronized on the same object.
        synchronized (messageFormatter) {
            com.onesignal.l_2 logger = (com.onesignal.l_2) messageFormatter.first;
            String message = "OneSignal saveUniqueOutcomeEventParams: " + eventParams;
            logger.getClass();
            com.onesignal.l_2.d(message);
            String outcomeName = eventParams.outcomeName;
            ArrayList influences = new ArrayList<>();
            EventLogger sources = eventParams.sources;
            EventLogger secondary = null;
            EventLogger primary;
            // With no sources both halves stay null, the influence list stays empty and no rows
            // are written.
            if (sources != null) {
                primary = (EventLogger) sources.first;

            } else {
                primary = null;
            }
            if (sources != null) {
                secondary = (EventLogger) sources.second;
            }
            if (primary != null) {
                JSONArray primarySecond = (JSONArray) primary.second;
                JSONArray primaryFirst = (JSONArray) primary.first;
                // For each source the second array is added with tag 1 before the first with tag
                // 2, primary before secondary, which sets the row order.
                MessageFormatter.addInfluences(influences, primarySecond, 1);
                MessageFormatter.addInfluences(influences, primaryFirst, 2);
            }
            if (secondary != null) {
                JSONArray secondarySecond = (JSONArray) secondary.second;
                JSONArray secondaryFirst = (JSONArray) secondary.first;
                MessageFormatter.addInfluences(influences, secondarySecond, 1);
                MessageFormatter.addInfluences(influences, secondaryFirst, 2);
            }
            Iterator it = influences.iterator();
            while (it.hasNext()) {
                Influence influence = (Influence) it.next();
                ContentValues contentValues = new ContentValues();
                contentValues.put("channel_influence_id", influence.influenceId);
                contentValues.put("channel_type", StringUtils.toName(influence.channelType));
                // Every row carries the same outcome name; only the influence id and channel type
                // differ between rows.
                contentValues.put("name", outcomeName);
                ((h1_2) ((g1_2) messageFormatter.second)).v("cached_unique_outcome", contentValues);
            }
        }
    }

    @Override
    public final void run() {
        switch (type) {
            // An ExecutionException is unwrapped to its cause before onFailure, while an Error or
            // RuntimeException is passed as-is. onSuccess is called outside the try, so an
            // exception it throws propagates instead of being reported through onFailure.
            case 0: {
                ResultCallback callback = (ResultCallback) target;
                Future future = (Future) this.argument;
                Object result;
                try {
                    result = FutureResults.getResult((ObservableFuture) future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Error | RuntimeException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(result);
                return;
            }
            // The finally block signals even when the target throws, so code waiting on the signal
            // is released on both paths.
            case 1: {
                CompletionSignal signal = (CompletionSignal) this.argument;
                try {

                    ((Runnable) target).run();
                    return;
                } finally {
                    signal.signal();
                }
            }
            case 2: {
                TextChangeListener listener = ((ClearableTextField) ((DelegateCallback) target).delegate).watcher;
                EditText editText = (EditText) this.argument;
                editText.removeTextChangedListener(listener);
                return;
            }
            // The popup state is read once and used for both steps. onPopupChanged runs before
            // popupShowing is updated, so during that call the field still holds the previous
            // value.
            case 3: {
                boolean isPopup = ((AutoCompleteTextView) this.argument).isPopupShowing();
                DropdownTextWatcher watcher = (DropdownTextWatcher) target;
                DropdownHelper dropdownHelper = (DropdownHelper) watcher.owner;
                dropdownHelper.onPopupChanged(isPopup);
                watcher = (DropdownTextWatcher) target;
                dropdownHelper = (DropdownHelper) watcher.owner;
                dropdownHelper.popupShowing = isPopup;
                return;
            }
            case 4: {
                DropdownTextWatcher watcher = ((DropdownHelper) ((DelegateCallback) target).delegate).watcher;
                AutoCompleteTextView textView = (AutoCompleteTextView) this.argument;
                textView.removeTextChangedListener(watcher);
                return;
            }
            case 5: {
                DropdownTextWatcher watcher = ((PasswordToggle) ((DelegateCallback) target).delegate).watcher;
                EditText editText = (EditText) this.argument;
                editText.removeTextChangedListener(watcher);
                return;
            }
            // Stores the target as the callbacks' token; nothing else is touched.
            case 6: {
                RecreationCallbacks callbacks = (RecreationCallbacks) this.argument;
                callbacks.token = target;
                return;
            }
            case 7:
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((RecreationCallbacks) target);
                return;
            // Prefers the stop method that takes a reason string and falls back to the
            // two-argument form when it is absent; both pass Boolean.FALSE. Exceptions raised
            // inside the invoked method come wrapped in InvocationTargetException, so they reach
            // the Throwable branch and are only logged.
            case 8:
                try {
                    Method declaredMethod = RecreateHelper.performStopWithReason;
                    if (declaredMethod != null) {
                        declaredMethod.invoke(this.argument, target, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        RecreateHelper.performStop.invoke(this.argument, target, Boolean.FALSE);
                        return;
                    }
                } catch (RuntimeException e) {
                    // Only an exception of exactly RuntimeException with a message starting
                    // "Unable to stop" is rethrown; any other RuntimeException is swallowed
                    // without a log.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                    return;
                } catch (Throwable th) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    return;
                }
            case 9:
                // Both branches run while holding the lock on g, so reading h and handing a result
                // to i happen as one step; when h is true the argument future is not used.
                synchronized (((ConstraintTrackingWorker) target).g) {
                    if (((ConstraintTrackingWorker) target).h) {
                        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
                        RetryResult retryResult = new RetryResult();
                        constraintTrackingWorker.i.j(retryResult);
                    } else {
                        ((ConstraintTrackingWorker) target).i.l((ObservableFuture) this.argument);
                    }
                }
                return;
            case 10:
                processCallableTask();
                return;
            case 11: {
                ValueHolder holder = (ValueHolder) this.argument;
                TypefaceCallback callback = (TypefaceCallback) holder.value;
                // The holder may carry no callback, in which case the typeface is dropped.
                if (callback != null) {
                    callback.onTypefaceLoaded((Typeface) target);
                }
                return;
            }
            case 12:
                ((ValueConsumer) this.argument).accept(target);
                return;
            case 13:
                // A failure to set the priority is ignored so the Runnable still runs; the
                // priority is not restored afterwards and stays on the thread.
                try {
                    android.os.Process.setThreadPriority(((PriorityConfig) target).priority);
                } catch (Throwable ignored) {
                }
                ((Runnable) this.argument).run();
                return;
            case 14: {
                BillingConnection billingClient = (BillingConnection) this.argument;
                BillingResponse billingResult = (BillingResponse) target;
                PurchaseListener listener = ((ClientDetails) billingClient.broadcasts.second).listener;
                EventLogger broadcasts = billingClient.broadcasts;
                // With a listener the billing result is delivered with a null second argument;
                // otherwise only the "No valid listener" message is emitted.
                if (listener != null) {
                    PurchaseListener purchaseListener = ((ClientDetails) broadcasts.second).listener;
                    ((AnaSehife) purchaseListener).onPurchaseResult(billingResult, null);
                } else {
                    broadcasts.getClass();
                    int counter = ClientDetails.counter;
                    ((ClientDetails) broadcasts.second).getClass();
                    zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            }
            case 15: {
                // Records a log entry for defaultError; the getClass calls after it make a null
                // target or result fail with NullPointerException.
                EventLogger logger = ((BillingConnection) this.argument).eventLog;
                BillingResponse billingResult = BillingResults.defaultError;
                logger.log(BillingLogUtils.buildLogEntry(24, 3, billingResult));
                ((ResponseListener) target).getClass();
                billingResult.getClass();
                return;
            }
            case 16: {
                Future future = (Future) this.argument;
                // Acts only on a future that has not finished: it cancels with interruption, emits
                // the timeout message, then runs the optional fallback Runnable. A future that is
                // already done is left alone.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzb.zzk("BillingClient", "Async task is taking too long, cancel it!");
                    Runnable runnable = (Runnable) target;
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            case 17: {
                // Logs defaultError and then delivers it to the holder with a null second
                // argument.
                EventLogger logger = ((BillingConnection) this.argument).eventLog;
                BillingResponse billingResult = BillingResults.defaultError;
                logger.log(BillingLogUtils.buildLogEntry(24, 8, billingResult));
                ((ValueHolder) target).onResult(billingResult, null);
                return;
            }
            case 18:
                resetOnError();
                return;
            case 19:
                ((DataSourceListener) this.argument).onUpdate((com.facebook.datasource.b_2) target);
                return;
            case 20: {
                b0_2 throttlingConsumer = (b0_2) target;
                c0_2 producer = throttlingConsumer.c;
                // The argument Pair holds the consumer first and the producer context second; the
                // target only supplies the producer through c.
                Pair pair = (Pair) this.argument;
                com.facebook.imagepipeline.producers.c_2 consumer = (com.facebook.imagepipeline.producers.c_2) pair.first;
                V_2 producerContext = (V_2) pair.second;
                producer.getClass();
                ((com.facebook.imagepipeline.producers.d_2) producerContext).d.d(producerContext, "ThrottlingProducer", null);
                b0_2 nextConsumer = new b0_2(producer, consumer);
                producer.a.a(nextConsumer, producerContext);
                return;
            }
            case 21:
                ((D_2) target).d((Activity) this.argument);
                return;
            case 22: {
                D_2 messageView = (D_2) target;
                // The animated path runs only when k is true and r is non-null. It passes the
                // completion to the animation's end listener instead of calling it here. Otherwise
                // D_2.a runs at once, followed by the completion if one was given.
                boolean animated = messageView.k;
                R1 completion = (R1) this.argument;
                if (animated) {
                    RelativeLayout layout = messageView.r;
                    if (layout != null) {
                        AnimationEndListener endListener = new AnimationEndListener(messageView, (CompletionCallback) completion, 1);
                        int duration = D_2.v;
                        D_2.b(layout, D_2.w, duration, endListener).start();
                        return;
                    }
                }
                D_2.a(messageView);
                if (completion != null) {
                    completion.onComplete();
                }
                return;
            }
            case 23: {
                f0_2 messageController = (f0_2) target;
                // Sets g to false on every element of q before the new JSON array is processed.
                Iterator iterator = messageController.q.iterator();
                while (iterator.hasNext()) {
                    ((g0_2) iterator.next()).g = false;
                }
                try {
                    messageController.O((JSONArray) this.argument);
                    return;
                } catch (JSONException e) {
                    messageController.e.getClass();
                    OneSignal.b(3, "ERROR processing InAppMessageJson JSON Response.", e);
                    return;
                }
            }
            case 24:
                ((com.facebook.soloader.p_2) target).g((o0) this.argument);
                return;
            case 25:
                saveUniqueOutcomeEventParams();
                return;
            case 26: {
                MessageFormatter formatter = (MessageFormatter) target;
                // Runs at Thread.MAX_PRIORITY. When OneSignal.A is null only a warning is logged
                // and the clean-up step is skipped, but the session request below is still sent.
                Thread.currentThread().setPriority(10);
                ((com.onesignal.l_2) formatter.second).getClass();
                if (OneSignal.A == null) {
                    OneSignal.b(4, "OneSignal onSessionEnding called before init!", null);
                }
                MessageFormatter sessionOutcomes = OneSignal.A;
                if (sessionOutcomes != null) {
                    OneSignal.b(6, "OneSignal cleanOutcomes for session", null);
                    sessionOutcomes.first = P0_2.p();
                    sessionOutcomes.commit();
                }
                MessageFormatter sessionTracker = OneSignal.m();
                Long elapsedTime = sessionTracker.getElapsedTime();
                C0_2 sessionStore = (C0_2) sessionTracker.second;
                // The argument is read as a List but later cast to ArrayList, so it must be an
                // ArrayList or the cast fails.
                List influences = (List) this.argument;

                // Without an elapsed time the request is sent straight away; with one, f receives
                // the time and the list before the same k(2) call.
                if (elapsedTime == null) {
                    sessionStore.h((ArrayList) influences).k(2);
                } else {
                    ArrayList influenceList = (ArrayList) influences;
                    com.onesignal.o_2 request = sessionStore.h(influenceList);
                    request.f(elapsedTime, influenceList);
                    request.k(2);
                }
                return;
            }
            case 27: {
                com.onesignal.e_2 lifecycleHandler = com.onesignal.g_2.b;
                // Nothing happens when g_2.b is null. Otherwise the new listener is stored under
                // the key in e_2.c and, if an activity is current, is applied to it at once.
                if (lifecycleHandler != null) {
                    String key = (String) this.argument;
                    Q0_2 listener = new Q0_2(this, lifecycleHandler);
                    com.onesignal.e_2.c.put(key, listener);
                    Activity activity = lifecycleHandler.a;
                    if (activity != null) {
                        listener.a(activity);
                    }
                }
                return;
            }
            case 28: {
                com.facebook.imagepipeline.nativecode.b_2 loader = (com.facebook.imagepipeline.nativecode.b_2) this.argument;
                String name = (String) target;
                loader.x(name);
                return;
            }
            // Expects argument to be the int[] grant results; an empty array counts as -1 and so
            // as declined. 0 is PackageManager.PERMISSION_GRANTED; for example {0} leads to
            // I_2.i(1, true) and then I_2.j(), while {-1} leads to I_2.i(2, true) and then
            // I_2.c().
            default: {
                int[] grantResults = (int[]) this.argument;
                int grantResult = grantResults.length > 0 ? grantResults[0] : -1;
                boolean accepted = grantResult == 0;
                I_2.i(accepted ? 1 : 2, true);
                if (accepted) {
                    I_2.j();
                } else {
                    boolean permissionFlag = PermissionsActivity.a;
                    PermissionsActivity permissionsActivity = (PermissionsActivity) target;
                    permissionsActivity.getClass();
                    // The settings dialog is shown only when PermissionsActivity.c and d are both
                    // true and no rationale should be shown; I_2.c() runs either way.
                    if (PermissionsActivity.c && PermissionsActivity.d && !PermissionRequester.shouldShowRationale(permissionsActivity, I_2.i)) {
                        new AlertDialog.Builder(OneSignal.i()).setTitle(R.string.onesignal_permission_required_title).setMessage(R.string.onesignal_permission_required_message).setPositiveButton(R.string.open_settings, new w_2(permissionsActivity, 1)).setNegativeButton(android.R.string.no, new com.onesignal.v_2(1)).show();
                    }
                    I_2.c();
                }
                return;
            }
        }
    }

    /**
     * Completes the task source with the callable's outcome: a value through trySetResult, a
     * CancellationException through trySetCancelled, any other Exception through setException.
     * Errors propagate and leave the task unset.
     */
    private final void processCallableTask() {
        TaskSource taskSource = (TaskSource) this.argument;

        try {
            Object result = ((Callable) target).call();
            // This IllegalStateException is raised inside the try, so the catch for Exception
            // below passes it to setException.
            if (!((SettableTask) taskSource.task).trySetResult(result)) {
                throw new IllegalStateException("Cannot set the result of a completed task.");
            }
        } catch (CancellationException e) {
            // CancellationException is caught before Exception, so a cancelled callable marks the
            // task cancelled, not failed; if the task was already complete this throw escapes to
            // the caller.
            if (!((SettableTask) taskSource.task).trySetCancelled()) {
                throw new IllegalStateException("Cannot cancel a completed task.");
            }
        } catch (Exception e) {
            taskSource.setException(e);
        }
    }

    /**
     * Returns at once if another worker already holds state 4. Otherwise it claims the executor
     * once, then polls and runs Runnables until the queue is empty. Each Runnable runs outside the
     * lock, so the queue can change while it runs. Errors are not caught here and reach
     * resetOnError.
     */
    public void drainQueue() {
        boolean claimed = false;
        boolean interrupted = false;  // whether any Thread.interrupted() call returned true
        try {
            while (true) {
                synchronized (((OrderedExecutor) target).queue) {
                    if (!claimed) {
                        OrderedExecutor executor = (OrderedExecutor) target;
                        // state 4 = running, 1 = idle
                        if (executor.state == 4) {
                            return;
                        }
                        // Counted once per successful claim, not once per Runnable.
                        executor.workerRunCount += 1L;
                        executor.state = 4;
                        claimed = true;
                    }
                    // The empty check and the switch to idle happen in one lock hold, so no other
                    // code synchronized on queue can add work between them.
                    if ((argument = (Runnable) ((OrderedExecutor) target).queue.poll()) == null) {
                        ((OrderedExecutor) target).state = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each Runnable so none starts interrupted, while
                // remembering it for the finally block.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) argument).run();
                } catch (RuntimeException e) {
                    // A failing Runnable is logged and the loop goes on with the next one, so one
                    // bad task does not stop the queue.
                    OrderedExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + (Runnable) argument, e);
                } finally {
                    argument = null;
                }
            }
        } finally {
            // Restores an interrupt that was cleared during the loop, so the caller still sees it.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
