// Stand-in for the store update client: holds the one shared client.
package review;

import reviewclient.ReviewManagerClient;

public class ReviewManagerProvider {
    public static ReviewManagerClient instance;
}
