/*
 * Drives a cascading region picker. selectRegion fetches the children of a tapped region through
 * AddressApis, tags each with a pinyin initial, sorts and indexes them by that initial, caches
 * them per parent and publishes them with a row of choice tabs. selectChoose goes back to an
 * earlier tab using that cache. finishSelect closes the chain when a level has no children,
 * emitting ConfirmAddressEvent for a manual pick. initFromAddress starts at the root and, given a
 * saved address, replays its ids one level per finished fetch from the job's completion handler;
 * the selecting flag lets one fetch run at a time.
 */
package com.meizu.store.address

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.meizu.store.arch.StateViewModel
import com.meizu.store.bean.address.AddressRegionBean
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.networkhelper.AddressApis
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pinyin.PinyinUtil
import app.ui.model.UiState

class AddressRegionSelectViewModel(application: Application) :
    StateViewModel<AddressRegionSelectViewModel.State>(application) {

    /**
     * Sorted child lists keyed by the regionId whose children they are. The items are the same
     * objects put into state, so showLetter flags set during sorting are shared.
     */
    private val regionsByParent = LinkedHashMap<Int, List<AddressRegionItemState>>()

    /**
     * Set when a fetch starts and cleared in the job's completion handler; a selectRegion call
     * arriving while it is set does nothing, so a tap during a request is ignored rather than
     * queued.
     */
    private val selecting = AtomicBoolean(false)

    override fun createInitialState() = State(
        showTab = false,
        choose = ArrayList(),
        regions = null,
        letters = null,
        indexMap = emptyMap(),
        expanding = false
    )

    /**
     * 加载顶级区域；[address]不为空时按其区域id逐级展开
     */
    fun initFromAddress(address: UserAddressBean?) {
        // Region 0 with parent 0 stands for the top level; a parentId of 0 keeps it out of the
        // leaf shortcut in selectRegion, so it always triggers a fetch.
        val root = AddressRegionItemState(regionId = 0, parentId = 0)
        val ids = addressToIds(address)
        // expanding is raised before the first fetch to mark an automatic walk down the saved
        // path; it is lowered when the path runs out or an id is not found.
        if (ids.isNotEmpty()) {
            updateState(IdleState) {
                copy(expanding = true)
            }
        }
        selectRegion(root, ids)
    }

    /**
     * Collects saved ids from province down, stopping at the first level whose id is 0, e.g.
     * province 44 with city 0 gives [44]. The town differs: a townId of 0 is still added when a
     * town name is present.
     */
    private fun addressToIds(address: UserAddressBean?): List<Int> {
        if (address == null) {
            return emptyList()
        }
        return ArrayList<Int>().apply {
            val provinceId = address.provinceId.takeIf { it != 0 } ?: return@apply
            add(provinceId)

            val cityId = address.cityId.takeIf { it != 0 } ?: return@apply
            add(cityId)

            val areaId = address.areaId.takeIf { it != 0 } ?: return@apply
            add(areaId)

            if (address.townId == 0) {
                val townName = address.town
                if (townName.isNullOrEmpty()) {
                    return@apply
                }
            }
            add(address.townId)
        }
    }

    /**
     * Returns the list position of the first region under that letter, or -1 when no region has
     * it.
     */
    fun indexOfLetter(letter: String): Int {
        return currentState.indexMap[letter] ?: -1
    }

    /**
     * The letter is the first character of the pinyin of the name's first character when that
     * character is Chinese, and "Z" otherwise. The name must be non-empty, which selectRegion
     * ensures by filtering before calling this.
     */
    private suspend fun convertRegion(bean: AddressRegionBean): AddressRegionItemState {
        return withContext(Dispatchers.Default) {
            val name = bean.name!!
            val first = name[0]
            val letter = if (PinyinUtil.isChinese(first)) {
                PinyinUtil.toPinyin(first)[0].toString()
            } else "Z"
            AddressRegionItemState(letter, name, bean.id, bean.parentId)
        }
    }

    /**
     * Maps tabs 0 to 3 onto province, city, area and town, with 0 and null for missing tabs; the
     * town name is kept only when its regionId is non-zero.
     */
    private fun buildCurrentAddress(): UserAddressBean {
        val choose = currentState.choose
        val province = choose.getOrNull(0)
        val city = choose.getOrNull(1)
        val area = choose.getOrNull(2)
        val town = choose.getOrNull(3)
        return UserAddressBean(
            0L,
            0,
            0,
            null,
            null,
            null,
            null,
            province?.regionId ?: 0,
            province?.name,
            city?.regionId ?: 0,
            city?.name,
            area?.regionId ?: 0,
            area?.name,
            town?.regionId ?: 0,
            if (town?.regionId != 0) town?.name else null
        )
    }

    /**
     * 选中区域没有下级时结束选择；[ids]为null时确认地址
     */
    private fun finishSelect(state: AddressRegionItemState, ids: List<Int>?) {
        // A null ids list means the user tapped a leaf, so the choice is final; a non-null list
        // means the leaf was reached while replaying a saved address.
        val isFinal = ids == null
        val current = currentState.choose
        val selectedIndex = current.indexOfFirst { it.select }
        // Keeps tabs up to and including the selected one, or all tabs when none is selected, then
        // overwrites the last kept tab with the leaf; it stays selected unless the choice is
        // final.
        val choose =
            (if (selectedIndex >= 0) current.take(selectedIndex + 1) else current).toMutableList()
        val last = choose.lastOrNull()
        last?.apply {
            select = !isFinal
            complete = true
            regionId = state.regionId
            parentId = state.parentId
            name = state.name
        }
        if (isFinal) {
            updateState(IdleState) {
                copy(choose = choose)
            }
            // Built after updateState so buildCurrentAddress reads the tab list that includes the
            // leaf.
            emitEvent(ConfirmAddressEvent(buildCurrentAddress()))
        } else {
            updateState(IdleState) {
                copy(choose = choose, expanding = !ids.isNullOrEmpty())
            }
        }
    }

    /**
     * 当[ids]不为null，表示要展开[ids]的子节点
     */
    fun selectRegion(
        state: AddressRegionItemState,
        ids: List<Int>? = null
    ) {
        // A region with a parent but regionId 0 is treated as a leaf without asking the server.
        if (state.parentId > 0 && state.regionId == 0) {
            finishSelect(state, ids)
            return
        }
        if (selecting.compareAndSet(false, true)) {
            val job = viewModelScope.launch {
                val response = AddressApis.getRegionData(state.regionId.toLong())
                /**
                 * 如果与当前选中项不匹配，表示是无效请求，直接抛弃
                 */
                val chooseItem = currentState.choose.find { it.select }
                // A selected tab whose parentId differs from the requested region's parentId means
                // the user moved to another tab during the request, so the result is dropped.
                if (chooseItem != null && chooseItem.parentId != state.parentId) {
                    Log.d(
                        vmTag, "skip this request"
                    )
                    return@launch
                }
                if (!response.success) {
                    emitEvent(ErrorEvent("请求地址失败"))
                    return@launch
                }
                // No children means the region is a leaf, handled like the shortcut above.
                if (response.data.isNullOrEmpty()) {
                    finishSelect(state, ids)
                    return@launch
                }
                // Nameless entries are dropped first because convertRegion reads the name's first
                // character.
                val regions = response.data
                    .filter { !it.name.isNullOrEmpty() }
                    .map { convertRegion(it) }
                val sortedRegions = sortRegions(regions)
                val (letters, indexMap) = buildLetterIndex(sortedRegions)
                regionsByParent[state.regionId] = sortedRegions
                // 保留到当前选中项为止
                val current = currentState.choose
                val selectedIndex = current.indexOfFirst { it.select }
                // Number of tabs after the selected one. Example: four tabs with index 1 selected
                // gives 2, leaving two; the initial empty list gives -1 - (-1) = 0.
                val dropCount = current.size - 1 - selectedIndex
                val choose =
                    (if (dropCount > 0) current.dropLast(dropCount) else current).toMutableList()
                val last = choose.lastOrNull()
                if (last != null) {
                    last.select = false
                    last.complete = true
                    last.regionId = state.regionId
                    last.parentId = state.parentId
                    last.name = state.name
                }
                // A placeholder tab is appended for the next level; showTab stays false until
                // there are two tabs, so the first load shows none.
                choose += AddressRegionChooseState("请选择", state.regionId, 0, false, true)
                updateState(IdleState) {
                    copy(
                        showTab = choose.size > 1,
                        choose = choose,
                        regions = sortedRegions.toMutableList(),
                        letters = letters,
                        indexMap = indexMap,
                        expanding = !ids.isNullOrEmpty()
                    )
                }
            }
            // Runs after the job ends by any path, early returns included, so selecting is always
            // released. When ids remain it pops the next id, finds it in the regions now in state
            // and selects it with the rest, e.g. [44, 4401] selects 44 and passes on [4401].
            job.invokeOnCompletion {
                selecting.set(false)
                Log.d(vmTag, "select complete")
                if (ids != null && ids.isNotEmpty()) {
                    val mutableList = ids.toMutableList()
                    val newParentId = mutableList.removeAt(0)
                    val region = currentState.regions?.find {
                        it.regionId == newParentId
                    }
                    // If the id is missing from the loaded list, the walk stops and expanding is
                    // cleared, leaving the picker at that level.
                    if (region == null) {
                        Log.d(vmTag, "expand stop, can not find id:$newParentId")
                        updateState(IdleState) {
                            copy(expanding = false)
                        }
                        return@invokeOnCompletion
                    }
                    selectRegion(region, mutableList)
                }
            }
        }
    }

    /**
     * Switches to an earlier tab, reusing its cached list instead of refetching.
     */
    fun selectChoose(chooseItem: AddressRegionChooseState) {
        if (chooseItem.select) return

        // The list is copied but the tab objects are shared, so the select flags below change in
        // place on the same items.
        val choose = currentState.choose.toMutableList()
        val target = choose.find { it.parentId == chooseItem.parentId }
        if (target == null) {
            Log.d(vmTag, "should not happen")
            return
        }
        // Launched because buildLetterIndex suspends; a missing cache entry leaves regions null
        // with an empty index.
        viewModelScope.launch {
            choose.find { it.select }?.select = false
            target.select = true
            val regions = regionsByParent[target.parentId]?.toMutableList()
            val (letters, indexMap) = buildLetterIndex(regions ?: emptyList())
            updateState(IdleState) {
                copy(choose = choose, regions = regions, letters = letters, indexMap = indexMap)
            }
        }
    }

    /**
     * Sorts by the first character of each letter; sortedWith is stable, so regions sharing a
     * letter keep the server's order. Only the first region of each letter group gets showLetter.
     */
    private suspend fun sortRegions(regions: List<AddressRegionItemState>): List<AddressRegionItemState> {
        return withContext(Dispatchers.Default) {
            val sortedRegions = regions.sortedWith(FirstCharComparator())
            val existingLetters = LinkedHashSet<String>()
            sortedRegions.forEach {
                val letter = it.letter
                if (existingLetters.contains(letter)) {
                    it.showLetter = false
                } else {
                    existingLetters.add(letter)
                    it.showLetter = true
                }
            }
            sortedRegions
        }
    }

    /**
     * Lists each letter once in order of first appearance and maps it to its first index, e.g.
     * letters A, A, B give [A, B] and {A=0, B=2}.
     */
    private suspend fun buildLetterIndex(regions: List<AddressRegionItemState>): Pair<List<String>, Map<String, Int>> {
        return withContext(Dispatchers.Default) {
            val letters = mutableListOf<String>()
            val existingLetters = LinkedHashSet<String>()
            val indexMap = linkedMapOf<String, Int>()
            regions.forEachIndexed { index, region ->
                val letter = region.letter
                if (!existingLetters.contains(letter)) {
                    existingLetters.add(letter)
                    letters += letter
                    indexMap[letter] = index
                }
            }
            letters to indexMap
        }
    }

    companion object {
        private const val vmTag = "RegionSelectVM"
    }

    /**
     * Screen state: choice tabs, the list for the current level, its letter index, whether tabs
     * show, and whether a saved address is being expanded.
     */
    data class State(
        val showTab: Boolean,
        val choose: List<AddressRegionChooseState>,
        val regions: List<AddressRegionItemState>?,
        val letters: List<String>?,
        val indexMap: Map<String, Int>,
        val expanding: Boolean
    ) : UiState

    /**
     * Compares only the first character of the letter, so items with the same character are equal.
     */
    private class FirstCharComparator : Comparator<AddressRegionItemState> {
        override fun compare(o1: AddressRegionItemState, o2: AddressRegionItemState): Int {
            return compareValues(/* 返回第一个字母 */o1.letter[0], /* 返回第一个字母 */o2.letter[0])
        }
    }
}
