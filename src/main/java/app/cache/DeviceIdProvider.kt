/*
 * Picks a device-id callback from ScreenUtil's fold-screen and ROM-version checks, hands it to
 * DeviceIdFetcher, then starts TrackerClient. Each callback answers only one id type and returns
 * null for any other: an OAID for type 2, an ImeiEncryptor value for type 19, and a random MD5 hex
 * string for type 10. The random value is kept in CacheStore, so later calls reuse it instead of
 * generating a new one.
 */
package app.cache

import android.app.Application
import android.content.Context
import android.util.Log
import util.ScreenUtil
import device.identity.DeviceIdFetcher
import device.oaid.OaidHelper
import device.DeviceType
import device.TrackerClient
import device.tracker.TrackerConfig
import java.security.MessageDigest
import java.util.UUID
import unnamed.ImeiEncryptor

object DeviceIdProvider {

    private val TAG = DeviceIdProvider::class.java.simpleName

    private fun fetchDeviceIds(context: Context) {
        // The two fold-screen branches differ only by romVersion 11 versus 10. Any other device or
        // ROM version falls through to the random-id callback.
        if (ScreenUtil.isFoldScreen() && ScreenUtil.romVersion() == 11) {
            DeviceIdFetcher.fetch(
                { fetchOaid(context, it) }
            )
        } else if (ScreenUtil.isFoldScreen() && ScreenUtil.romVersion() == 10) {
            DeviceIdFetcher.fetch(
                { fetchEncryptedImei(context, it) }
            )
        } else {
            DeviceIdFetcher.fetch(
                { fetchImei(it) }
            )
        }
    }

    private fun fetchOaid(context: Context, idType: Int): String? {
        var oaid: String? = null
        if (idType == 2) {
            oaid = OaidHelper.getOaid(context)
            Log.d(TAG, "oaid: $oaid")
        }
        return oaid
    }

    private fun fetchEncryptedImei(context: Context, idType: Int): String? {
        var encryptImei: String? = null
        if (idType == 19) {
            encryptImei = ImeiEncryptor.encrypt(context)
            Log.d(TAG, "encrypt imei: $encryptImei")
        }
        return encryptImei
    }

    private fun fetchImei(idType: Int): String? {
        var randomOaid: String? = null
        if (idType == 10) {
            randomOaid = getOrCreateRandomOaid()
            Log.d(TAG, "imei: $randomOaid")
        }
        return randomOaid
    }

    /**
     * Reads the stored value first. Only a null or empty entry triggers generation and a write, so
     * the id stays the same across calls while the cache keeps it.
     */
    private fun getOrCreateRandomOaid(): String {
        var md5 = CacheStore.get(PrefKey.RANDOM_MD5, "")
        if (md5.isNullOrEmpty()) {
            md5 = generateRandomMd5()
            Log.d(TAG, "random oaid: $md5")
            CacheStore.put(PrefKey.RANDOM_MD5, md5)
        }
        return md5
    }

    private fun generateRandomMd5(): String {
        val uuid = UUID.randomUUID().toString()
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(uuid.toByteArray())
        // MD5 yields 16 bytes, and each byte formats as two lowercase hex digits, giving a
        // 32-character string.
        return digest.joinToString(separator = "") { byte ->
            "%02x".format(byte)
        }
    }

    fun init(application: Application) {
        // Registers the id callback before TrackerClient.start runs, with tracking switched on and
        // logging switched off in the config.
        fetchDeviceIds(application)
        val config = TrackerConfig()
        config.setTrackingEnabled(true)
        config.setLoggingEnabled(false)
        TrackerClient.start(application, DeviceType.APP, "YOUR_APP_KEY", config)
    }

}
