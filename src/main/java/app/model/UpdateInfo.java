/*
 * Plain holder for the update dialog's title and description, each returned as is.
 */
package app.model;

/**
 * Served text of the update dialog.
 */
public class UpdateInfo {
    public String title, descp;

    public String getTitle() {
        return title;
    }

    public String getDescp() {
        return descp;
    }
}
