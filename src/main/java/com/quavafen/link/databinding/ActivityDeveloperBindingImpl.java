/*
 * Binds the developer-settings layout, which has no variables and no expressions. The public
 * constructor maps the inflated view tree into eleven slots, and the private one hands slots 1 to
 * 10 to the base class as typed views. The only live state is the dirty-flag word: invalidateAll
 * marks one bit and requests a rebind, executeBindings just clears the word, and
 * hasPendingBindings reports whether that clearing is still due.
 */
package com.quavafen.link.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quavafen.link.R;

public class ActivityDeveloperBindingImpl extends ActivityDeveloperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to its slot. Exposing one more view needs an entry here, a
        // matching cast in the private constructor and a larger slot count in the public one.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the slots below match the casts in the private constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rl_change, 2);
        sViewsWithIds.put(R.id.tv_env, 3);
        sViewsWithIds.put(R.id.rl_x5, 4);
        sViewsWithIds.put(R.id.rl_test, 5);
        sViewsWithIds.put(R.id.rl_bear_test, 6);
        sViewsWithIds.put(R.id.client_id, 7);
        sViewsWithIds.put(R.id.change_client_id, 8);
        sViewsWithIds.put(R.id.link_url, 9);
        sViewsWithIds.put(R.id.change_link_url, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeveloperBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root at 0 plus the ten ids mapped above, so it must stay one
        // more than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDeveloperBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this layout observes no fields, which is why
        // onFieldChange always returns false. The casts follow the base constructor's parameter
        // order, not slot order; for example, slot 8 (change_client_id) comes first.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[9]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (com.quavafen.base.widge.CommonNorToolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has used the root's layout tag; clearing it and then calling setRootTag
        // leaves this binding as the tag of the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag so that one first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the single bit this layout uses; the
                // lock pairs with executeBindings so a set and a clear never interleave.
                mDirtyFlags = 0x1L;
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
        // The layout has no variables, so every variableId is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flags only turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x0L): null
    flag mapping end*/
}
