/*
 * Stand-in for ACRA's org.acra.ReportingInteractionMode: the one mode the app names.
 */
package org.acra;

public enum ReportingInteractionMode {
    /**
     * Only NOTIFICATION here; ACRA's enum also has SILENT, TOAST and DIALOG.
     */
    NOTIFICATION
}
