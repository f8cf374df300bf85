package app.cache

import android.content.Context
import agreement.AgreementChecker

/**
 * Whether the user has agreed to the app's privacy policy.
 */
object PrivacyHelper {
    @JvmStatic
    fun isPrivacyAgreed(context: Context): Boolean = AgreementChecker.isAgreed()
}
