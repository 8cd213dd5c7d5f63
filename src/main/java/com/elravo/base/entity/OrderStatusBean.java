/*
 * Read-only order state; only the exact "Succ" means paid, and pkgFen is an int amount as the
 * answer gives it.
 */
package com.elravo.base.entity;

/** An order's state (loadOrder): status "Succ" once paid, its scene and the package bought. */
public class OrderStatusBean {
    /**
     * Stored as a plain string; nothing here interprets it.
     */
    private String status;
    private String scene;
    private String pkgName;
    private int pkgFen;

    public String getStatus() {
        return status;
    }

    public String getScene() {
        return scene;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getPkgFen() {
        return pkgFen;
    }
}
