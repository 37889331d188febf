// Stand-in for the store update client: the kind of update flow asked for.
package appupdate;

public class AppUpdateOptions {
    public final int updateType;

    private AppUpdateOptions(int updateType) {
        this.updateType = updateType;
    }

    public static AppUpdateOptions of(int updateType) {
        return new AppUpdateOptions(updateType);
    }
}
