/*
 * Holds one ad network's id, display name and icon resource id, all fixed at construction and read
 * only through getters; it is Serializable and has no behavior.
 */
package ad.mediation.testtool.model;

import java.io.Serializable;

/**
 * One ad network (ADN) as the test tool lists it.
 */
public class AdnConfig implements Serializable {
    private final String adnId;
    private final String name;
    private final int iconRes;

    public AdnConfig(String adnId, String name, int iconRes) {
        this.adnId = adnId;
        this.name = name;
        this.iconRes = iconRes;
    }

    public String getAdnId() {
        return adnId;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
