/*
 * Shows a scene page by resolving a SceneBean from the launch intent, binding it and a
 * StoreSceneViewModel to the layout and adding a StoreSceneFragment for it. The status bar style
 * follows both the view model's loading state and the fragment's slide callbacks, and the
 * callbacks also drive the view model's alpha. onCreate must assign the view model and binding
 * before initView, which reads both lateinit fields.
 */
package com.meizu.store.newhome2.scene

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.meizu.newstore.scene.StoreSceneFragment
import com.meizu.newstore.scene.StoreSceneViewModel
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.databinding.ActivityStoreSceneBinding
import com.meizu.store.newhome.scene.model.bean.SceneBean
import slide.SlideCallback
import app.cache.DarkModeHelper
import app.cache.RuntimeInitializer

class StoreSceneActivity : BaseActivity() {

    private lateinit var viewModel: StoreSceneViewModel
    private lateinit var binding: ActivityStoreSceneBinding

    /**
     * Resolved once, in this order: a serialized "scenebean" extra, then the "params" map, then a
     * bean built from the "gid" extra (-1 when absent) and the "title" extra.
     */
    private val sceneBean: SceneBean? by lazy {
        var any = intent?.getSerializableExtra("scenebean")
        if (any is SceneBean) {
            any
        } else {
            parseParamsBean()
        } ?: run {
            SceneBean(
                intent?.getIntExtra("gid", -1) ?: -1,
                intent?.getStringExtra("title"),
                null
            )
        }
    }

    private fun parseParamsBean(): SceneBean? {
        // Returns null only when "params" is absent. When present, "gid" must be a non-null digit
        // string, or the cast, the !! or toInt throws.
        var map: HashMap<*, *>? = intent.getSerializableExtra("params") as HashMap<*, *>? ?: return null
        var sceneBean = SceneBean(
            (map!!["gid"] as String?)!!.toInt(),
            map!!["title"] as String?,
            map!!["img"] as String?
        )
        return sceneBean
    }

    private fun initView() {
        val sceneBean = sceneBean ?: run {
            finish()
            return
        }
        // On every loading change, icons use the non-light style once content is shown; otherwise
        // they are light unless the device is in dark mode.
        viewModel.getLoadingVisible().observe(this) { _ ->
            if (viewModel.getContentShown().value == true) {
                RuntimeInitializer.setLightStatusBar(
                    this@StoreSceneActivity,
                    false
                )
            } else {
                RuntimeInitializer.setLightStatusBar(
                    this@StoreSceneActivity,
                    !DarkModeHelper.isDarkMode(this@StoreSceneActivity)
                )
            }
        }
        viewModel.setPageIndex(RuntimeInitializer.getStatusBarHeight(this))
        var sceneFragment = StoreSceneFragment.newInstance(sceneBean)
        // Allows the add even if the activity state was already saved.
        supportFragmentManager.beginTransaction().add(R.id.layout_fragment, sceneFragment, null).commitAllowingStateLoss()
        sceneFragment.setRequest(object : SlideCallback {

            override fun onTransparent(transparent: Boolean) {
                // Both callbacks do nothing until the view model reports ready.
                if (!viewModel.getReady()) return
                if (transparent) {
                    // Only touches the status bar while the fragment is still attached.
                    if (sceneFragment.activity != null) {
                        RuntimeInitializer.setLightStatusBar(
                            this@StoreSceneActivity,
                            false
                        )
                    }
                } else {
                    if (sceneFragment.activity != null) {
                        RuntimeInitializer.setLightStatusBar(
                            this@StoreSceneActivity,
                            true
                        )
                    }
                }
            }

            override fun onProgress(progress: Float) {
                if (!viewModel.getReady()) return
                viewModel.setAlpha(progress)
            }

        })

        // Both the background and icon views close the page.
        binding.backgroundImage.setOnClickListener(::onBackClick)
        binding.iconImage.setOnClickListener(::onCloseClick)
    }

    override fun shouldShowActionBar(): Boolean {
        return true
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onCloseClick(v: View) {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(StoreSceneViewModel::class.java)
        binding = ActivityStoreSceneBinding.inflate(layoutInflater)
        binding.setSceneBean(sceneBean)
        binding.setSceneViewModel(viewModel)
        // Needed so LiveData used in the layout expressions updates the views.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        applyWindowInsets(binding.root, false, false, false)
        initView()
    }
}
