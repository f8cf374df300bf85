/*
 * Builds and shows a popup at the top of the window that explains why the app asks for a set of
 * Android permissions. buildExplainList resolves each requested permission to a permission group.
 * Before API 29 it asks PackageManager; from API 29 on it uses PermissionTabfixCompat tables. It
 * then dedupes the groups and pairs each with a localized name and a text from
 * getPermissionDescription, dropping any group that has no text. showExplainWindow puts that list
 * into a RecyclerView adapter inside a PopupWindow it builds on first use, and dismissPopup hides
 * it and clears both fields. getInstance hands out one shared instance, so every caller works with
 * the same popup and adapter.
 */
package com.meizu.store.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meizu.store.R
import permission.PermissionTabfixCompat
import app.cache.DensityUtil

/**
 * 权限说明弹窗
 */
class PermissionExplainWindowUtils {

    /**
     * Created on first use in showExplainWindow; the context of its content view shows which
     * activity it was built for.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Adapter of the RecyclerView inside popupWindow; created and cleared together with it.
     */
    private var adapter: ExlplainListAdpater? = null

    /**
     * Hides the popup only if it is showing, then always drops both references, so the next
     * showExplainWindow inflates a fresh view; calling it with nothing shown just clears the
     * fields.
     */
    fun dismissPopup() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
        }
        popupWindow = null
        adapter = null
    }

    /**
     * Shows one card per distinct permission group in the request. The popup and adapter are built
     * for the calling activity and reused while that activity stays the same, and each call only
     * replaces the list data.
     */
    fun showExplainWindow(activity: Activity, permissions: Array<String>) {
        // An empty list means no requested permission produced both a name and a description, so
        // nothing is shown and any current popup is left unchanged.
        val data = buildExplainList(activity, permissions)
        if (data.isEmpty()) return
        // Compared by identity: a popup whose view was inflated with another activity is torn
        // down, so a new one is built for the current window.
        if (popupWindow != null && popupWindow!!.contentView?.context !== activity) {
            dismissPopup()
        }
        if (popupWindow == null) {
            popupWindow = PopupWindow()
            // The two-argument inflate attaches the layout to the new LinearLayout and returns
            // that LinearLayout, so rootView wraps the inflated content.
            val rootView =
                (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                    R.layout.gs_explain_window_view, LinearLayout(activity)
                )
            popupWindow?.contentView = rootView
            // Full width and content height, so the popup spans the top of the screen and grows
            // with the number of cards.
            popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
            popupWindow?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            popupWindow?.animationStyle = R.style.permission_explain_window_anim
            val rv = rootView.findViewById<RecyclerView>(R.id.content_rv)
            adapter = ExlplainListAdpater()
            rv.adapter = adapter
            // Keeps decorations from stacking; a freshly inflated RecyclerView has none, so
            // exactly one is added.
            if (rv.itemDecorationCount == 0) {
                val itemDecoration = CustomItemDecoration()
                rv.addItemDecoration(itemDecoration)
            }

        }
        // Replaces the data on every call, so a popup that is already visible updates in place.
        adapter?.setList(data)
        // Shown only when hidden, so repeated calls while visible just refresh the list.
        if (popupWindow != null && !popupWindow!!.isShowing) {
            val decorView = activity.window.decorView
            // TOP gravity with zero offsets on the decor view places the popup at the top edge of
            // the window.
            popupWindow?.showAtLocation(decorView, Gravity.TOP, 0, 0)
        }
    }

    inner class CustomItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            // With 3 items, positions 0 and 1 get the gap and position 2 gets none; a position of
            // -1 also falls into the gap branch while the adapter has items.
            val position = parent.getChildAdapterPosition(view)
            // every item except the last one gets a bottom gap
            if (position < (parent.adapter?.itemCount ?: 0) - 1) {
                outRect.bottom = DensityUtil.dip2px(view.context, 12.0)
            } else {
                outRect.bottom = 0
            }
        }
    }

    /**
     * Binds each PermissionExplainBean to one card: the name goes into the title view and the
     * description into the body view.
     */
    inner class ExlplainListAdpater :
        BaseQuickAdapter<PermissionExplainBean, BaseViewHolder>(R.layout.gs_permission_explain_view) {
        override fun convert(holder: BaseViewHolder, item: PermissionExplainBean) {
            holder.setText(R.id.title_tv, item.name)
            holder.setText(R.id.content_tv, item.description)
        }
    }

    /**
     * One card: a display title (the label plus a fixed suffix) and its explanation text.
     */
    data class PermissionExplainBean(val name: String, val description: String)

    /**
     * Also matched as raw permission names in getPermissionDescription, for lookups made by a
     * permission's own name instead of its group.
     */
    private val locationPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Walks the permissions in order and emits at most one bean per key; explainSet holds the keys
     * already handled, so FINE and COARSE location in one request, both mapped to the same group,
     * give one card.
     */
    private fun buildExplainList(context: Context, permissions: Array<String>): ArrayList<PermissionExplainBean> {
        val explainSet = HashSet<String>()
        val explainList = ArrayList<PermissionExplainBean>()
        val sdk = Build.VERSION.SDK_INT
        for (permission in permissions) {
            var group: String? = null
            // The source of the group depends on the running SDK: PermissionInfo.group before Q,
            // and from Q on a PermissionTabfixCompat table per level, with anything newer than
            // TIRAMISU reusing the API 33 table.
            when {
                sdk < Build.VERSION_CODES.Q -> {
                    try {
                        // An unknown permission name throws NameNotFoundException; it is logged
                        // and group stays null, so the permission is skipped unless it is in the
                        // special set.
                        val itemBeanInfo = context.packageManager.getPermissionInfo(permission, 0)
                        group = itemBeanInfo.group
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                }
                sdk == Build.VERSION_CODES.Q -> {
                    group = PermissionTabfixCompat.getPermissionGroupsApi29().get(permission)
                }
                sdk == Build.VERSION_CODES.R -> {
                    group = PermissionTabfixCompat.getPermissionGroupsApi30().get(permission)
                }
                sdk == Build.VERSION_CODES.S -> {
                    group = PermissionTabfixCompat.getPermissionGroupsApi31().get(permission)
                }
                sdk == Build.VERSION_CODES.TIRAMISU -> {
                    group = PermissionTabfixCompat.getPermissionGroupsApi33().get(permission)
                }
                else -> {
                    group = PermissionTabfixCompat.getPermissionGroupsApi33().get(permission)
                }
            }

            // Passes if the permission is special and its own name is not yet handled, or if its
            // group is known and not yet handled.
            if ((PermissionTabfixCompat.getSpecialPermissions().contains(permission) && !explainSet.contains(permission)) ||
                (group != null && !explainSet.contains(group))
            ) {
                // Some permissions take their names from app strings or a literal; all others use
                // the platform label of their group from getPermissionGroupInfo.
                val name: String = when (permission) {
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                        context.getString(R.string.string_permission_access_background_location)
                    }
                    Manifest.permission.SYSTEM_ALERT_WINDOW -> {
                        context.getString(R.string.string_permission_system_alert_window)
                    }
                    Manifest.permission.WRITE_SETTINGS -> {
                        context.getString(R.string.string_permission_write_settings)
                    }
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE -> {
                        context.getString(R.string.string_permission_manage_external_storage)
                    }
                    Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                        context.getString(R.string.string_permission_request_install_packages)
                    }
                    Manifest.permission.POST_NOTIFICATIONS -> {
                        // Below TIRAMISU the name comes from an app string; from TIRAMISU on it
                        // uses the group label, as in the default branch.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            context.getString(R.string.string_permission_post_notification)
                        } else {
                            val packageManager = context.packageManager
                            val packageInfo = packageManager.getPermissionGroupInfo(group!!, 0)
                            context.getString(packageInfo.labelRes)
                        }
                    }
                    Manifest.permission.BODY_SENSORS_BACKGROUND -> {
                        context.getString(R.string.string_permission_body_sensors_background)
                    }
                    Manifest.permission.GET_ACCOUNTS -> {
                        "应用账号"
                    }
                    else -> {
                        val packageManager = context.packageManager
                        val packageInfo = packageManager.getPermissionGroupInfo(group!!, 0)
                        context.getString(packageInfo.labelRes)
                    }
                }
                // GET_ACCOUNTS is keyed by its own name instead of its group, so it matches its
                // own description entry and is recorded under that name.
                val groupName = if (permission == Manifest.permission.GET_ACCOUNTS) {
                    null
                } else {
                    group
                }
                // Special permissions with no group, and GET_ACCOUNTS, are looked up by permission
                // name; all others by group name.
                val description = getPermissionDescription(context, groupName ?: permission)
                // Entries without a name or description are dropped, but the key is still marked
                // handled below, so later permissions with the same key are skipped too.
                if (name.isNotEmpty() && !description.isNullOrEmpty()) {
                    explainList.add(PermissionExplainBean(name + "权限使用说明", description))
                }

                explainSet.add(groupName ?: permission)
            }
        }
        return explainList
    }

    /**
     * Maps a group name, or a bare permission name when buildExplainList passes one, to an app
     * string; anything not listed returns null, which makes the caller skip the card.
     */
    private fun getPermissionDescription(context: Context, groupName: String): String? {
        val description: String? = when {
            groupName == "android.permission-group.READ_MEDIA_VISUAL" -> {
                context.getString(R.string.string_permission_description_media_visual)
            }
            // Storage and location match either their group name or any permission in the matching
            // array.
            groupName == "android.permission-group.STORAGE" || storagePermissions.contains(
                groupName
            ) -> {
                context.getString(R.string.string_permission_description_storage)
            }
            groupName == "android.permission-group.LOCATION" || locationPermissions.contains(
                groupName
            ) -> {
                context.getString(R.string.string_permission_description_location)
            }
            groupName == "android.permission-group.CAMERA" || groupName == Manifest.permission.CAMERA -> {
                context.getString(R.string.string_permission_description_camera)
            }
            groupName == Manifest.permission.REQUEST_INSTALL_PACKAGES -> {
                context.getString(R.string.string_permission_description_install_pkg)
            }
            // RECORD_AUDIO by name and the MICROPHONE group have separate strings.
            groupName == Manifest.permission.RECORD_AUDIO -> {
                context.getString(R.string.string_permission_description_record_audio)
            }
            groupName == "android.permission-group.MICROPHONE" -> {
                context.getString(R.string.string_permission_description_microphone)
            }
            groupName == Manifest.permission.GET_ACCOUNTS -> {
                context.getString(R.string.string_permission_description_get_accounts)
            }
            groupName == Manifest.permission.READ_CALENDAR || groupName == Manifest.permission.WRITE_CALENDAR -> {
                context.getString(R.string.string_permission_description_calendar)
            }
            groupName == "android.permission-group.READ_MEDIA_AURAL" -> {
                context.getString(R.string.string_permission_description_media_aural)
            }
            else -> null
        }
        return description
    }

    companion object {

        /**
         * Created on first use and then reused, so all callers share one popup and adapter.
         */
        private  var instance  : PermissionExplainWindowUtils? = null

        @JvmStatic
        fun getInstance(): PermissionExplainWindowUtils {
            if (null == instance) {
                instance = PermissionExplainWindowUtils()
            }
            return instance!!
        }
    }
}
