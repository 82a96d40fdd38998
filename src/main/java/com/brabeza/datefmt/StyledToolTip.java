package com.brabeza.datefmt;

import javax.swing.JToolTip;

public class StyledToolTip extends JToolTip {
    protected int cursorOffset = 0;
    protected int cursor = 0;

    public StyledToolTip() {
        updateUI();
    }

    @Override
    public void updateUI() {
        setUI(StyledToolTipUI.createUI(this));    // call our ui implementation instead of the default
    }

    // Setting the offset also resets the cursor
    public void setCursorOffset(int offset) {
        cursorOffset = offset;
        cursor = 0;
    }

    public int getCursorOffset() {
        return cursorOffset;
    }

    public int getCursorIndex() {
        return cursor;
    }
}
