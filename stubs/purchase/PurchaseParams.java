// Stand-in for the store update client: the kind of update flow asked for.
package purchase;

public class PurchaseParams {
    public final int updateType;

    private PurchaseParams(int updateType) {
        this.updateType = updateType;
    }

    public static PurchaseParams of(int updateType) {
        return new PurchaseParams(updateType);
    }
}
