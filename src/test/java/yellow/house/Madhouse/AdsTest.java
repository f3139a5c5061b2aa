/*
 * Robolectric tests of the ad and purchase wiring: the interstitial on level screens, the consent
 * form callbacks, the offline exit dialog on the menu, and how owning a product changes the ad
 * setting and the remove-ads button. Most checks count messages logged under the AdsManager tag
 * rather than inspecting the ad objects. The base class clears the AdsManager and PurchasesManager
 * singletons after each test, and this class also resets the two owned flags, so no test sees
 * another's ads or purchases.
 */
package yellow.house.Madhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import yellow.house.Madhouse.adsv2.AdsHelper;
import yellow.house.Madhouse.adsv2.AdsManager;
import yellow.house.Madhouse.adsv2.billing.IapConnector;

public class AdsTest extends GameTest {

    /**
     * Resets the owned flag of both product ids these tests set, so a purchase marked in one test
     * is not seen by the next.
     */
    @After
    public void forgetPurchases() {
        IapConnector.setOwned("reclam", false);
        IapConnector.setOwned("coins", false);
    }

    private static long logged(String message) {
        // Matches by prefix, so a message that carries extra detail after the given text still
        // counts.
        return ShadowLog.getLogsForTag("AdsManager").stream().filter(log -> log.msg.startsWith(message)).count();
    }

    @Test
    public void levelsShowTheInterstitialWhileAdsAreOn() {
        MainActivity menu = play(MainActivity.class);
        assertTrue(AdsManager.isAdsInitialized());
        // Opening the menu starts the ads and runs the consent form once; it closes with status
        // UNKNOWN, and the loading view is hidden afterwards.
        assertEquals(1, logged("[ onConsentFormClosed ] Status: UNKNOWN"));
        assertEquals(View.GONE, menu.findViewById(R.id.loading_view).getVisibility());

        Robolectric.buildActivity(Level_4.class).setup();
        Robolectric.buildActivity(Level_8.class).setup();
        // Level_4 and Level_8 each show and dismiss one interstitial, giving a count of 2.
        assertEquals(2, logged("[ onAdDismissedFullScreenContent ]"));

        AdsHelper.setAdsEnabled(context, false);
        Robolectric.buildActivity(Level_12.class).setup();
        // With ads turned off, Level_12 shows no interstitial, so the count stays at 2.
        assertEquals(2, logged("[ onAdDismissedFullScreenContent ]"));

        AdsManager.showConsentFormForUser();
        // The looper is idled so the form's posted load callback runs; the form then closes a
        // second time, making the count 2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, logged("[ onConsentFormClosed ] Status: UNKNOWN"));
    }

    @Test
    public void aConsentFormThatCannotShowStillStartsTheAds() {
        // Initialized from the application context, not from an activity, with an empty callback;
        // the test expects the form error to be logged once and the ads to be initialized anyway.
        AdsManager.init(context, () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, logged("[ onConsentFormError ]"));
        assertTrue(AdsManager.isAdsInitialized());
    }

    @Test
    public void offlineWithAdsOnShowsTheExitDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the menu.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity menu = play(MainActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.connection_error),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog cannot be dismissed by back or an outside tap; only its positive button
        // leaves, and that finishes the menu.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());

        AdsHelper.setAdsEnabled(context, false);
        // The earlier dialog is cleared so that the null check below refers only to the second
        // menu, which with ads off shows no dialog at all.
        ShadowDialog.reset();
        play(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void ownedRemoveAdsTurnsAdsOffAndHidesTheButton() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping the buy button while nothing is owned changes neither the ad setting nor the
        // button.
        first.get().findViewById(R.id.ButtonBuyRemoveAds).performClick();
        assertTrue(AdsHelper.isAdsEnabled(context));
        assertEquals(View.VISIBLE, first.get().findViewById(R.id.ButtonBuyRemoveAds).getVisibility());
        // The first menu is taken through pause, stop and destroy before the owned flag is set, so
        // only a newly opened menu reads it.
        first.pause().stop().destroy();

        IapConnector.setOwned("reclam", true);
        // With "reclam" owned, the next menu hides the buy button and turns ads off.
        assertEquals(View.GONE, play(MainActivity.class).findViewById(R.id.ButtonBuyRemoveAds).getVisibility());
        assertFalse(AdsHelper.isAdsEnabled(context));
    }

    @Test
    public void anotherOwnedProductChangesNothing() {
        // Owning a different product id leaves the button visible and ads on.
        IapConnector.setOwned("coins", true);
        assertEquals(View.VISIBLE, play(MainActivity.class).findViewById(R.id.ButtonBuyRemoveAds).getVisibility());
        assertTrue(AdsHelper.isAdsEnabled(context));
    }
}
