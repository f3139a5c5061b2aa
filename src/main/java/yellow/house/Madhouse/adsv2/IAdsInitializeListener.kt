/*
 * AdsManager calls this once the ad request is built, before the first interstitial loads.
 */
package yellow.house.Madhouse.adsv2

interface IAdsInitializeListener {
    fun onAdsInitialized()
}
