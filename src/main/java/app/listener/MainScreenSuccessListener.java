package app.listener;

import android.content.IntentSender;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;

import purchase.PurchaseInfo;
import purchase.PurchaseParams;
import task.SuccessListener;

/**
 * Success callback for purchase lookups started from the main screen.
 */
public final class MainScreenSuccessListener implements SuccessListener {
    public final Main_Screen screen;
    public final int action;

    public MainScreenSuccessListener(Main_Screen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (action) {
            case 0: {
                // The cast assumes the task delivers a PurchaseInfo; any other object throws
                // ClassCastException.
                PurchaseInfo info = (PurchaseInfo) object;
                // The flow starts only when status is 2 and an intent exists for
                // PurchaseParams.of(1). Any other result is ignored.
                if (info.status == 2 && info.getIntent(PurchaseParams.of(1)) != null) {
                    try {
                        screen.reviewManager.startFlowForResult(info, 1, screen, 17326);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                PurchaseInfo info = (PurchaseInfo) object;
                if (info.status == 2 && info.getIntent(PurchaseParams.of(1)) != null) {
                    try {
                        screen.reviewManager.startFlowForResult(info, 1, screen, 17326);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
