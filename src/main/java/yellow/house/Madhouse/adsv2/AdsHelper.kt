/*
 * Keeps a user flag for whether ads are on in private SharedPreferences. When the device has no
 * connected network and that flag is on, it shows a dialog that can't be cancelled, and its only
 * button closes the activity. Ads count as enabled until the flag is written.
 */
package yellow.house.Madhouse.adsv2

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import yellow.house.Madhouse.R

object AdsHelper {
    private const val SP_NAME = "ads_data"
    private const val SP_KEY_ADS_ENABLED = "ads_enabled"

    @JvmStatic
    fun setAdsEnabled(context: Context, value: Boolean) {
        // apply() writes to disk in the background, but later isAdsEnabled calls see the new value
        // at once.
        getSharedPreferences(context).edit().putBoolean(SP_KEY_ADS_ENABLED, value).apply()
    }

    @JvmStatic
    fun isAdsEnabled(context: Context): Boolean {
        // The default true means ads stay enabled until setAdsEnabled(false) is called.
        return getSharedPreferences(context).getBoolean(SP_KEY_ADS_ENABLED, true)
    }

    @JvmStatic
    fun showExitDialogIfOffline(activity: AppCompatActivity) {

        val context: Context = activity

        // Both conditions must hold: a user who is offline but has ads disabled can keep using the
        // activity.
        if (!isNetworkAvailable(context) && isAdsEnabled(context)) {
            AlertDialog.Builder(context)
                .setMessage(R.string.connection_error)
                .setCancelable(false)
                .setPositiveButton(R.string.exit) { dialog, _ ->
                    dialog.dismiss()
                    activity.finish()
                }
                .show()
        }
    }

    private fun getSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }


    private fun isNetworkAvailable(context: Context): Boolean {
        // activeNetworkInfo is null when there is no default network; a network that exists but is
        // not connected also counts as offline.
        val nInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        return nInfo != null && nInfo.isConnected
    }
}
