/*
 * Turns a HomeDataBean's list of floors into one flat list of typed row beans for the store home
 * screen, plus page-level values such as background color, light mode and background images.
 * convertHomeData drives the work. It walks the floors in order and picks a branch by floorType.
 * Each branch parses the floor's JSON items with Gson, stamps every bean with itemType, floorType,
 * floorIndex, index and isLightMode, and appends through addItem so that itemCount tracks the list
 * size. parseItem maps an item's own showType to a bean class for floors that mix item kinds,
 * while 125 floors park a button in pendingItem that flushPendingItem appends later. Background
 * floors suspend on Glide through loadBackgroundDrawable, and the per-run state lives in fields,
 * so conversions on one instance run one at a time to keep their lists apart.
 */
package com.meizu.store.newhome2

import app.cache.ImageUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmapOrNull
import app.cache.DarkModeHelper
import app.cache.resumeIfActive
import com.bumptech.glide.Glide
import com.google.gson.reflect.TypeToken
import com.meizu.store.newhome.home.model.bean.BbsPostItemBean
import com.meizu.store.newhome.home.model.bean.BbsPostTitleItemBean
import com.meizu.store.newhome.home.model.bean.CommonItemBean
import com.meizu.store.newhome.home.model.bean.CommonItemListBean
import com.meizu.store.newhome.home.model.bean.CrowFundingGoodsListBean
import com.meizu.store.newhome.home.model.bean.CrowdFundingGoodsBean
import com.meizu.store.newhome.home.model.bean.CustomFloorBtnBean
import com.meizu.store.newhome.home.model.bean.FlashSaleBean
import com.meizu.store.newhome.home.model.bean.GoodComboseItemArticle
import com.meizu.store.newhome.home.model.bean.GoodComboseItemBtn
import com.meizu.store.newhome.home.model.bean.GoodComboseResource
import com.meizu.store.newhome.home.model.bean.GoodsColorItemBean
import com.meizu.store.newhome.home.model.bean.GoodsDetailsItemBean
import com.meizu.store.newhome.home.model.bean.GoodsItemBean
import com.meizu.store.newhome.home.model.bean.GoodsItemListBean
import com.meizu.store.newhome.home.model.bean.LimitGoodsItemBean
import com.meizu.store.newhome.home.model.bean.TopicGoodsItemBean
import com.meizu.store.newhome2.bean.BackgroundImgBean
import com.meizu.store.newhome2.bean.BaseItemBean
import com.meizu.store.newhome2.bean.HomeDataBean
import com.meizu.store.newhome2.bean.HomeDataConvertBean
import kotlinx.coroutines.suspendCancellableCoroutine

class StoreHomeDataHandler {

    /**
     * Counts beans added through addItem during the current conversion. Every call targets
     * itemList and both are reset together, so it equals itemList.size. Reading it before an add
     * therefore gives the position the next bean will take, which is what floorIndex records.
     */
    private var itemCount = 0
    /**
     * True only when the page color counts as light and the device is not in dark mode. It is
     * copied into nearly every bean as isLightMode; the custom floor header may override it from
     * its own background image.
     */
    private var lightMode = true
    private val gson = Gson()
    /**
     * Replaced by a new list at the start of each conversion, so a list already returned in an
     * earlier result is not touched by later runs.
     */
    private var itemList = ArrayList<BaseItemBean>()

    /**
     * Gson needs these full generic list types to turn a floor's JSON array into typed lists; they
     * are built once per handler and reused for every floor.
     */
    private val commonType = object : TypeToken<List<CommonItemBean>>() {}.type
    private val goodsType = object : TypeToken<List<GoodsItemBean>>() {}.type
    private val topicGoodsType = object : TypeToken<List<TopicGoodsItemBean>>() {}.type
    private val bbsPostType = object : TypeToken<List<BbsPostItemBean>>() {}.type
    private val crowFundingType = object : TypeToken<List<CrowdFundingGoodsBean>>() {}.type
    private val backgroundImgType = object : TypeToken<List<BackgroundImgBean>>() {}.type

    /**
     * Together with pendingItem, carries a floor-125 button forward until the next 125 floor, the
     * next showType-108 item or the end of the conversion. Every 125 floor sets it, even when no
     * button was captured; flushPendingItem then adds nothing and leaves the flag set.
     */
    private var hasPendingItem = false
    private var pendingItem: BaseItemBean? = null


    /**
     * 添加一个item
     */
    private fun addItem(list: ArrayList<BaseItemBean>, item: BaseItemBean, index: Int = -1) {
        // A non-negative index inserts at that position, and the default -1 appends. Either way
        // itemCount rises by one, so it tracks the list size but not where an inserted bean went.
        if (index >= 0) {
            list.add(index, item)
        } else {
            list.add(item)
        }
        itemCount++
    }

    /**
     * 解析普通数据
     */
    private fun parseItem(gson: Gson, item: JsonElement): BaseItemBean? {
        // Chooses the bean class and itemType from the element's own showType rather than the
        // floor's type, so one floor can hold several kinds. Each element must be a JSON object
        // with a numeric showType. Unknown showTypes return null, and callers skip them.
        return when (item.asJsonObject.get("showType").asInt) {
            103 -> {
                val bean = gson.fromJson(item, LimitGoodsItemBean::class.java)
                bean.itemType = 1004
                bean
            }

            105 -> {
                val bean = gson.fromJson(item, CommonItemBean::class.java)
                bean.itemType = 1006
                bean
            }

            106 -> {
                val bean = gson.fromJson(item, GoodsItemBean::class.java)
                bean.itemType = 1007
                bean
            }

            107 -> {
                val bean = gson.fromJson(item, GoodsColorItemBean::class.java)
                // imgLeft 1 gives itemType 1008; any other value, including a missing one, gives
                // 1009.
                bean.itemType = if (bean.imgLeft == 1) {
                    1008
                } else {
                    1009
                }
                bean
            }

            109 -> {
                val bean = gson.fromJson(item, GoodsItemBean::class.java)
                bean.itemType = 1011
                bean
            }

            108 -> {
                // A showType-108 item appends the pending custom-floor button first, so that
                // button lands in itemList before this bean, which the caller adds after parseItem
                // returns.
                if (hasPendingItem) {
                    flushPendingItem()
                }
                val bean = gson.fromJson(item, CommonItemBean::class.java)
                bean.itemType = 1010
                bean
            }

            110 -> {
                val bean = gson.fromJson(item, CommonItemBean::class.java)
                bean.itemType = 1012
                bean
            }

            116 -> {
                val bean = gson.fromJson(item, CommonItemBean::class.java)
                bean.itemType = 1019
                bean
            }

            120 -> {
                // Both 120 and 121 parse to GoodComboseResource with no itemType set; the 120 and
                // 121 floor branches tell buttons and articles apart by showType.
                val bean = gson.fromJson(item, GoodComboseResource::class.java)
                bean
            }

            //套装中的内容
            121 -> {
                val bean = gson.fromJson(item, GoodComboseResource::class.java)
                bean
            }

            115 -> {
                val bean = gson.fromJson(item, GoodsDetailsItemBean::class.java)
                bean.itemType = 1018
                bean
            }

            113 -> {
                val bean = gson.fromJson(item, GoodsItemBean::class.java)
                bean.itemType = 1016
                bean
            }

            125 -> {
                // Same itemType that the 125 floor branch gives its captured button.
                val bean = gson.fromJson(item, CustomFloorBtnBean::class.java)
                bean.itemType = 1035
                bean
            }

            else -> {
                null
            }
        }
    }

    /**
     * Appends the copy returned by createCloneOpj, not the held bean, then clears both pending
     * fields. With no pendingItem it does nothing at all.
     */
    private fun flushPendingItem() {
        pendingItem?.let {
            addItem(itemList, it.createCloneOpj())
            hasPendingItem = false
            pendingItem = null
        }
    }

    /**
     * Suspends until Glide finishes loading backgroundImg as a Drawable, then yields it or null. A
     * null or empty URL hands null to resumeIfActive and starts no request. Otherwise the
     * continuation is given to DrawableTarget, which decides when and with what value it resumes.
     * A TargetCancelHandler for the same context and target is registered for cancellation.
     * Callers in convertHomeData await each load before moving on to the next floor.
     */
    private suspend fun loadBackgroundDrawable(
        context: Context,
        backgroundImg: String?
    ): Drawable? = suspendCancellableCoroutine { continuation ->
        if (backgroundImg.isNullOrEmpty()) {
            continuation.resumeIfActive(null)
            return@suspendCancellableCoroutine
        }

        val target = DrawableTarget(continuation)
        Glide.with(context)
            .asDrawable()
            .load(backgroundImg)
            .into(target)

        // Registered after into(), so the handler already has the live target to act on if the
        // coroutine is cancelled during the load.
        continuation.invokeOnCancellation(TargetCancelHandler(context, target))
    }


    /**
     * 转换首页数据
     */
    suspend fun convertHomeData(context: Context, homeDataBean: HomeDataBean?): HomeDataConvertBean {
        // Output state resets on each call, but hasPendingItem and pendingItem do not; the final
        // flush below is what normally empties them.
        itemCount = 0
        itemList = ArrayList()
        val result = HomeDataConvertBean()
        //是不是暗黑模式
        val isDarkMode = DarkModeHelper.isDarkMode(context)
        val bgColor = homeDataBean?.track?.colorStyle
        // Dark mode forces lightMode to false whatever the track color is. Otherwise
        // ImageUtils.isLightColor judges colorStyle, which may be null.
        lightMode = ImageUtils.isLightColor(bgColor) && !isDarkMode
        // Dark mode always reports pure black; otherwise the raw colorStyle is passed through,
        // null included.
        result.backgroundColor = if (isDarkMode) "#000000" else  bgColor
        result.isLightMode = lightMode
        result.trackId = homeDataBean?.track?.trackId
        // A null homeDataBean or null floors skips the loop. The result then has an empty itemList
        // and only the header fields set above.
        homeDataBean?.floors?.forEachIndexed { floorPosition, jsonFloor ->
            val itemIndex = floorPosition + 1
            // floorType picks the branch below. The floor's items JsonArray is parsed by each
            // branch in its own way, either as a whole into a typed list or element by element
            // through parseItem.
            val floorType = jsonFloor.floorType
            val data = jsonFloor.items

            // Branches stamp floorIndex from itemCount before their own addItem, so children of
            // list-style floors carry the position their container will take. Example: with five
            // beans already in itemList, a 101 floor's children get floorIndex 5, and the
            // CommonItemListBean lands at index 5.
            when (floorType) {
                //咨询|特惠|限免
                101, 102, 103 -> {
                    // The whole array becomes one list bean. A null array still creates and adds
                    // the container, with a null commonItemBeanList.
                    val commonItemBeanList =
                        gson.fromJson(data, commonType) as List<CommonItemBean>?
                    val commonItemListBean = CommonItemListBean()
                    commonItemListBean.floorType = floorType
                    if (commonItemBeanList != null) {
                        commonItemBeanList.forEachIndexed { index, commonItemBean ->
                            commonItemBean.floorType = floorType
                            commonItemBean.floorIndex = itemCount
                            commonItemBean.index = index + 1
                            commonItemBean.isLightMode = lightMode
                        }
                    }
                    commonItemListBean.commonItemBeanList = commonItemBeanList
                    commonItemListBean.itemType = when (floorType) {
                        101 -> 1001
                        102 -> 1002
                        else -> 1003
                    }
                    commonItemListBean.isLightMode = lightMode
                    addItem(itemList, commonItemListBean)
                }

                //限时抢
                104 -> {
                    // Each element becomes a LimitGoodsItemBean directly, bypassing parseItem, so
                    // showType is ignored here. All children share the container's floorIndex.
                    val limitItemBeanList = ArrayList<LimitGoodsItemBean>()
                    val jsonItemList: JsonArray? = data
                    jsonItemList?.forEachIndexed { index, jsonItem ->
                        val bean = gson.fromJson(jsonItem, LimitGoodsItemBean::class.java)
                        bean.index = index + 1
                        bean.floorType = floorType
                        bean.floorIndex = itemCount
                        bean.itemType = 1004
                        bean.isLightMode = lightMode
                        limitItemBeanList.add(bean)
                    }
                    // The container and its children both carry itemType 1004. A null array still
                    // adds an empty FlashSaleBean.
                    val limitItemListBean = FlashSaleBean()
                    limitItemListBean.floorType = floorType
                    limitItemListBean.itemType = 1004
                    limitItemListBean.floorIndex = itemCount
                    limitItemListBean.items = limitItemBeanList
                    limitItemListBean.isLightMode = lightMode
                    addItem(itemList, limitItemListBean)
                }

                //特惠 (咨询横向)
                105 -> {
                    // The container type comes from subjectType in each child's param. Each pass
                    // overwrites myItemType, so only the last child decides. A missing,
                    // non-numeric or unknown subjectType gives -1.
                    val commonItemBeanList =
                        gson.fromJson(data, commonType) as List<CommonItemBean>?
                    val commonItemListBean = CommonItemListBean()
                    commonItemListBean.floorType = floorType
                    var myItemType = -1
                    commonItemBeanList?.forEachIndexed { index, commonItemBean ->
                        commonItemBean.floorIndex = itemCount
                        commonItemBean.index = index + 1
                        commonItemBean.isLightMode = lightMode
                        myItemType = commonItemBean.param?.get("subjectType")?.toIntOrNull()?.let {
                            return@let when (it) {
                                1 -> {
                                    // Minimum child counts by subjectType: 1 needs 2 children, 2
                                    // needs 3, 3 and 4 need 4, 5 needs 6, and 6 needs 5. Example:
                                    // 3 children whose last has subjectType "3" give -1 and the
                                    // floor is dropped; with 4 children the result is 1024.
                                    if (commonItemBeanList.size >= 2) {
                                        1022
                                    } else {
                                        -1
                                    }
                                }

                                2 -> {
                                    if (commonItemBeanList.size >= 3) {
                                        1023
                                    } else {
                                        -1
                                    }
                                }

                                3 -> {
                                    if (commonItemBeanList.size >= 4) {
                                        1024
                                    } else {
                                        -1
                                    }
                                }

                                4 -> {//会场
                                    if (commonItemBeanList.size >= 4) {
                                        1025
                                    } else {
                                        -1
                                    }
                                }

                                5 -> {//新品评测
                                    if (commonItemBeanList.size >= 6) {
                                        1026
                                    } else {
                                        -1
                                    }
                                }

                                6 -> {//好物推荐
                                    if (commonItemBeanList.size >= 5) {
                                        1027
                                    } else {
                                        -1
                                    }
                                }

                                else -> -1
                            }
                        } ?: run {
                            -1
                        }

                    }
                    commonItemListBean.commonItemBeanList = commonItemBeanList
                    commonItemListBean.itemType = myItemType
                    commonItemListBean.isLightMode = lightMode
                    // A floor whose type resolves to -1, including an empty or null array, is left
                    // out of itemList and does not advance itemCount.
                    if (myItemType != -1) {
                        addItem(itemList, commonItemListBean)
                    }
                }

                //单品(115不是单品），特惠，钱包
                106, 114 -> {
                    // Goods items are grouped into GoodsItemListBean rows. Only this first row
                    // object gets isNeedPaddingTop set here; later rows come from a plain
                    // GoodsItemListBean().
                    var goodsItemBeanList = ArrayList<GoodsItemBean>()
                    var goodsItemListBean = GoodsItemListBean()
                    goodsItemListBean.isNeedPaddingTop = true
                    val jsonItemList: JsonArray? = data
                    jsonItemList?.forEachIndexed { index, jsonItem ->
                        parseItem(gson, jsonItem)?.let {
                            it.floorType = floorType
                            it.floorIndex = itemCount
                            it.index = index + 1
                            it.isLightMode = lightMode
                            // Only GoodsItemBean instances join rows. Any other bean is added as
                            // its own row at once, even while a single goods item is still waiting
                            // for a partner, so that item's row ends up after it.
                            if (it is GoodsItemBean) {
                                goodsItemBeanList.add(it)
                                // Goods items are packed into rows of two, and a leftover single
                                // item forms its own row at the end of the floor. Five
                                // goods items give rows of 2, 2 and 1.
                                if (goodsItemBeanList.size == 2 || (index == jsonItemList.size() - 1 && goodsItemBeanList.size == 1)) {
                                    goodsItemListBean.goodsItemBeanList = goodsItemBeanList
                                    goodsItemListBean.itemType =
                                        if (floorType == 114) {//钱包
                                            1016
                                        } else {
                                            1007
                                        }
                                    // Bottom padding marks only the row that closes on the array's
                                    // last element.
                                    if (index == jsonItemList.size() - 1) {
                                        goodsItemListBean.isNeedPaddingBottom = true
                                    }
                                    goodsItemListBean.isLightMode = lightMode
                                    addItem(itemList, goodsItemListBean)
                                    goodsItemListBean = GoodsItemListBean()
                                    goodsItemBeanList = ArrayList()
                                }
                            } else {
                                addItem(itemList, it)
                            }
                        }
                    }
                    // Catches a leftover single goods item when the array's last element was not
                    // itself a goods item, for example null from parseItem or a non-goods bean, so
                    // the loop never closed that row. Example: goods, goods, goods, unknown gives
                    // a two-item row, then this one-item row with bottom padding.
                    if (goodsItemBeanList.isNotEmpty()) {
                        goodsItemListBean.goodsItemBeanList = goodsItemBeanList
                        goodsItemListBean.itemType = if (floorType == 114) 1016 else 1007
                        goodsItemListBean.isNeedPaddingBottom = true
                        goodsItemListBean.isLightMode = lightMode
                        addItem(itemList, goodsItemListBean)
                    }
                }

                //品类
                111 -> {
                    // Unlike 101 to 103, this container also takes imgUrl from the floor, copied
                    // only when it is non-empty; otherwise imgUrl is not set here.
                    val categoryGoodsList = gson.fromJson(data, goodsType) as List<GoodsItemBean>?
                    val categoryListBean = GoodsItemListBean()
                    if (categoryGoodsList != null) {
                        categoryGoodsList.forEachIndexed { index, categoryBean ->
                            categoryBean.floorType = floorType
                            categoryBean.floorIndex = itemCount
                            categoryBean.index = index + 1
                            categoryBean.isLightMode = lightMode
                        }
                    }
                    categoryListBean.goodsItemBeanList = categoryGoodsList
                    categoryListBean.itemType = 1013
                    categoryListBean.isLightMode = lightMode
                    val imgUrl = jsonFloor.imgUrl
                    if (imgUrl != null && imgUrl.length > 0){
                        categoryListBean.imgUrl = jsonFloor.imgUrl
                    }
                    addItem(itemList, categoryListBean)
                }

                //分类
                112 -> {
                    // Same handling as 111, but with itemType 1014 and no floor image.
                    val categoryGoodsList = gson.fromJson(data, goodsType) as List<GoodsItemBean>?
                    val categoryListBean = GoodsItemListBean()
                    if (categoryGoodsList != null) {
                        categoryGoodsList.forEachIndexed { index, categoryBean ->
                            categoryBean.floorType = floorType
                            categoryBean.floorIndex = itemCount
                            categoryBean.index = index + 1
                            categoryBean.isLightMode = lightMode
                        }
                    }
                    categoryListBean.goodsItemBeanList = categoryGoodsList
                    categoryListBean.isLightMode = lightMode
                    categoryListBean.itemType = 1014
                    addItem(itemList, categoryListBean)
                }

                //分类
                113 -> {
                    // Floor 113 parses its whole array as CommonItemBean into a
                    // CommonItemListBean. The showType 113 case in parseItem applies instead to
                    // single items inside mixed floors.
                    val categoryGoodsList =
                        gson.fromJson(data, commonType) as List<CommonItemBean>?
                    val categoryListBean = CommonItemListBean()
                    if (categoryGoodsList != null) {
                        categoryGoodsList.forEachIndexed { index, categoryBean ->
                            categoryBean.floorType = floorType
                            categoryBean.floorIndex = itemCount
                            categoryBean.isLightMode = lightMode
                            categoryBean.index = index + 1
                        }
                    }
                    categoryListBean.commonItemBeanList = categoryGoodsList
                    categoryListBean.isLightMode = lightMode
                    categoryListBean.itemType = 1015
                    addItem(itemList, categoryListBean)
                }

                115 -> {
                    // Same shape as 111 and 112, with itemType 1017 and no floor image.
                    val categoryGoodsList = gson.fromJson(data, goodsType) as List<GoodsItemBean>?
                    val categoryListBean = GoodsItemListBean()
                    if (categoryGoodsList != null) {
                        categoryGoodsList.forEachIndexed { index, categoryBean ->
                            categoryBean.floorType = floorType
                            categoryBean.floorIndex = itemCount
                            categoryBean.index = index + 1
                            categoryBean.isLightMode = lightMode
                        }
                    }
                    categoryListBean.goodsItemBeanList = categoryGoodsList
                    categoryListBean.isLightMode = lightMode
                    categoryListBean.itemType = 1017
                    addItem(itemList, categoryListBean)
                }

                // Each surviving element becomes its own top-level row, so floorIndex differs per
                // row. Example: with 10 beans already listed, three valid items get floorIndex 10,
                // 11 and 12.
                107, 108, 109, 110, 116, 117 -> {
                    val jsonItemList: JsonArray? = data
                    jsonItemList?.forEachIndexed { index, jsonItem ->
                        parseItem(gson, jsonItem)?.let {
                            it.floorIndex = itemCount
                            it.isLightMode = lightMode
                            // 109 and 116 show a divider on every item except the last
                            if (floorType == 109 || floorType == 116) {
                                // The last-element test uses the raw array size. If parseItem
                                // drops the final element, the row before it keeps its divider.
                                it.isHasLine = index != jsonItemList.size() - 1
                            }
                            it.floorType = floorType
                            it.index = index + 1
                            addItem(itemList, it)
                        }
                    }
                }

                //推荐手机
                119 -> {
                    // This parse uses a safe cast, so a result that is not a List skips the floor.
                    // Only the first element is shown, and its index is the floor's 1-based
                    // position among all floors, not its place in the array.
                    val commonItemBeanList =
                        gson.fromJson<Any?>(
                            data,
                            topicGoodsType
                        ) as? List<TopicGoodsItemBean>
                    commonItemBeanList?.firstOrNull()?.let { commonItemBean ->
                        commonItemBean.itemType = 1028
                        commonItemBean.floorType = floorType
                        commonItemBean.floorIndex = itemCount
                        commonItemBean.floorName = jsonFloor.floorName
                        commonItemBean.isLightMode = lightMode
                        commonItemBean.index = itemIndex
                        addItem(itemList, commonItemBean)
                    }

                }

                //套装商品
                120 -> {
                    // One GoodComboseItemBtn gathers the whole 120 floor. Elements with showType
                    // 120 become its buttons. Every other parsed element replaces goodsItem, which
                    // becomes null when that element is not a GoodsItemBean, so the last such
                    // element wins.
                    val goodsComboseItemBtnBean = GoodComboseItemBtn()
                    goodsComboseItemBtnBean.itemType = 1029
                    goodsComboseItemBtnBean.floorIndex = itemCount
                    goodsComboseItemBtnBean.floorType = floorType
                    goodsComboseItemBtnBean.isLightMode = lightMode
                    val goodsComboseItemList = ArrayList<GoodComboseResource>()
                    val jsonItemList: JsonArray? = data
                    jsonItemList?.forEachIndexed { index, jsonItem ->
                        parseItem(gson, jsonItem)?.let {
                            if (it.showType == 120) {
                                //按钮
                                (it as? GoodComboseResource)?.let { item ->
                                    item.content = item.param?.get("target")
                                    // For operateType 3, contentId is also copied into param under
                                    // "url"; with a null param nothing is copied.
                                    if (item.operateType == 3) {
                                        item.param?.get("contentId")?.let { value ->
                                            item.param?.put("url", value)
                                        }
                                    }
                                    goodsComboseItemList.add(item)
                                }
                            } else {
                                //more更多->显示推荐内容
                                goodsComboseItemBtnBean.goodsItem = it as? GoodsItemBean
                            }
                            // These are set after the bean was stored in the button list or
                            // goodsItem. Those hold the same object, so the values still show
                            // there.
                            it.floorType = floorType
                            it.index = index + 1
                            it.isLightMode = lightMode
                        }
                    }
                    goodsComboseItemBtnBean.buttons = goodsComboseItemList
                    addItem(itemList, goodsComboseItemBtnBean)
                }

                //套装的文章
                121 -> {
                    // Mirrors the 120 branch: the last showType-121 element becomes aritcle, and
                    // the last other element sets goodsItem, null if it is not a GoodsItemBean.
                    // The container is added even when the array is null.
                    val goodsComboseItemArticle = GoodComboseItemArticle()
                    goodsComboseItemArticle.itemType = 1030
                    goodsComboseItemArticle.floorIndex = itemCount
                    goodsComboseItemArticle.floorType = floorType
                    goodsComboseItemArticle.isLightMode = lightMode
                    val jsonItemList: JsonArray? = data
                    jsonItemList?.forEachIndexed { index, jsonItem ->
                        parseItem(gson, jsonItem)?.let {
                            if (it.showType == 121) {
                                //文章
                                (it as? GoodComboseResource)?.let { item ->
                                    item.content = item.param?.get("target")
                                    if (item.operateType == 3) {
                                        item.param?.get("contentId")?.let { value ->
                                            item.param?.put("url", value)
                                        }
                                    }
                                    goodsComboseItemArticle.aritcle = item
                                }
                            } else {
                                goodsComboseItemArticle.goodsItem = it as? GoodsItemBean
                            }
                            it.floorType = floorType
                            it.index = index + 1
                            it.isLightMode = lightMode
                        }
                    }
                    addItem(itemList, goodsComboseItemArticle)
                }

                //背景图片
                118 -> {
                    // Only the first entry is used, and the conversion suspends here until its
                    // image loads. A null load adds nothing. A successful one gets startIndex 0
                    // and goes to result.backgroundImgList, skipped when that list is null; no row
                    // is added to itemList.
                    val bgImgList = gson.fromJson(data, backgroundImgType) as List<BackgroundImgBean>?
                    if (bgImgList != null) {
                        bgImgList.firstOrNull()?.let { item ->
                            val drawable = loadBackgroundDrawable(context, item.imgUrl)
                            if (drawable != null) {
                                item.drawable = drawable
                                item.itemType = 1021
                                item.floorType = 118
                                item.isLightMode = lightMode
                                item.startIndex = 0
                                result.backgroundImgList?.add(item)
                            }
                        }
                    }
                }

                //抽签
                122 -> {
                    // Every child ends up with a param map holding "id" when itemId is present.
                    // When the existing map lacks "id" it is replaced, not extended, so its other
                    // keys are lost.
                    val crowFundingList =
                        gson.fromJson(data, crowFundingType) as List<CrowdFundingGoodsBean>?
                    val crowFundingItemListBean = CrowFundingGoodsListBean()
                    crowFundingItemListBean.floorName = jsonFloor.floorName
                    crowFundingList?.let {
                        it.forEachIndexed { index, crowdFundingGoodsBean ->
                            crowdFundingGoodsBean.floorType = floorType
                            crowdFundingGoodsBean.floorIndex = itemCount
                            crowdFundingGoodsBean.index = index + 1
                            crowdFundingGoodsBean.isLightMode = lightMode
                            crowdFundingGoodsBean.param?.let {
                                if (it["id"] == null) {
                                    crowdFundingGoodsBean.param = HashMap()
                                    crowdFundingGoodsBean.itemId?.let { id ->
                                        crowdFundingGoodsBean.param?.put("id", id.toInt().toString())
                                    }
                                }
                            } ?: run {
                                crowdFundingGoodsBean.param = HashMap()
                                crowdFundingGoodsBean.itemId?.let { id ->
                                    crowdFundingGoodsBean.param?.put("id", id.toInt().toString())
                                }
                            }
                        }
                    }
                    crowFundingItemListBean.crowFundingGoodsList = crowFundingList
                    crowFundingItemListBean.itemType = 1033
                    crowFundingItemListBean.isLightMode = lightMode

                    // Unlike most floors, a null or empty list adds nothing, even though the
                    // container was filled above.
                    if (!crowFundingList.isNullOrEmpty()) {
                        addItem(itemList, crowFundingItemListBean)
                    }

                }

                //热门商品
                123 -> {
                    // Each hot goods item is a separate row with itemType 1031, so floorIndex
                    // rises by one per item.
                    val hotGoodsList = gson.fromJson(data, goodsType) as List<GoodsItemBean>?
                    if (hotGoodsList != null) {
                        hotGoodsList.forEachIndexed { index, hotGoods ->
                            hotGoods.floorType = floorType
                            hotGoods.floorIndex = itemCount
                            hotGoods.index = index + 1
                            hotGoods.itemType = 1031
                            hotGoods.isLightMode = lightMode
                            addItem(itemList, hotGoods)
                        }
                    }
                }

                //品牌资讯
                124 -> {
                    val bbsPostList =
                        gson.fromJson(data, bbsPostType) as List<BbsPostItemBean>?

                    val bbsPostTitle = BbsPostTitleItemBean()
                    // The title row is added before the posts, even when the post list is null, so
                    // the first post's floorIndex is one past the title's position.
                    bbsPostTitle.floorName = jsonFloor.floorName
                    bbsPostTitle.itemType = 1041
                    bbsPostTitle.isLightMode = lightMode
                    addItem(itemList, bbsPostTitle)

                    bbsPostList?.let {
                        it.forEachIndexed { index, bbsPostBean ->
                            bbsPostBean.floorType = floorType
                            bbsPostBean.floorIndex = itemCount
                            bbsPostBean.index = index + 1
                            // Display fields are copied from the param keys "avatar", "nickname"
                            // and "target"; a null param leaves them null.
                            bbsPostBean.avatar = bbsPostBean.param?.get("avatar")
                            bbsPostBean.userName = bbsPostBean.param?.get("nickname")
                            bbsPostBean.title = bbsPostBean.param?.get("target")
                            bbsPostBean.isLightMode = lightMode
                            if (bbsPostBean.operateType == 3) {
                                bbsPostBean.param?.get("contentId")?.let { value ->
                                    bbsPostBean.param?.put("url", value)
                                }
                            }
                            bbsPostBean.itemType = 1032
                            addItem(itemList, bbsPostBean)

                        }
                    }
                }

                //自定义页面替换
                125 -> {
                    // Any button held from an earlier 125 floor is appended now, before this
                    // floor's rows, so each button follows everything listed after its own floor
                    // header. Example: floors 125 A, 101 B and 125 C give custom A, list B, button
                    // A and custom C, then button C at the end.
                    if (hasPendingItem) {
                        flushPendingItem()
                    }

                    val firstJsonItem = data?.firstOrNull()
                    if (firstJsonItem != null) {
                        val firstBtn = parseItem(gson, firstJsonItem)
                        // Only the first element is considered, and only when parseItem recognises
                        // its showType and operateType is positive. It is held, not added, and
                        // gets itemType 1035 whatever its showType.
                        if (firstBtn != null && firstBtn.operateType > 0){
                            firstBtn.itemType = 1035
                            firstBtn.isLightMode = lightMode
                            pendingItem = firstBtn
                        }
                    }

                    // The header's light mode starts from the page value and is recomputed from
                    // the loaded background bitmap. If no bitmap can be made, the page value
                    // stays.
                    var customLightMode = lightMode
                    var needBackground = false

                    if (!jsonFloor.background.isNullOrEmpty()){
                        val drawable = loadBackgroundDrawable(context, jsonFloor.background)
                        if (drawable != null) {
                            needBackground = true
                            val backgroundImgBean = BackgroundImgBean()
                            backgroundImgBean.drawable = drawable
                            backgroundImgBean.isLightMode = lightMode
                            backgroundImgBean.itemType = 1021
                            backgroundImgBean.floorType = 118
                            // startIndex is the itemList position the custom header below is about
                            // to take, which ties this background to that row.
                            backgroundImgBean.startIndex = itemCount
                            result.backgroundImgList?.add(backgroundImgBean)
                            drawable.toBitmapOrNull()?.let {
                                // ImageUtils.isDarkBitmap with threshold 150 decides. A dark image
                                // switches the header to non-light mode even on a light page.
                                customLightMode = !ImageUtils.isDarkBitmap(it, 150)
                            }
                        }
                    }

                    val customBean = CommonItemBean()
                    customBean.itemType = 1040
                    customBean.title = jsonFloor.floorName
                    customBean.isLightMode = customLightMode
                    //背景图片key
                    customBean.imgUrl = if(needBackground) jsonFloor.background else ""
                    addItem(itemList, customBean)
                    // Marks that a button may be pending. It is set even when no button was
                    // captured above.
                    hasPendingItem = true
                }

                else -> {
                    // Unknown floor types add nothing and only raise this flag on the result.
                    result.hadUnParseWidget = true
                }
            }
        }

        //推送最后一条数据
        if (hasPendingItem) {
            // Appends the last held button after all floors.
            flushPendingItem()
        }

        // The live itemList is handed over. The next convertHomeData call swaps in a new list
        // rather than clearing this one.
        result.itemBeanList = itemList
        return result
    }
}
