/*
 * Receives the purchase events that PurchasesManager forwards from its IapConnector's listener
 * callbacks.
 */
package yellow.house.Madhouse.adsv2

import yellow.house.Madhouse.adsv2.billing.DataWrappers

interface IPurchasesListener {
    fun onPurchased(purchaseInfo: DataWrappers.PurchaseInfo)

    fun onProductRestored(purchaseInfo: DataWrappers.PurchaseInfo)

}
