package com.brabeza;

/**
 * Something an entry or a filter can be attached to: the project and its resources.
 */
public interface AnnotationTarget {
}
