// Stand-in for the AdMob mediation adapter, an ad service not rebuilt here: only its class is named,
// as the key of the network extras of an ad request.
package com.google.ads.mediation.admob

class AdMobAdapter
