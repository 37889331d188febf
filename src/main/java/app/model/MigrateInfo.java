/*
 * Plain holder of five public strings for the migrate dialog, each returned as is by its getter.
 * Nothing here sets them, so unset fields read as null.
 */
package app.model;

/**
 * Served details of the app that the migrate dialog points to.
 */
public class MigrateInfo {
    public String appHead, comment, appIcon, head, appLink;

    public String getAppHead() {
        return appHead;
    }

    public String getComment() {
        return comment;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getHead() {
        return head;
    }

    public String getAppLink() {
        return appLink;
    }
}
