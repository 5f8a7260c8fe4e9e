/*
 * Serializable holder of a group name and its RitConfig list, forming the outer level of a
 * two-level tree. The list is kept and returned as passed.
 */
package ui.model;

import java.io.Serializable;
import java.util.List;

/**
 * A titled group of ad units (for example all splash units).
 */
public class RitGroup implements Serializable {
    private final String name;
    private final List<RitConfig> children;

    public RitGroup(String name, List<RitConfig> children) {
        this.name = name;
        this.children = children;
    }

    public String getName() {
        return name;
    }

    public List<RitConfig> getChildren() {
        return children;
    }
}
