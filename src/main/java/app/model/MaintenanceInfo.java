/*
 * Plain holder for the maintenance dialog's heading and body text; each getter returns its field
 * as is.
 */
package app.model;

/**
 * Served text of the maintenance dialog.
 */
public class MaintenanceInfo {
    public String head, comment;

    public String getHead() {
        return head;
    }

    public String getComment() {
        return comment;
    }
}
