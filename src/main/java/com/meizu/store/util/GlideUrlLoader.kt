/*
 * A Glide model loader that rewrites plain http URLs through UrlUtils.convertUrl and passes the
 * result to the GlideUrl-to-stream loader obtained from the multi-factory. Glide asks handles
 * first, so other URLs never reach buildLoadData here.
 */
package com.meizu.store.util

import base.util.UrlUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

class GlideUrlLoader(private val delegate: ModelLoader<GlideUrl, InputStream>) :
    ModelLoader<GlideUrl, InputStream> {
    override fun buildLoadData(
        model: GlideUrl, width: Int, height: Int, options: Options
    ): ModelLoader.LoadData<InputStream>? {
        val resultUri = UrlUtils.convertUrl(model.toString())
        return delegate.buildLoadData(GlideUrl(resultUri), width, height, options)
    }

    /**
     * The match is case-sensitive, so https and uppercase schemes are left to other loaders.
     */
    override fun handles(model: GlideUrl): Boolean {
        return model.toString().startsWith("http://")
    }

    class GlideUrlLoaderFactory : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return GlideUrlLoader(multiFactory.build(GlideUrl::class.java, InputStream::class.java))
        }

        override fun teardown() {}
    }
}
