package com.brabeza.datefmt;

import java.util.List;

import com.brabeza.AnnotationTarget;
import com.brabeza.ScanResult;

/**
 * Told about the targets and resources of the opened project.
 */
public interface ProjectListener {
    /**
     * ProjectEvents passes the opened project as target and its scan results as list.
     */
    void onFilterUpdated(AnnotationTarget target, List<AnnotationTarget> list);

    void onResourcesUpdated(List<ScanResult> list);
}
