package com.brabeza;

/**
 * A resource of the project, with the group it belongs to.
 */
public class ScanResult implements AnnotationTarget {
    private final String resourceName;
    /**
     * The group may be null or empty. getResourceGroups skips both, while saveAs omits only null.
     */
    private final String group;

    public ScanResult(String resourceName, String group) {
        this.resourceName = resourceName;
        this.group = group;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getGroup() {
        return group;
    }
}
