// Stand-in for the store update client: gives one ReviewManager, made on first use.
package reviewclient;

import java.util.function.Supplier;

import review.ReviewManager;
import review.ReviewManagerConfig;

public class ReviewManagerClient {
    public final Supplier<ReviewManager> managerSupplier;
    private ReviewManager manager;

    public ReviewManagerClient(final ReviewManagerConfig config) {
        managerSupplier = new Supplier<ReviewManager>() {
            @Override
            public synchronized ReviewManager get() {
                if (manager == null) {
                    manager = new ReviewManager(config.context);
                }
                return manager;
            }
        };
    }
}
