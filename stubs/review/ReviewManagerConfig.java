// Stand-in for the store update client: what a client is made from.
package review;

import android.content.Context;

public class ReviewManagerConfig {
    public final Context context;

    public ReviewManagerConfig(Context context, int mode) {
        this.context = context;
    }
}
