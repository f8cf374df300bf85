/*
 * Builds the styled consent texts: each build method formats or joins string resources, finds the
 * 《title》 occurrences with indexOf or findIndexes, and lays a ClickableSpan over each match. Every
 * span class draws its text black without underline. Six of them pass their title and category
 * code to PolicySdk.openPolicyByMethod, PermissionListLinkSpan opens the PolicySdk permission
 * screen with a fixed permission list, and AccountWebLinkSpan opens a web page.
 * joinPermissionNames supplies the name list for buildPermissionSummary, and findIndexes locates
 * repeated titles for the summary and agreement texts.
 */
package policy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.store.FontScale
import com.meizu.flyme.policy.sdk.PolicySdk
import com.meizu.store.activity.WebViewPluginActivity
import flyme.support.v7.permission.PermissionNames
import web.WebPageLauncher

/**
 * 协议文本构建器，负责拼接和格式化协议类文本
 */
object PolicyTextBuilder {
    
    // 隐私政策点击跳转Span
    class PrivacyLinkSpan(
        private val context: Context, 
        private val title: String, 
        private val category: String
    ) : ClickableSpan() {
        /**
         * Keeps the base ClickableSpan styling, then turns off the underline and sets the black
         * colour resource so the link is drawn in black.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = context.resources.getColor(com.meizu.store.R.color.black)
        }

        override fun onClick(widget: View) {
            // Forwards the context, true, and the title and category given at construction
            // unchanged; buildPermissionSummary creates this span with "pp".
            PolicySdk.openPolicyByMethod(context, true, title, category)
        }
    }
    
    // 用户协议点击跳转Span
    class AgreementLinkSpan(
        private val context: Context, 
        private val title: String, 
        private val category: String
    ) : ClickableSpan() {
        /**
         * Same styling and click path as PrivacyLinkSpan; buildPermissionSummary creates it with
         * "up" for the user-agreement title.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = context.resources.getColor(com.meizu.store.R.color.black)
        }

        override fun onClick(widget: View) {
            PolicySdk.openPolicyByMethod(context, true, title, category)
        }
    }
    
    // 政策文本中的隐私政策点击跳转Span
    class PolicyPrivacyLinkSpan(
        private val context: Context, 
        private val title: String, 
        private val category: String
    ) : ClickableSpan() {
        /**
         * Same styling and click path as PrivacyLinkSpan; buildPolicyText uses it for the privacy
         * title with "pp".
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = context.resources.getColor(com.meizu.store.R.color.black)
        }

        override fun onClick(widget: View) {
            PolicySdk.openPolicyByMethod(context, true, title, category)
        }
    }
    
    // 权限列表点击跳转Span
    class PermissionListLinkSpan(private val context: Context) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = context.resources.getColor(com.meizu.store.R.color.black)
        }

        override fun onClick(widget: View) {
            // The head title is the prefix string followed directly by the banner title, with no
            // separator added.
            val bannerTitle = context.getString(com.meizu.store.R.string.permission_category_title)
            val headTitle = context.getString(com.meizu.store.R.string.permission_head_prefix) + bannerTitle
            val listHeadTitle = context.getString(com.meizu.store.R.string.stv_permission_title_02)

            // Six fixed entries that mix single permissions with permission groups; they are sent
            // under "permission_key".
            val permissionArray = arrayOf(
                "android.permission.INTERNET",
                "android.permission-group.LOCATION",
                "android.permission-group.STORAGE",
                "android.permission.RECORD_AUDIO",
                "android.permission.CAMERA",
                "android.permission.WRITE_CALENDAR"
            )

            val resource = context.resources
            val summaryArray = resource.getStringArray(com.meizu.store.R.array.privacy_summary_array)

            // The Intent names no component and only carries these extras to
            // PolicySdk.showPermissionActivity.
            val permissionIntent = Intent().apply {
                putExtra("banner_title", bannerTitle)
                putExtra("head_title", headTitle)
                putExtra("list_head_title", listHeadTitle)
                putExtra("permission_key", permissionArray)
                putExtra("permission_summary", summaryArray)
            }
            PolicySdk.showPermissionActivity(context, permissionIntent)
        }
    }
    
    // 用户协议点击跳转Span
    class UserAgreementLinkSpan(
        private val context: Context, 
        private val title: String, 
        private val category: String
    ) : ClickableSpan() {
        /**
         * Same styling and click path as PrivacyLinkSpan; buildPolicyText attaches it to the
         * user-agreement title with "up".
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = context.resources.getColor(com.meizu.store.R.color.black)
        }

        override fun onClick(widget: View) {
            PolicySdk.openPolicyByMethod(context, true, title, category)
        }
    }
    
    // 隐私协议点击跳转Span
    class PrivacyTextLinkSpan(
        private val context: Context, 
        private val title: String, 
        private val category: String
    ) : ClickableSpan() {
        /**
         * Same styling and click path as PrivacyLinkSpan; buildPrivacyText attaches it to the
         * privacy title with "pp".
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = context.resources.getColor(com.meizu.store.R.color.black)
        }

        override fun onClick(widget: View) {
            PolicySdk.openPolicyByMethod(context, true, title, category)
        }
    }
    
    // 隐私政策点击跳转Span
    class PrivacyLinkSpanSecond(
        private val context: Context, 
        private val title: String, 
        private val category: String
    ) : ClickableSpan() {
        /**
         * Same styling and click path as PrivacyLinkSpan; buildAgreementText attaches it to every
         * privacy-title occurrence.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = context.resources.getColor(com.meizu.store.R.color.black)
        }

        override fun onClick(widget: View) {
            PolicySdk.openPolicyByMethod(context, true, title, category)
        }
    }
    
    // 展示用户协议的用户协议链接Span
    class AccountWebLinkSpan(private val context: Context) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
            ds.color = context.resources.getColor(com.meizu.store.R.color.black)
        }

        override fun onClick(widget: View) {
            // With large font the address opens through WebPageLauncher; otherwise
            // WebViewPluginActivity starts directly with the same address. Both branches cast
            // context to Activity, so this span must be built with an Activity context.
            if (FontScale.isLargeFont()){
                WebPageLauncher.open(context as Activity, "https://hd.mall.example/about/account.html")
            }else {
                val webIntent = Intent(context as Activity, WebViewPluginActivity::class.java)
                webIntent.putExtra("url", "https://hd.mall.example/about/account.html")
                webIntent.putExtra("title", " ")
                webIntent.putExtra("page_open_directly", true)
                context.startActivity(webIntent)
            }
        }
    }
    
    /**
     * 构建权限摘要文本
     */
    fun buildPermissionSummary(context: Context, permissionKey: Array<String>): CharSequence? {
        // The joined permission names sit between the two head strings and policy_04 in the text
        // built below.
        val head01 = context.getString(com.meizu.store.R.string.policy_02)
        val head02 = context.getString(com.meizu.store.R.string.policy_03)
        val policyList = joinPermissionNames(context, permissionKey)
        val head03 = context.getString(com.meizu.store.R.string.policy_04)
        
        // trimIndent strips the shared indentation, giving head01, head02, the permission names,
        // an empty line, then head03.
        val head1 = """
            $head01
            $head02
            $policyList
            
            $head03
            """.trimIndent()
        
        val builder = SpannableStringBuilder()
        val privacyLabelFinal = context.getString(com.meizu.store.R.string.privacy_custom_labet)
        // The bracketed form is what gets searched in the text, while the bare label is what the
        // span passes to PolicySdk.
        val title = "《${context.getString(com.meizu.store.R.string.privacy_custom_labet)}》"
        builder.append(head1)
        val userAgreementLabelFinal = context.getString(com.meizu.store.R.string.user_agreement)
        val title2 = "《${context.getString(com.meizu.store.R.string.user_agreement)}》"
        // Only the first user-agreement title is linked, but every privacy-title occurrence is;
        // indexOf gives -1 when the title is absent, and the check below then skips the span.
        val sum1 = head1.indexOf(title2)
        // The safe call skips the loop when findIndexes returns null, which happens only for an
        // empty string.
        findIndexes(head1, title)?.forEach {
            builder.setSpan(PrivacyLinkSpan(context, privacyLabelFinal, "pp"), it, it + title.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        if (sum1 >= 0) {
            builder.setSpan(AgreementLinkSpan(context, userAgreementLabelFinal, "up"), sum1, sum1 + title2.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        return builder
    }
    
    /**
     * 构建政策文本
     */
    fun buildPolicyText(context: Context): CharSequence? {
        val spannablePolicyText = SpannableStringBuilder()
        
        val query1 = context.getString(com.meizu.store.R.string.privacy_custom_labet)
        val query2 = context.getString(com.meizu.store.R.string.user_agreement)
        val query3 = context.getString(com.meizu.store.R.string.dlg_permission_title)
        
        val queryDesc1 = "《" + context.getString(com.meizu.store.R.string.privacy_custom_labet) + "》"
        val queryDesc2 = "《" + context.getString(com.meizu.store.R.string.user_agreement) + "》"
        val queryDesc3 = "《" + context.getString(com.meizu.store.R.string.dlg_permission_title) + "》"
        
        // 2、获取描述的String
        val uapPolicyDesc = context.getString(com.meizu.store.R.string.uap_policy_desc02)
        // 3、获取格式化的String，并传入查询结果
        val format = String.format(uapPolicyDesc, queryDesc1, queryDesc3, queryDesc2)
        // The three bracketed titles are passed in the order privacy, permission list, user
        // agreement; the placeholders in uap_policy_desc02 decide where each one lands.
        spannablePolicyText.append(format)
        
        // 5、获取关键字所在String中的索引
        val sum = format.indexOf(queryDesc1, 0)
        // Each index is the first occurrence only and goes to setSpan unchecked, so the formatted
        // text must contain all three bracketed titles; a missing title yields -1, which setSpan
        // rejects with an exception.
        val sum2 = format.indexOf(queryDesc2, 0)
        val sum3 = format.indexOf(queryDesc3, 0)

        // 6、加入点击事件
        spannablePolicyText.setSpan(
            PolicyPrivacyLinkSpan(context, query1, "pp"),
            sum, 
            sum + queryDesc1.length, 
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        
        // The permission-list title opens the permission screen rather than a policy document, so
        // its span takes no title or category.
        spannablePolicyText.setSpan(
            PermissionListLinkSpan(context),
            sum3, 
            sum3 + queryDesc3.length, 
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannablePolicyText.setSpan(
            UserAgreementLinkSpan(context, query2, "up"),
            sum2, 
            sum2 + queryDesc2.length, 
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        return spannablePolicyText
    }
    
    /**
     * 构建隐私协议文本
     */
    fun buildPrivacyText(context: Context): CharSequence? {
        val spannablePolicyText = SpannableStringBuilder()
        
        val query1 = context.getString(com.meizu.store.R.string.privacy_custom_labet)
        val queryDesc1 = "《" + context.getString(com.meizu.store.R.string.privacy_custom_labet) + "》"
        
        // 2、获取描述的String
        val uapPolicyDesc = context.getString(com.meizu.store.R.string.uap_policy_desc01)
        // 3、获取格式化的String，并传入查询结果
        val format = String.format(uapPolicyDesc, queryDesc1)
        // uap_policy_desc01 takes one argument, the bracketed privacy title, and only its first
        // occurrence gets a link.
        spannablePolicyText.append(format)
        
        // 5、获取关键字所在String中的索引
        val sum = format.indexOf(queryDesc1, 0)

        // 6、加入点击事件
        spannablePolicyText.setSpan(
            PrivacyTextLinkSpan(context, query1, "pp"),
            sum, 
            sum + queryDesc1.length, 
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        
        return spannablePolicyText
    }
    
    /**
     * 工具方法：拼接数组中每一项的title，用、隔开
     */
    fun joinPermissionNames(context: Context, permissionKey: Array<String>): String {
        var names = ""
        // PermissionNames converts each key to a display name, and each key is looked up in array
        // order.
        permissionKey.forEachIndexed { index, key ->
            val name = PermissionNames.getInstance(context).getPermissionName(context, key)
            // Index 0 starts the string and each later name is appended after 、; e.g. keys for A,
            // B, C give "A、B、C", and an empty array gives "".
            names = when {
                index > 0 && index <= permissionKey.size - 1 -> "$names、$name"
                else -> name
            }
        }
        return names
    }
    
    /**
     * 构建用户协议文本
     */
    fun buildAgreementText(context: Context): CharSequence {
        val spannablePolicyText = SpannableStringBuilder()
        
        val query1 = context.getString(com.meizu.store.R.string.privacy_custom_labet)
        val query2 = context.getString(com.meizu.store.R.string.account_agreement)
        
        val queryDesc1 = "《" + context.getString(com.meizu.store.R.string.privacy_custom_labet) + "》"
        val queryDesc2 = "《" + context.getString(com.meizu.store.R.string.account_agreement) + "》"
        
        // 2、获取描述的String
        val uapPolicyDesc = context.getString(com.meizu.store.R.string.account_pri_desc)
        // 3、获取格式化的String，并传入查询结果
        val format = String.format(uapPolicyDesc, query1, query2)
        // The format receives the bare labels, not the 《》 forms, so links appear only where
        // account_pri_desc itself wraps its placeholders in 《》.
        spannablePolicyText.append(format)
        
        // 5、获取关键字所在String中的索引
        val sum1 = findIndexes(format, queryDesc1)
        // 6、加入点击事件
        sum1!!.forEach {
            // Every occurrence of the bracketed privacy title gets its own span instance.
            spannablePolicyText.setSpan(PrivacyLinkSpanSecond(context, query1, "pp"), it, it + queryDesc1.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        val sum2 = findIndexes(format, queryDesc2)
        // findIndexes returns null only for an empty string, so the !! here depends on
        // account_pri_desc producing non-empty text.
        sum2!!.forEach {
            // Each bracketed account-agreement occurrence opens the account page, so this builder
            // needs an Activity context.
            spannablePolicyText.setSpan(AccountWebLinkSpan(context), it, it + queryDesc2.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        return spannablePolicyText
    }
    
    // 工具方法：查找所有关键字的索引
    private fun findIndexes(string: String?, chars: String): List<Int>? {
        val list: MutableList<Int> = ArrayList()
        // A null string gives an empty list, an empty string gives null, and any other string
        // gives every start position in ascending order.
        if (string != null && string.length>0) {
            var n: Int = string.indexOf(chars, 0)
            while (n != -1) {
                list.add(n)
                // Restarting the search at n + 1 also finds overlapping matches; e.g. searching
                // "aa" in "aaa" yields 0 and 1.
                n = string.indexOf(chars, n + 1)
            }
        }else if (string != null && string.length==0){
            return null
        }
        return list
    }
}
