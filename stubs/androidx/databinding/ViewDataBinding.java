// Stands in for androidx.databinding.ViewDataBinding of the data-binding runtime
// (androidx.databinding:databinding-runtime, not served): the base of the binding classes in
// com.meizu.store.databinding. It finds the bound views of an inflated layout, watches the
// observables and LiveData the bindings read, and runs executeBindings when they change.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Arrays;
import java.util.List;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;
    private final Object[] mObserved;
    private final Object[] mListeners;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartListener;
    private boolean mPendingRebind;
    private boolean mExecuting;
    private boolean mRegistering;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mObserved = new Object[localFieldCount];
        mListeners = new Object[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Schedules one bind pass on the main thread; while the owner is stopped it waits for ON_START. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mHandler.post(mRebindRunnable);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        if (mLifecycleOwner == owner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = owner;
        if (owner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            owner.getLifecycle().addObserver(mOnStartListener);
        }
        for (int i = 0; i < mObserved.length; i++) {
            if (mObserved[i] instanceof LiveData) {
                @SuppressWarnings("unchecked")
                LiveData<Object> liveData = (LiveData<Object>) mObserved[i];
                @SuppressWarnings("unchecked")
                Observer<Object> observer = (Observer<Object>) mListeners[i];
                liveData.removeObserver(observer);
                observeLiveData(liveData, observer);
            }
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateObserved(localFieldId, observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateObserved(localFieldId, observable);
    }

    protected boolean unregisterFrom(int localFieldId) {
        Object target = mObserved[localFieldId];
        if (target == null) {
            return false;
        }
        Object listener = mListeners[localFieldId];
        if (target instanceof LiveData) {
            @SuppressWarnings("unchecked")
            Observer<Object> observer = (Observer<Object>) listener;
            ((LiveData<?>) target).removeObserver(observer);
        } else {
            ((Observable) target).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) listener);
        }
        mObserved[localFieldId] = null;
        mListeners[localFieldId] = null;
        return true;
    }

    public void unbind() {
        for (int i = 0; i < mObserved.length; i++) {
            unregisterFrom(i);
        }
    }

    private boolean updateObserved(final int localFieldId, final Object target) {
        if (mObserved[localFieldId] == target) {
            return false;
        }
        unregisterFrom(localFieldId);
        if (target == null) {
            return true;
        }
        mObserved[localFieldId] = target;
        if (target instanceof LiveData) {
            Observer<Object> observer = value -> handleFieldChange(localFieldId, target, 0);
            mListeners[localFieldId] = observer;
            @SuppressWarnings("unchecked")
            LiveData<Object> liveData = (LiveData<Object>) target;
            observeLiveData(liveData, observer);
        } else {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    handleFieldChange(localFieldId, sender, propertyId);
                }
            };
            mListeners[localFieldId] = callback;
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }
        return true;
    }

    // LiveData is only watched while a lifecycle owner is set; the value read at registration is
    // already the one the bind pass uses, so the first delivery is not treated as a change.
    private void observeLiveData(LiveData<Object> liveData, Observer<Object> observer) {
        if (mLifecycleOwner == null) {
            return;
        }
        mRegistering = true;
        try {
            liveData.observe(mLifecycleOwner, observer);
        } finally {
            mRegistering = false;
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mRegistering) {
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    protected void setRootTag(View view) {
        view.setTag(com.meizu.store.R.id.dataBinding, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(com.meizu.store.R.id.dataBinding, this);
        }
    }

    @Nullable
    static ViewDataBinding getBinding(@Nullable View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(com.meizu.store.R.id.dataBinding);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (T) DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Walks the inflated tree and returns the bound views by slot: the root by its
     * "layout/<name>_N" tag, other views by their "binding_N" tags or by the ids in viewsWithIds,
     * and included layouts (IncludedLayouts) as their own bindings.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = parseTagInt(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = parseTagInt(tag, BINDING_TAG_PREFIX.length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includedNames == null ? -1 : Arrays.asList(includedNames).indexOf(includedLayoutName(child));
            if (include >= 0) {
                int slot = includes.indexes[index][include];
                if (bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
                }
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    @Nullable
    private static String includedLayoutName(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return null;
        }
        String name = (String) tag;
        return name.substring("layout/".length(), name.lastIndexOf('_'));
    }

    private static int parseTagInt(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The element at index, or null when the array is null or the index is out of range. */
    @Nullable
    protected static <T> T getFromArray(@Nullable T[] array, int index) {
        return array == null || index < 0 || index >= array.length ? null : array[index];
    }

    /** The element at index, or null when the list is null or the index is out of range. */
    @Nullable
    protected static <T> T getFromList(@Nullable List<T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    protected static int safeUnbox(@Nullable Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static long safeUnbox(@Nullable Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    protected static short safeUnbox(@Nullable Short boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static byte safeUnbox(@Nullable Byte boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static char safeUnbox(@Nullable Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    protected static double safeUnbox(@Nullable Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }

    protected static float safeUnbox(@Nullable Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    protected static boolean safeUnbox(@Nullable Boolean boxed) {
        return boxed != null && boxed;
    }

    /** Per slot of a binding: the layouts included in the view group at that slot, and where their bindings go. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
