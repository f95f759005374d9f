/*
 * values() and ordinal() follow declaration order: OPEN, CLOSED, SAVE_ONLY.
 */
package com.cm.base.infoc.model;

/**
 * OPEN sends, SAVE_ONLY only caches, CLOSED drops.
 */
public enum ReportMode {
    OPEN, CLOSED, SAVE_ONLY
}
