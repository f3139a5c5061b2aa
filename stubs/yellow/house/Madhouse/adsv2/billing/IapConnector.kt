// Stand-in for the billing connector (IapConnector, DataWrappers, PurchaseServiceListener) that the
// game's purchase code names; no store or billing server is rebuilt. It answers unpaid: a purchase
// buys nothing, and only a test's own call to setOwned marks a product owned, which the connector
// then reports to each listener as restored.
package yellow.house.Madhouse.adsv2.billing

import android.app.Activity
import android.content.Context

class DataWrappers {
    data class PurchaseInfo(val sku: String)
}

interface PurchaseServiceListener {
    fun onProductPurchased(purchaseInfo: DataWrappers.PurchaseInfo)
    fun onProductRestored(purchaseInfo: DataWrappers.PurchaseInfo)
    fun onPricesUpdated(iapKeyPrices: MutableMap<String, String>)
}

class IapConnector(context: Context, nonConsumableKeys: List<String>, key: String) {
    private val listeners = ArrayList<PurchaseServiceListener>()

    fun addPurchaseListener(listener: PurchaseServiceListener) {
        listeners.add(listener)
        owned.forEach { listener.onProductRestored(DataWrappers.PurchaseInfo(it)) }
    }

    fun purchase(activity: Activity, sku: String) {
        // Unpaid: nothing is bought, so no listener hears of it.
    }

    fun destroy() {
        listeners.clear()
    }

    companion object {
        private val owned = LinkedHashSet<String>()

        @JvmStatic
        fun setOwned(sku: String, isOwned: Boolean) {
            if (isOwned) owned.add(sku) else owned.remove(sku)
        }
    }
}
