/*
 * Sets up Google Mobile Ads through one process-wide instance. It asks the consent SDK whether ad
 * requests may be personalized, then loads an interstitial. init creates the instance, and its
 * constructor initializes MobileAds; when that finishes, consent info is requested.
 * ConsentInfoUpdateHandler then either calls initializeAds directly or shows a consent form whose
 * callbacks call it. initializeAds builds the shared AdRequest, marks the manager initialized,
 * notifies the listener and loads the first interstitial. showInterstitial shows that ad and, once
 * it is on screen, clears it and loads the next one with the same request.
 */
package yellow.house.Madhouse.adsv2

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentFormListener
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import java.net.URL
import yellow.house.Madhouse.R

class AdsManager private constructor(
        private val context: Context,
        private val listener: IAdsInitializeListener
) {
    /**
     * Set only in initializeAds; the companion's isAdsInitialized also reports false while no
     * instance exists.
     */
    private var isAdsInitialized = false
    /**
     * Holds at most one loaded ad; it is null until a load succeeds and again right after an ad is
     * shown.
     */
    private var interstitialAd: InterstitialAd? = null

    private var consentForm: ConsentForm? = null
    /**
     * loadInterstitial uses this with !!, so it must only run after initializeAds has built the
     * request.
     */
    private var adRequest: AdRequest? = null

    init {
        // The consent lookup starts only in the MobileAds completion callback, so every path to
        // initializeAds runs after SDK initialization.
        MobileAds.initialize(context) {
            // Проверка разрешения
            val handler = ConsentInfoUpdateHandler(this)
            val publisherIds = arrayOf(context.getString(R.string.ads_admob_pub_id))
            val consentInformation = ConsentInformation.getInstance(context)
            consentInformation.requestConsentInfoUpdate(publisherIds, handler)
        }
    }

    companion object {
        private const val TAG_ADS_MANAGER = "AdsManager"
        private const val TAG_CONSENT_INFO_UPDATE_HANDLER = "ConsentInfoUpdate"
        /**
         * Nothing in this class resets the instance, so only the first init call takes effect.
         */
        private var instance: AdsManager? = null

        /**
         * Инициализация Google Mobile Ads.
         * @param context Контекст приложения.
         * @param listener Слушатель, который будет оповещен о завершении процесса инициализации.
         */
        @JvmStatic
        fun init(context: Context, listener: IAdsInitializeListener) {
            Log.d(TAG_ADS_MANAGER, "Инициализация менеджера рекламы.")
            // A repeated call logs an error and keeps the first context and listener; the new
            // listener is never called.
            if (instance != null) {
                Log.e(TAG_ADS_MANAGER, "Менеджер рекламы уже был инициализирован!")
                return
            }

            instance = AdsManager(context, listener)
        }

        @JvmStatic
        fun isAdsInitialized() = instance?.isAdsInitialized ?: false

        @JvmStatic
        fun showConsentFormForUser() {
            instance?.showConsentForm()
        }

        @JvmStatic
        fun showInterstitial(activity: AppCompatActivity?) {
            // The caller must pass a non-null activity, because the !! throws otherwise. When the
            // user has disabled ads, nothing is shown.
            if (!AdsHelper.isAdsEnabled(activity!!))
                return

            // When no ad is loaded yet, for example before initializeAds or while a reload is
            // pending, the call does nothing and nothing is queued.
            instance?.interstitialAd?.let { _ ->
                val fullScreenContentCallback = object : FullScreenContentCallback() {

                    override fun onAdDismissedFullScreenContent() {
                        Log.e(TAG_ADS_MANAGER, "[ onAdDismissedFullScreenContent ]")
                    }


                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.e(TAG_ADS_MANAGER, "[ onAdFailedToShowFullScreenContent ] ErrorCode: ${adError.code}")
                    }


                    // The field must be cleared before loadInterstitial, which returns early while
                    // an ad is still held.
                    override fun onAdShowedFullScreenContent() {
                        instance?.let {
                            it.interstitialAd = null
                            it.loadInterstitial()
                        }
                    }
                }
                instance?.interstitialAd?.let {
                    it.fullScreenContentCallback = fullScreenContentCallback
                    it.show(activity)
                }
            }
        }
    }

    private fun showConsentForm() {
        Log.d(TAG_ADS_MANAGER, "[ showConsentForm ]")
        try {
            // A malformed URL throws here; the catch below then falls back to non-personalized
            // ads.
            val privacyUrl = URL(context.getString(R.string.ads_gdpr_privacy_url))
            val consentFormListener = (object
                : ConsentFormListener() {
                override fun onConsentFormError(errorDescription: String) {
                    Log.e(TAG_ADS_MANAGER, "[ onConsentFormError ]: $errorDescription")
                    // With no form to choose from, non-personalized ads are used.
                    initializeAds(false)
                }

                override fun onConsentFormLoaded() {
                    Log.d(TAG_ADS_MANAGER, "[ onConsentFormLoaded ]")
                    // consentForm is assigned before load() is called, so it is set by the time
                    // this callback runs. A context with no running activity cannot show it.
                    try {
                        consentForm!!.show()
                    } catch (ex: java.lang.Exception) {
                        onConsentFormError(ex.toString())
                    }
                }

                override fun onConsentFormClosed(
                        consentStatus: ConsentStatus, userPrefersAdFree: Boolean
                ) {
                    Log.d(TAG_ADS_MANAGER, "[ onConsentFormClosed ] Status: $consentStatus")
                    // Only PERSONALIZED gives personalized requests; every other status adds the
                    // npa extra.
                    initializeAds(ConsentStatus.PERSONALIZED == consentStatus)
                }
            })

            // Assigned before load() so that onConsentFormLoaded finds it.
            consentForm = ConsentForm
                    .Builder(context, privacyUrl)
                    .withListener(consentFormListener)
                    .withPersonalizedAdsOption()
                    .withNonPersonalizedAdsOption()
                    .build()
            consentForm?.load()
        } catch (ex: java.lang.Exception) {
            Log.d(TAG_ADS_MANAGER, "Ошибка!", ex)
            initializeAds(false)
        }
    }

    private fun initializeAds(isAdsPersonalized: Boolean) {
        Log.d(TAG_ADS_MANAGER, "Инициализация рекламы.")
        val builder = AdRequest.Builder()
        if (!isAdsPersonalized) {
            val extras = Bundle()
            // The AdMob network extra "npa" = "1" asks for non-personalized ads.
            extras.putString("npa", "1")
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        adRequest = builder.build()
        // The listener is notified before the interstitial loads, so onAdsInitialized does not
        // mean an ad is ready to show.
        isAdsInitialized = true
        listener.onAdsInitialized()
        loadInterstitial()
    }

    private fun loadInterstitial() {
        // This guard keeps a single ad at a time; a held ad is reused rather than replaced.
        if (interstitialAd != null) {
            Log.d(TAG_ADS_MANAGER, "Реклама загружена и готова к показу.")
            return
        }

        val interstitialAdLoadCallback = object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // The ad is only stored here; it is shown later by showInterstitial.
                this@AdsManager.interstitialAd = interstitialAd
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // No retry is scheduled, so interstitialAd stays null and showInterstitial does
                // nothing until another load is started and succeeds.
                Log.e(TAG_ADS_MANAGER, "[ onAdFailedToLoad ] ErrorCode: ${error.code}")
            }
        }

        InterstitialAd.load(
                context,
                context.getString(R.string.ads_admob_interstitial_id),
                adRequest!!,
                interstitialAdLoadCallback
        )

    }

    /**
     * Receives the result of the consent request and routes it to the manager that made the
     * request.
     */
    private class ConsentInfoUpdateHandler(private val adsManager: AdsManager) : ConsentInfoUpdateListener {

        override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
            Log.d(TAG_CONSENT_INFO_UPDATE_HANDLER, "[ onConsentInfoUpdated ] Status: $consentStatus")
            val consentInformation = ConsentInformation.getInstance(adsManager.context)

            // Outside the EEA, personalized ads are used without asking the user.
            if (consentInformation.isRequestLocationInEeaOrUnknown) {
                when (consentStatus) {
                    ConsentStatus.PERSONALIZED ->
                        adsManager.initializeAds(true)

                    ConsentStatus.NON_PERSONALIZED ->
                        adsManager.initializeAds(false)

                    // UNKNOWN means the user has not chosen yet, so the form is shown and its
                    // callbacks finish setup.
                    ConsentStatus.UNKNOWN ->
                        adsManager.showConsentForm()
                }
            } else {

                adsManager.initializeAds(true)
            }
        }

        override fun onFailedToUpdateConsentInfo(errorDescription: String) {
            Log.e(TAG_CONSENT_INFO_UPDATE_HANDLER, "[ onFailedToUpdateConsentInfo ]: $errorDescription")
            // If consent info can't be fetched, non-personalized requests are used.
            adsManager.initializeAds(false)
        }
    }

}
