/*
 * Turns an ExportBaseBean.ItemsBean into an adapter item by implementing
 * MultiTypeAsyncAdapter.IItem, and adds a membership flag and two separate position counters.
 */
package com.quavafen.base.bean;

import com.quavafen.base.base.adapter.MultiTypeAsyncAdapter;

/**
 * Base Item
 */

public class ExportBaseItem extends ExportBaseBean.ItemsBean implements MultiTypeAsyncAdapter.IItem {

    /**
     * Always 0, so every plain ExportBaseItem reports the same variable id; a subclass has to
     * override this to report another.
     */
    @Override
    public int getVariableId() {
        return 0;
    }

    /**
     * Also constant 0, so all plain instances share one view type in the adapter.
     */
    @Override
    public int getType() {
        return 0;
    }

    /**
     * Protected so subclasses can read it directly; false until setMember is called.
     */
    protected boolean isMember;

    /**
     * position and listPosition are separate ints, both 0 until set, and neither setter updates
     * the other.
     */
    private int position;

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    private int listPosition;

    public boolean isMember() {
        return isMember;
    }

    public void setMember(boolean member) {
        isMember = member;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
