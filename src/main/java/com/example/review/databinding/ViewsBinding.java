/*
 * Lets hand-written bindings pass as a ViewDataBinding by answering every binding hook with a
 * no-op. No variable is accepted, no field is observed and nothing is ever pending.
 */
package com.example.review.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** A binding of a plain layout: its views found by id, with no variables or expressions to bind. */
public abstract class ViewsBinding extends ViewDataBinding {

    protected ViewsBinding(View root) {
        // A null component and zero local field ids, because nothing here is observed.
        super(null, root, 0);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
