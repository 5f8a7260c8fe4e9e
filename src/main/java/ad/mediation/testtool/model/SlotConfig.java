/*
 * Holds a slot's id, icon resource id and bidding flag, all fixed at construction, with the load
 * status as its only mutable field.
 */
package ad.mediation.testtool.model;

import java.io.Serializable;

/**
 * One waterfall slot of an ad unit, with its test load status (0 untested, 1 done, 2 failed).
 */
public class SlotConfig implements Serializable {
    private final String slotId;
    private final int iconRes;
    private final boolean bidding;
    /**
     * Starts at 0 (untested) because the constructor leaves it unset; setLoadStatus stores any int
     * without checking that it is 0, 1 or 2.
     */
    private int loadStatus;

    public SlotConfig(String slotId, int iconRes, boolean bidding) {
        this.slotId = slotId;
        this.iconRes = iconRes;
        this.bidding = bidding;
    }

    public String getSlotId() {
        return slotId;
    }

    /** The test slot id's suffix ("gm_test_slot_" + suffix): the slot id. */
    public String getTestSlotSuffix() {
        return slotId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean isBidding() {
        return bidding;
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(int loadStatus) {
        this.loadStatus = loadStatus;
    }
}
