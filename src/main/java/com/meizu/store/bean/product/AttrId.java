/*
 * Hashable key for a sales attribute column. Two keys are equal only when both their id and their
 * package flag match.
 */
package com.meizu.store.bean.product;

/**
 * Key of one sales attribute column; the package column has its own constant.
 */
public class AttrId {

    public static final AttrId PACKAGE = new AttrId(-1, true);

    public final int id;
    public final boolean isPackage;

    public AttrId(int id) {
        this(id, false);
    }

    private AttrId(int id, boolean isPackage) {
        this.id = id;
        this.isPackage = isPackage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AttrId)) return false;
        AttrId other = (AttrId) o;
        return id == other.id && isPackage == other.isPackage;
    }

    @Override
    public int hashCode() {
        // PACKAGE and new AttrId(-1) share hash -1 but stay unequal, and toString prints -1 for
        // both.
        return isPackage ? -1 : id;
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
