/*
 * Serializable holder that pairs an ad unit id with its slot list. The list is stored and returned
 * as passed, without a copy, so callers share it.
 */
package ui.model;

import java.io.Serializable;
import java.util.List;

import ad.mediation.testtool.model.SlotConfig;

/**
 * One ad unit (rit) and its waterfall slots.
 */
public class RitConfig implements Serializable {
    private final String ritId;
    private final List<SlotConfig> slots;

    public RitConfig(String ritId, List<SlotConfig> slots) {
        this.ritId = ritId;
        this.slots = slots;
    }

    public String getRitId() {
        return ritId;
    }

    public List<SlotConfig> getSlots() {
        return slots;
    }
}
