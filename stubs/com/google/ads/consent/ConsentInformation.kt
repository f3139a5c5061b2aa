// Stand-in for Google's consent SDK (com.google.ads.consent), part of the ad services not rebuilt
// here: consent is unknown and the location unknown, and the consent form loads on the next turn of
// the main loop and then closes with nothing chosen. Like any dialog, the form is shown only over a
// running activity.
package com.google.ads.consent

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import java.net.URL

enum class ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }

interface ConsentInfoUpdateListener {
    fun onConsentInfoUpdated(consentStatus: ConsentStatus)
    fun onFailedToUpdateConsentInfo(errorDescription: String)
}

class ConsentInformation private constructor() {
    /**
     * Always true in this stub, whereas the real SDK takes this from the last consent info update.
     */
    val isRequestLocationInEeaOrUnknown = true

    fun requestConsentInfoUpdate(publisherIds: Array<String>, listener: ConsentInfoUpdateListener) {
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN)
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = ConsentInformation()
    }
}

abstract class ConsentFormListener {
    open fun onConsentFormLoaded() {}
    open fun onConsentFormError(errorDescription: String) {}
    open fun onConsentFormClosed(consentStatus: ConsentStatus, userPrefersAdFree: Boolean) {}
}

class ConsentForm private constructor(private val context: Context, private val listener: ConsentFormListener?) {
    fun load() {
        Handler(Looper.getMainLooper()).post { listener?.onConsentFormLoaded() }
    }

    fun show() {
        if (context !is Activity || context.isFinishing)
            throw WindowManager.BadTokenException("Unable to add window -- is your activity running?")
        listener?.onConsentFormClosed(ConsentStatus.UNKNOWN, false)
    }

    class Builder(private val context: Context, privacyUrl: URL) {
        private var listener: ConsentFormListener? = null

        fun withListener(listener: ConsentFormListener) = apply { this.listener = listener }
        fun withPersonalizedAdsOption() = this
        fun withNonPersonalizedAdsOption() = this
        fun build() = ConsentForm(context, listener)
    }
}
