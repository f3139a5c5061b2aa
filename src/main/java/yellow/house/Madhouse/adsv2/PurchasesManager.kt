/*
 * Wraps an IapConnector in one process-wide instance that offers a single non-consumable product.
 * It forwards the connector's purchase events to an IPurchasesListener. init builds the instance,
 * and its init block creates the connector and registers the manager as that connector's listener.
 * buy starts a purchase through the connector. release destroys the connector and clears the
 * instance, so init can run again. Calls made before init or after release do nothing.
 */
package yellow.house.Madhouse.adsv2

import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import yellow.house.Madhouse.adsv2.billing.DataWrappers
import yellow.house.Madhouse.adsv2.billing.IapConnector
import yellow.house.Madhouse.adsv2.billing.PurchaseServiceListener

class PurchasesManager private constructor(
        context: Context,
        private val listener: IPurchasesListener) : PurchaseServiceListener {
    private var mConnector: IapConnector? = null

    companion object {
        private const val TAG_PURCHASES_MANAGER = "PurchasesManager"

        private const val GOOGLE_PLAY_LICENSE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY"
        private var instance: PurchasesManager? = null

        /**
         * Public so that callers can pass it to buy and match it against the product ids they
         * receive.
         */
        const val PRODUCT_ID_REMOVE_ADS = "reclam"

        @JvmStatic
        fun init(context: Context, listener: IPurchasesListener) {
            Log.d(TAG_PURCHASES_MANAGER, "Инициализация менеджера покупок.")
            // A repeated call keeps the first listener until release clears the instance.
            if (instance != null) {
                Log.e(TAG_PURCHASES_MANAGER, "Менеджер покупок уже был инициализирован!")
                return
            }

            instance = PurchasesManager(context, listener)
        }

        @JvmStatic
        fun buy(activity: AppCompatActivity, product: String) {
            Log.d(TAG_PURCHASES_MANAGER, "Запуск диалога оплаты.")
            // Does nothing when init has not run or release has cleared the instance.
            instance?.mConnector?.purchase(activity, product)
        }

        @JvmStatic
        fun release() {
            if (instance == null)
                return
            instance?.let {
                // The connector is destroyed before the references are dropped, so no callbacks
                // reach a released manager.
                it.mConnector?.destroy()
                it.mConnector = null
            }
            instance = null
        }

    }


    override fun onProductPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
        listener.onProductRestored(purchaseInfo)
    }

    override fun onProductRestored(purchaseInfo: DataWrappers.PurchaseInfo) {
        listener.onPurchased(purchaseInfo)
    }

    override fun onPricesUpdated(iapKeyPrices: MutableMap<String, String>) {
        // Prices are not used.
    }

    init {
        // PRODUCT_ID_REMOVE_ADS is the only product key, and it is registered as non-consumable.
        mConnector = IapConnector(context = context,
                nonConsumableKeys = listOf(PRODUCT_ID_REMOVE_ADS),
                key = GOOGLE_PLAY_LICENSE_KEY)

        // Registering here means that events which arrive once the connector is set up reach this
        // manager's overrides.
        mConnector?.addPurchaseListener(this)
    }
}
