package app.util;

import kotlin.jvm.internal.Intrinsics;

import intrinsics.UndispatchedStarter;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.CoroutineIntrinsics;
import androidx.lifecycle.BillTextPair;

import com.google.gson.internal.CoroutineStarter;

import app.coroutine.SuspendBlock1Continuation;
import app.coroutine.SuspendReceiver1Continuation;

import compat.ObjectsCompat;

import coroutines.CoroutineContextElement;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;
import coroutines.EditTextHolder;
import coroutines.Job;
import coroutines.LazyCoroutine;
import coroutines.ReplyCheckedListener;
import coroutines.SafeCont;
import coroutines.UndispatchedCoroutine;
import coroutines.UndispatchedMarker;

import channels.BufferOverflow;
import channels.ChannelDefaults;

import flowimpl.ChannelFlow;

import kotlinx.coroutines.flow.ChannelFlowOp;
import kotlinx.coroutines.flow.ChannelType;
import kotlinx.coroutines.flow.CollectFlow;
import kotlinx.coroutines.flow.DefaultChannels;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.internal.ScopeCont;
import kotlinx.coroutines.internal.ScopeHolder;
import kotlinx.coroutines.internal.ThreadContext;

import app.lazy.Unit;

import continuations.Continuation;
import continuations.ContinuationInterceptor;
import continuations.CoroutineContext;
import continuations.EmptyCoroutineContext;

import lambdas.SuspendLambda;

import appops.AppOpsApi29;
import appops.AppOpsCompat;

import res.ResourceHolder;

import color.ColorUtils;

import theme.ThemeUtils;

import functions.Consumer;
import functions.SuspendBlock2;

public final class ArrayUtils {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * Binary search over the first size entries, which must be sorted ascending. Returns the index
     * of a match (any one, if duplicates), else ~insertionPoint; searching 5 in {1, 3, 7} returns
     * ~2, which is -3.
     */
    public static int binarySearchInt(int size, int target, int[] array) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            // Unsigned shift keeps the midpoint correct even when high + low overflows int.
            int mid = (high + low) >>> 1;
            int value = array[mid];
            if (value < target) {
                low = mid + 1;
            } else if (value <= target) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Same contract as binarySearchInt, over long values.
     */
    public static int binarySearchLong(long[] array, int size, long target) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (high + low) >>> 1;
            long value = array[mid];
            if (value < target) {
                low = mid + 1;
            } else if (value <= target) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when the app op behind it is denied.
    public static int checkAppOpPermission(
            Context context,
            String permission) {
        // The check is made for this process's own pid and uid.
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        int permissionCheckResult = -1;
        // A -1 here means the plain permission is denied, and that is returned as is.
        if (context.checkPermission(permission, pid, uid) != -1) {
            // A permission with no app op behind it counts as granted once the plain check passes.
            String opName = AppOpsCompat.permissionToOp(permission);
            if (opName != null) {
                // Without a package name, the first package sharing this uid is used; if there is
                // none, the result is -1.
                if (packageName == null) {
                    String[] packages = context.getPackageManager()
                            .getPackagesForUid(uid);
                    if (packages == null || packages.length <= 0) {
                        return permissionCheckResult;
                    }
                    packageName = packages[0];
                }
                int myUid = Process.myUid();
                String ownPackageName = context.getPackageName();
                int noted;
                // Only a check of the app's own uid and package takes the API 29 path.
                if (myUid == uid && ObjectsCompat.equals(ownPackageName, packageName)) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager manager = AppOpsApi29.getAppOpsManager(context);
                        noted = AppOpsApi29.noteOpNoThrow(
                                manager, opName, Binder.getCallingUid(),
                                packageName
                        );
                        // When noting for the calling uid succeeds, the op is also noted for this
                        // uid and the context's package, and that result decides.
                        if (noted == 0) {
                            noted = AppOpsApi29.noteOpNoThrow(
                                    manager, opName, uid,
                                    AppOpsApi29.getPackageName(context)
                            );
                        }
                    } else {
                        noted = AppOpsCompat.noteProxyOpNoThrow(
                                AppOpsCompat.getSystemService(context, AppOpsManager.class),
                                opName, packageName);
                    }
                } else {
                    noted = AppOpsCompat.noteProxyOpNoThrow(
                            AppOpsCompat.getSystemService(context, AppOpsManager.class),
                            opName, packageName);
                }
                // Any mode other than 0 from the op note turns a granted permission into -2.
                if (noted != 0) {
                    return -2;
                }
            }
            permissionCheckResult = 0;
        }
        return permissionCheckResult;
    }

    public static final Object withContextImpl(
            CoroutineContextElement coroutineContextElement,
            SuspendBlock2 block, Continuation continuation) {
        CoroutineContext context = continuation.getContext();
        Boolean bool = Boolean.FALSE;
        // Dereferences the element, so a null one fails here.
        coroutineContextElement.getClass();
        CoroutineContext context2;
        if (!bool.booleanValue() && !(coroutineContextElement instanceof UndispatchedMarker)) {
            context2 = context.plus(coroutineContextElement);
        } else {
            context2 = ReplyCheckedListener.newContext(context, coroutineContextElement, false);
        }
        Job job = (Job) context2.get(Job.Key.KEY);
        // A cancelled job throws before the block runs at all.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
        Object coroutineSingletons;
        // Unchanged context: the block runs in place, with no dispatch and no thread context
        // change.
        if (context2 == context) {
            ScopeCont scopeCont = new ScopeCont(continuation, context2);
            coroutineSingletons = UndispatchedStarter.runUndispatched(
                    scopeCont,
                    scopeCont,
                    block
            );
        } else {
            // Same dispatcher: run undispatched with the new thread context in place.
            if (Intrinsics.areEqual(
                    context2.get(
                            ContinuationInterceptor.Key.KEY),
                    context.get(
                            ContinuationInterceptor.Key.KEY))) {
                UndispatchedCoroutine undispatchedCoroutine = new UndispatchedCoroutine(continuation, context2);
                // The thread context must be restored in finally so a throwing block leaves the
                // thread as it found it.
                Object oldState = ThreadContext.updateThreadContext(context2, null);
                try {
                    coroutineSingletons = UndispatchedStarter.runUndispatched(
                            undispatchedCoroutine,
                            undispatchedCoroutine,
                            block
                    );
                } finally {
                    ThreadContext.restoreThreadContext(context2, oldState);
                }
            } else {
                // A different dispatcher: the block is started through the new interceptor, and
                // the result may be the suspension marker.
                SafeCont safeCont = new SafeCont(continuation, context2);
                try {
                    CoroutineStarter.startCoroutine(
                            CoroutineIntrinsics.intercepted(
                                    CoroutineIntrinsics.createCoroutineUnintercepted(
                                            safeCont,
                                            safeCont,
                                            block)),
                            Unit.INSTANCE,
                            null);
                } catch (Throwable th) {
                    // A failure while starting both resumes the continuation with it and
                    // propagates to the caller.
                    safeCont.resumeWith(BillTextPair.failure(
                            th));
                    throw th;
                }
                // Returns either the finished value or the marker saying the caller must suspend.
                coroutineSingletons = safeCont.getResult();
            }

        }
        return coroutineSingletons;
    }

    public static final void startCoroutineCatching(
            Continuation continuation, Consumer consumer) {
        try {
            Intrinsics.checkNotNullParameter(
                    consumer, "<this>");
            Intrinsics.checkNotNullParameter(continuation, "completion");
            Continuation completion;
            if (consumer instanceof SuspendLambda) {
                completion = ((SuspendLambda) consumer).create(
                        continuation);
            } else {
                CoroutineContext context = continuation.getContext();
                if (context == EmptyCoroutineContext.INSTANCE) {
                    completion = new SuspendBlock1Continuation(
                            continuation, consumer);
                } else {
                    completion = new SuspendReceiver1Continuation(
                            continuation, context, consumer);
                }
            }
            CoroutineStarter.startCoroutine(
                    CoroutineIntrinsics.intercepted(completion),
                    Unit.INSTANCE,
                    null);
        } catch (Throwable th) {
            // Failures reach the completion and are also rethrown to the caller.
            continuation.resumeWith(
                    BillTextPair.failure(th));
            throw th;
        }
    }

    // Takes over capacity, overflow and context from an upstream channel flow when there is one.
    public static final ChannelFlowOp fuseFlow(Flow flow) {
        CoroutineContext context;
        BufferOverflow onBufferOverflow;
        ChannelDefaults.Companion.getClass();
        // The buffered default is clamped to at least 1, so the default extra capacity is never
        // negative; were it 64, extra would be 63.
        int bufferedCapacity = ChannelDefaults.Constants.BUFFERED;
        if (1 >= bufferedCapacity) {
            bufferedCapacity = 1;
        }
        int extraCapacity = bufferedCapacity - 1;
        if (flow instanceof ChannelFlow) {
            ChannelFlow channelFlow = (ChannelFlow) flow;
            Flow flow2 = channelFlow.getFlow();
            if (flow2 != null) {
                onBufferOverflow = channelFlow.onBufferOverflow;
                int capacity = channelFlow.capacity;
                // For capacities -3, -2 and 0, extra capacity drops to 0 unless overflow is
                // SUSPEND and capacity is nonzero; then the buffered default is kept.
                if (capacity == -3 || capacity == -2 || capacity == 0) {
                    if (onBufferOverflow != BufferOverflow.SUSPEND || capacity == 0) {
                        extraCapacity = 0;
                    }
                } else {
                    // Any other upstream capacity is taken over unchanged.
                    extraCapacity = capacity;
                }
                context = channelFlow.context;
                return new ChannelFlowOp(extraCapacity, context, onBufferOverflow, flow2);
            }
        }
        context = EmptyCoroutineContext.INSTANCE;
        onBufferOverflow = BufferOverflow.SUSPEND;
        return new ChannelFlowOp(extraCapacity, context, onBufferOverflow, flow);
    }

    public static int getViewThemeColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue typedValueResolveAttributeForView = ThemeUtils.resolveAttributeForView(
                view.getContext(), view.getClass().getCanonicalName(), attr);
        // A nonzero resource id means the attribute points at a color resource; otherwise data
        // holds the color value directly.
        int resId = typedValueResolveAttributeForView.resourceId;
        if (resId != 0) {
            Object holder = ResourceHolder.INSTANCE;
            return ResourceHolder.Helper.resolveColor(context, resId);
        } else {
            return typedValueResolveAttributeForView.data;
        }
    }

    /**
     * Returns {@code true} if the relative luminance of {@code color} is above 0.5; a color of 0 is never light.
     */
    public static boolean isColorLight(int color) {
        if (color != 0) {
            // The XYZ buffer is kept per thread, so concurrent callers do not share it.
            ThreadLocal tempArray = ColorUtils.TEMP_ARRAY;
            double[] outXyz = (double[]) tempArray.get();
            if (outXyz == null) {
                outXyz = new double[3];
                tempArray.set(outXyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            if (outXyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }
            // Linearize the sRGB components before converting to XYZ.
            double sr = red / 255.0;
            double r;
            if (sr < 0.04045) {
                r = sr / 12.92;
            } else {
                r = Math.pow((sr + 0.055) / 1.055, 2.4);
            }
            double sg = green / 255.0;
            double g;
            if (sg < 0.04045) {
                g = sg / 12.92;
            } else {
                g = Math.pow((sg + 0.055) / 1.055, 2.4);
            }
            double sb = blue / 255.0;
            double b;
            if (sb < 0.04045) {
                b = sb / 12.92;
            } else {
                b = Math.pow((sb + 0.055) / 1.055, 2.4);
            }
            outXyz[0] = (0.1805 * b + (0.3576 * g + 0.4124 * r)) * 100.0;
            double luminance = outXyz[1] = (0.0722 * b + (0.7152 * g + 0.2126 * r)) * 100.0;
            outXyz[2] = (b * 0.9505 + (g * 0.1192 + r * 0.0193)) * 100.0;
            if (luminance / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    public static int resolveColorAttr(Context context, int attrId, int defaultColor) {
        TypedValue typedValue = ThemeUtils.resolveAttribute(context, attrId);
        // An unresolvable attribute yields defaultColor.
        if (typedValue == null) {
            return defaultColor;
        }
        int resId = typedValue.resourceId;
        if (resId != 0) {
            Object holder = ResourceHolder.INSTANCE;
            return ResourceHolder.Helper.resolveColor(context, resId);
        }
        return typedValue.data;
    }

    public static int blendColorAlpha(int foregrounds, int backgrounds, float alphaValues) {
        // The alpha is scaled from the backgrounds color: 255 at 0.5 rounds 127.5 up to 128.
        int alpha = Math.round(((float) Color.alpha(backgrounds)) * alphaValues);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(
                backgrounds, alpha), foregrounds);

    }

    public static final CoroutineScope launchCoroutine(
            EditTextHolder editTextHolder,
            CoroutineContext coroutineContext,
            int startMode, SuspendBlock2 block2) {
        boolean active = true;
        CoroutineContext latestNewContext =
                ReplyCheckedListener.newContext(
                        editTextHolder.getContext(),
                        coroutineContext, true);
        CoroutineScope coroutine;

        // A context with no interceptor gets Dispatchers.DEFAULT added, so the coroutine always
        // has a dispatcher.
        if (latestNewContext != Dispatchers.DEFAULT && latestNewContext.get(
                ContinuationInterceptor.Key.KEY) == null) {
            latestNewContext = latestNewContext.plus(
                    Dispatchers.DEFAULT);
        }
        if (startMode == 0) {
            throw null;
        }
        // Start mode 2 is the lazy start.
        if (startMode == 2) {
            coroutine = new LazyCoroutine(latestNewContext, block2);
        } else {
            coroutine = new CoroutineScope(
                    latestNewContext, active);
        }

        coroutine.start(startMode, coroutine, block2);
        return coroutine;
    }

    public static CoroutineScope launchCoroutineDefault(
            EditTextHolder editTextHolder,
            CoroutineContext
                    coroutineContext,
            int startMode, SuspendBlock2 block2

            , int mask) {
        CoroutineContext latestNewContext;
        // Bit 1 of mask substitutes an empty context and bit 2 forces start mode 1, so mask 3 does
        // both.
        if ((mask & 1) != 0) {
            latestNewContext = EmptyCoroutineContext.INSTANCE;
        } else {
            latestNewContext = coroutineContext;
        }
        return launchCoroutine(editTextHolder, latestNewContext, (mask & 2) != 0 ? 1 : startMode, block2);

    }

    public static final CoroutineScope launchFlowCollect(
            final ScopeHolder scopeHolder,
            CoroutineContext coroutineContext,
            Flow flow, final FlowCollector flowCollector, Object initialValue) {
        int startMode;
        ChannelType channelType = DefaultChannels.Rendezvous.INSTANCE;
        if (Intrinsics.areEqual(channelType, channelType)) {
            startMode = 1;
        } else {
            startMode = 4;
        }
        // The collection runs as the body of a coroutine launched through launchCoroutine.
        return launchCoroutine(scopeHolder, coroutineContext, startMode, new CollectFlow(
                channelType, flow, flowCollector, initialValue, null));
    }
}
