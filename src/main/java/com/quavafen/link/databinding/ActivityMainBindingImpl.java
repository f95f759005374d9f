/*
 * Wires activity_main to MainViewHolder through a dirty-flag word: 0x1 marks the loadingError
 * field, 0x2 the viewmodel and 0x4 a full invalidation. Setters and the field listener set bits
 * and request a rebind. executeBindings takes and clears the bits under the object lock, re-reads
 * viewmodel.loadingError and passes its value to MainBindingAdapters.showError for the no-data
 * view. The observable is re-registered on every pass, so switching view models moves the listener
 * to the new one.
 */
package com.quavafen.link.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavafen.link.BR;
import com.quavafen.link.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 match the casts in the private constructor; slot 0 is the root
        // RelativeLayout.
        sViewsWithIds.put(R.id.no_data_layout, 1);
        sViewsWithIds.put(R.id.pop_content, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 holds viewmodel.loadingError, the one observable this
        // binding registers through updateRegistration.
        super(bindingComponent, root, 1
            , (com.quavafen.base.widge.NoDataView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.quavafen.base.widge.ScrollableViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidation bit; it lies inside the 0x7 mask, so a full rebind
                // re-reads the view model and calls showError.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewmodel is accepted; for that id, a value of another type throws
        // ClassCastException instead of returning false.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.quavafen.link.main.viewholder.MainViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.quavafen.link.main.viewholder.MainViewHolder Viewmodel) {
        // The field is written before the flag, so executeBindings, which reads mViewmodel after
        // taking the flags, sees the new value.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding learn of the new view model; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the slot registered by updateRegistration(0, ...) in
            // executeBindings.
            case 0 :
                return onChangeViewmodelLoadingError((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelLoadingError(androidx.databinding.ObservableBoolean ViewmodelLoadingError, int fieldId) {
        // ObservableBoolean reports each set() with BR._all as the field id, so every change of
        // loadingError marks bit 0x1 and returns true, which has the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // bindings run sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewmodelLoadingError = null;
        com.quavafen.link.main.viewholder.MainViewHolder viewmodel = mViewmodel;
        boolean viewmodelLoadingErrorGet = false;

        // 0x7 covers all three flags, so any change leads to re-reading the value.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.loadingError
                    viewmodelLoadingError = viewmodel.loadingError;
                }
                // Called even when the observable is null, which drops the listener on the
                // previous view model's field. For example, after setViewmodel(null)
                // viewmodelLoadingErrorGet stays false, so showError hides the no-data view.
                updateRegistration(0, viewmodelLoadingError);
                if (viewmodelLoadingError != null) {
                    // read viewmodel.loadingError.get()
                    viewmodelLoadingErrorGet = viewmodelLoadingError.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1
            com.quavafen.link.main.MainBindingAdapters.showError(this.noDataLayout, viewmodelLoadingErrorGet);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.loadingError
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
