/*
 * Detects whether night mode is on and adapts visuals to it: it builds an inverting color filter,
 * returns dark-tinted icon copies, and switches WebView darkening. isDarkMode reads a Context's
 * configuration and hands it to isNightMode, so getTintedIcon and applyWebDarkMode share one night
 * test. The object holds no state and every method is static.
 */
package app.cache

import android.content.Context
import android.content.res.Configuration
import android.graphics.ColorFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.webkit.WebSettings

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.meizu.store.application.MApplication

object DarkModeHelper {
    /**
     * 创建用于反色（黑白反转）的颜色滤镜
     */
    @JvmStatic
    fun invertColorFilter(): ColorFilter {
        // 1. 创建一个 ColorMatrix
        val matrix = ColorMatrix().apply {
            // 2. 设置反色矩阵
            set(
                floatArrayOf(
                    -1f, 0f, 0f, 0f, 255f,  // R
                    0f, -1f, 0f, 0f, 255f,  // G
                    0f, 0f, -1f, 0f, 255f,  // B
                    0f, 0f, 0f, 1f, 0f      // Alpha
                )
            )
        }
        // 3. 使用矩阵创建颜色滤镜
        return ColorMatrixColorFilter(matrix)
    }

    @JvmStatic
    fun getTintedIcon(context: Context, @DrawableRes iconRes: Int, @ColorInt darkColor: Int): Drawable? {
        // The drawable is loaded from MApplication.getApp() rather than from context, which is
        // used only for the night check; a null drawable ends the call with null.
        val originalDrawable = ContextCompat.getDrawable(MApplication.getApp(), iconRes) ?: return null
        // Outside night mode the loaded drawable is returned as is, with no tint.
        return if (!isDarkMode(context)){
            originalDrawable
        }else{
            // 1. 获取一个可变的 Drawable
            val mutableDrawable = originalDrawable.mutate()

            // 2. 获取状态并创建次级副本
            val constantState = mutableDrawable.constantState
            // mutate() stops this drawable sharing state with other drawables of the same
            // resource; constantState can be null, in which case the copy is null and the fallback
            // below tints mutableDrawable itself.
            val drawableCopy = constantState?.newDrawable()

            // 3. 在次级副本上设置颜色
            if (drawableCopy != null) {
                // darkColor is a packed ARGB color int.
                DrawableCompat.setTint(drawableCopy, darkColor)
            }
            // 4. 返回着色后的副本
            drawableCopy ?: mutableDrawable.also { DrawableCompat.setTint(it, darkColor) }
        }
    }

    /**
     * 判断应用当前是否处于暗黑模式。
     * @param context 上下文对象
     * @return 如果是暗黑模式则返回 true，否则返回 false。
     */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean {
        // 获取当前的配置对象
        val configuration = context.resources.configuration
        // 检查是否为夜间模式
        return isNightMode(configuration)
    }

    /**
     * Masking uiMode keeps only the night bits, so only UI_MODE_NIGHT_YES gives true; NO and
     * UNDEFINED both give false.
     */
    @JvmStatic
    fun isNightMode(config: Configuration) =
        (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

    /**
     * Both branches write the setting, so WebSettings reused after a switch back to day mode is
     * turned off again; API 33 and up uses algorithmic darkening, API 29 to 32 uses forceDark, and
     * below 29 nothing changes.
     */
    @JvmStatic
    fun applyWebDarkMode(config: Configuration, ws: WebSettings) {
        if (isNightMode(config)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ws.isAlgorithmicDarkeningAllowed = true
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // forceDark is deprecated from API 33, but this branch only runs on API 29 to 32.
                @Suppress("DEPRECATION")
                ws.forceDark = WebSettings.FORCE_DARK_ON
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ws.isAlgorithmicDarkeningAllowed = false
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                @Suppress("DEPRECATION")
                ws.forceDark = WebSettings.FORCE_DARK_OFF
            }
        }
    }
}
