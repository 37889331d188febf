package app.listener;

import android.content.IntentSender;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;

import appupdate.AppUpdateInfo;
import appupdate.AppUpdateOptions;
import task.SuccessListener;

/**
 * Success callback for update lookups started from the main screen.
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
                // The cast assumes the task delivers an AppUpdateInfo; any other object throws
                // ClassCastException.
                AppUpdateInfo info = (AppUpdateInfo) object;
                // The flow starts only when status is 2 and an intent exists for
                // AppUpdateOptions.of(1). Any other result is ignored.
                if (info.status == 2 && info.getIntent(AppUpdateOptions.of(1)) != null) {
                    try {
                        screen.appUpdateManager.startFlowForResult(info, 1, screen, 17326);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            default: {
                AppUpdateInfo info = (AppUpdateInfo) object;
                if (info.status == 2 && info.getIntent(AppUpdateOptions.of(1)) != null) {
                    try {
                        screen.appUpdateManager.startFlowForResult(info, 1, screen, 17326);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }
}
