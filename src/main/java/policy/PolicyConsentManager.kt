/*
 * Keeps the user's consent to the privacy policy and user agreement, plus a pending-update flag
 * and a basic-mode flag. Each value lives in a nullable field backed by its own CacheStore key.
 * The getters load a field on first use and return the cached value afterwards. setConsent writes
 * the agreement flags first, then the update flag, and then derives basic mode from both
 * agreements; when both are granted it also pushes true into consentFlow and calls
 * MApplication.initDeferred.
 */
package policy

import app.cache.CacheStore
import com.meizu.store.application.MApplication
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 协议同意状态管理器，负责管理用户对各种协议的同意状态
 */
class PolicyConsentManager {
    /**
     * null means not yet loaded; the matching getter reads CacheStore once and keeps the result
     * here.
     */
    private var privacyAgreed: Boolean? = null
    private var userAgreed: Boolean? = null
    private var updatePolicy: Boolean? = null
    private var basicMode: Boolean? = null
    private val privacyKey = "privacy_permission"
    private val userAgreementKey = "user_agreement_permission"
    private val updatePolicyKey = "key_is_update_policy"
    private val basicModeKey = "key_is_base_mode"
    
    // 协议同意状态流
    private val consentFlow = MutableStateFlow(false)
    
    /**
     * 读取协议同意状态
     */
    private fun readFlag(key: String, default: Boolean): Boolean {
        return CacheStore.getBoolean(key, default)
    }
    
    /**
     * 写入协议同意状态
     */
    private fun writeFlag(key: String, value: Boolean) {
        // commitBoolean reports success as a Boolean; when it returns false the same value is
        // written again through putBoolean.
        if (!CacheStore.commitBoolean(key, value)) {
            CacheStore.putBoolean(key, value)
        }
    }
    
    /**
     * 设置协议同意状态
     */
    fun setConsent(category: List<String>, isGrant: Boolean, isUpdate: Boolean) {
        // Only the category codes "pp" and "up" are handled; other entries, or an empty list,
        // leave both agreement flags unchanged.
        category.forEach {
            when (it) {
                "pp" -> {
                    writeFlag(privacyKey, isGrant)
                    privacyAgreed = isGrant
                }
                "up" -> {
                    writeFlag(userAgreementKey, isGrant)
                    userAgreed = isGrant
                }
            }
        }

        // A grant always clears the update flag, while a refusal stores isUpdate; e.g.
        // isGrant=false and isUpdate=true stores true.
        val updateCache = if (isGrant){
            false
        }else{
            isUpdate
        }
        updatePolicy = updateCache
        writeFlag(updatePolicyKey, updateCache)

        // The getters fall back to stored values for categories not passed in this call; e.g.
        // granting only "up" after an earlier stored "pp" grant turns basic mode off.
        if (getPrivacyAgreed() && getUserAgreed()) {
            writeFlag(basicModeKey, false)
            basicMode = false
            consentFlow.value = true
            MApplication.initDeferred()
        } else {
            writeFlag(basicModeKey, true)
            basicMode = true
            consentFlow.value = false
        }
    }
    
    /**
     * 获取基础模式状态
     */
    fun getBaseMode(): Boolean {
        if (basicMode == null) {
            basicMode = readFlag(basicModeKey, false)
        }
        return basicMode!!
    }
    
    /**
     * 获取隐私协议同意状态
     */
    fun getPrivacyAgreed(): Boolean {
        if (privacyAgreed == null) {
            privacyAgreed = readFlag(privacyKey, false)
        }
        return privacyAgreed!!
    }

    /**
     * 获取是否需要更新政策
     */
    fun getUpdatePolicy(): Boolean {
        if (updatePolicy == null) {
            updatePolicy = readFlag(updatePolicyKey, false)
        }
        return updatePolicy!!
    }
    
    /**
     * 获取用户协议同意状态
     */
    fun getUserAgreed(): Boolean {
        if (userAgreed == null) {
            // 本地获取不到用户协议的同意状态时，使用隐私协议的状态作为默认值
            userAgreed = readFlag(userAgreementKey, privacyAgreed ?: false)
        }
        return userAgreed!!
    }
}
