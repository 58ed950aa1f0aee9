/*
 * Plain mutable holder for one app. The package name identifies it, and the label, icon and tick
 * are filled only for rows of the running list.
 */
package com.priroto.devicecooler.util;

import android.graphics.drawable.Drawable;

/**
 * One application: its package, and for a running one its label, icon and check.
 */
public class Item {
    private String pak;
    private String label;
    private Drawable icon;
    /**
     * Tick state; the cooling task kills only items that have it set.
     */
    private boolean chk;

    public String getPak() {
        return pak;
    }

    public void setPak(String pak) {
        this.pak = pak;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isChk() {
        return chk;
    }

    public void setChk(boolean chk) {
        this.chk = chk;
    }
}
