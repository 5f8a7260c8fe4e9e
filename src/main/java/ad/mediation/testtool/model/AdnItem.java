/*
 * Holds a title and its detail text, both fixed at construction and read only through getters; it
 * is Serializable and has no behavior.
 */
package ad.mediation.testtool.model;

import java.io.Serializable;

/**
 * One expandable row of an ADN's details: a title and the text shown when it is opened.
 */
public class AdnItem implements Serializable {
    private final String title;
    private final String details;

    public AdnItem(String title, String details) {
        this.title = title;
        this.details = details;
    }

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }
}
