/*
 * Lists the five segment shapes a dripslime block can take, each paired with a lowercase string.
 */
package com.quamebex.hostileharmony.block;

import net.minecraft.util.StringRepresentable;

public enum DripslimeThickness implements StringRepresentable {
    TIP("tip"),
    TIP_MERGE("tip_merge"),
    FRUSTUM("frustum"),
    MIDDLE("middle"),
    BASE("base");

    private final String name;

    private DripslimeThickness(String name) {
        this.name = name;
    }

    /**
     * Returns the same string as toString, so the two always agree.
     */
    public String m_7912_() {
        return this.name;
    }

    public String toString() {
        return this.name;
    }
}
