// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which is an ad service and is
// not rebuilt here: initialisation completes at once and no ad server is asked for anything.
package com.google.android.gms.ads

import android.content.Context
import android.os.Bundle

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // The listener runs before initialize returns here; the real SDK reports completion later.
        listener.onInitializationComplete(InitializationStatus())
    }
}

class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

class AdRequest private constructor(private val extras: Map<Class<*>, Bundle>) {
    class Builder {
        private val extras = HashMap<Class<*>, Bundle>()

        fun addNetworkExtrasBundle(adapter: Class<*>, bundle: Bundle): Builder {
            extras[adapter] = bundle
            return this
        }

        fun build() = AdRequest(extras)
    }
}

open class AdError(val code: Int)

class LoadAdError(code: Int) : AdError(code)

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}
