/*
 * Binds crowdfunding goods items into data-binding rows and drives each row's subtitle from the
 * campaign status and its start and end times. convert gives the row a fresh LiveData, cancels any
 * job still tracked for that holder, then launches updateSubtitle in the owner's lifecycleScope.
 * updateSubtitle either writes a fixed text once or starts countDown inside the launched
 * coroutine's own scope, so cancelling the tracked job also stops the ticking. The binding
 * observes the LiveData with the given lifecycle owner, so every written text reaches the layout.
 */
package com.meizu.store.newhome2.home.provider.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.meizu.store.R
import com.meizu.store.databinding.HomeItemCrowdFundingItemBinding
import com.meizu.store.newhome.home.model.bean.CrowdFundingBean
import com.meizu.store.newhome.home.model.bean.CrowdFundingGoodsBean

import app.newhome.action.ItemActionListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Seconds

class CrowFundingAdapter(private val lifecycleOwner: LifecycleOwner?, private val clickListener: ItemActionListener?) :BaseQuickAdapter<CrowdFundingGoodsBean, BaseDataBindingHolder<HomeItemCrowdFundingItemBinding>>(R.layout.home_item_crowd_funding_item,null) {
    /**
     * One job per holder; any countdown the holder started is a child of this job, so replacing
     * the entry on rebind stops ticks meant for the previous item.
     */
    private val subtitleJobs = HashMap<BaseDataBindingHolder<HomeItemCrowdFundingItemBinding>, Job>()
    private fun updateSubtitle(lifeScope: CoroutineScope, data: CrowdFundingBean, subtitleData: MutableLiveData<String>){
        try {
            val now = DateTime()
            val start = DateTime(data.startTime)
            val end = DateTime(data.endTime)
            var title:String = ""
            // A status other than 0, 1 or 2 writes nothing, so the subtitle keeps the empty string
            // set in convert.
            when (data.status) {
                0 -> {
                    // daysBetween counts whole days, so a start less than 24 hours away gives 0
                    // and switches to the per-second countdown; a start passed within the last day
                    // also gives 0 but no positive seconds, leaving the subtitle unchanged.
                    val startDays = Days.daysBetween(now, start).getDays()
                    if(startDays == 0){
                        val startHours = Seconds.secondsBetween(now, start).getSeconds()
                        if(startHours >0) countDown(startHours,lifeScope,{
                            val mins = it/60
                            // Example: 3725 seconds gives mins 62, so the text reads 01时02分05秒.
                            title = "距开始 "+String.format("%02d",mins/60) +"时"+String.format("%02d",mins%60)+"分"+String.format("%02d",it%60)+"秒"
                            subtitleData.value = title
                        }).start()
                    }else{
                        title = "距开始 $startDays"+"天"
                        subtitleData.value = title
                    }
                }
                1 -> {
                    // Same scheme as the not-started branch, measured against the end time
                    // instead.
                    val endDays = Days.daysBetween(now, end).getDays()
                    if(endDays == 0){
                        val endHours = Seconds.secondsBetween(now, end).getSeconds()
                        if(endHours >0) countDown(endHours,lifeScope,{
                            val mins = it/60
                            title = "剩余 "+String.format("%02d",mins/60) +"时"+String.format("%02d",mins%60)+"分"+String.format("%02d",it%60)+"秒"
                            subtitleData.value = title
                        }).start()
                    }else{
                        title = "剩余 $endDays"+"天"
                        subtitleData.value = title
                    }
                }
                2 -> {
                    title = "已结束"
                    subtitleData.value = title
                }
            }

        }catch (e:Exception){
            // Failures, such as a start or end time DateTime cannot convert, are only logged and
            // the subtitle stays as it was.
            e.printStackTrace()
        }
    }

    // Emits swim, swim - 1, ..., 0, one value per second
    private fun countDown(swim: Int,lifeScope: CoroutineScope,nextE:(Int)->Unit,nextA:(()->Unit)?=null,nextC:(()->Unit)?=null) = flow {
            for (i in swim downTo 0) {
                emit(i)
                delay(1000L)
            }
        }
        .flowOn(Dispatchers.IO)
        .onStart { nextA?.invoke() }
        .onCompletion { nextC?.invoke() }
        .onEach { nextE(it) }.launchIn(lifeScope)

    override fun convert(holder: BaseDataBindingHolder<HomeItemCrowdFundingItemBinding>, item: CrowdFundingGoodsBean) {
        // A new LiveData per bind means a countdown left over from an earlier item can only write
        // to its own LiveData, never to this row's.
        val subtitleData:MutableLiveData<String> = MutableLiveData("")
        holder.dataBinding?.item = item
        holder.dataBinding?.subtitleData = subtitleData
        holder.dataBinding?.callback = clickListener
        holder.dataBinding?.lifecycleOwner = lifecycleOwner
        subtitleJobs.remove(holder)?.cancel()
        item.crowdFunding?.let { data ->
            lifecycleOwner?.lifecycleScope?.launch{
                updateSubtitle(this, data,subtitleData)
            }?.let { subtitleJobs[holder] = it }
        }
        // Applies the bindings now instead of on the next frame, so a recycled row shows the new
        // item at once.
        holder.dataBinding?.executePendingBindings()
    }
}
