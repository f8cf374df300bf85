/*
 * Shows a bottom-sheet dialog where the user confirms exchanging points for a gift, picks a
 * quantity and, for physical gifts, a delivery address. The caller must call setGiftData and
 * setDefaultAddress before the view is created, because onViewCreated reads both fields once to
 * fill the views. The plus and minus buttons change exchangeCount, and each change refreshes the
 * count and total labels through updateTotalPrice. The address rows open the address edit or list
 * pages, and onActivityResult stores the returned address. The exchange button builds a
 * GiftExchangeRequestBean from the gift, the address and the count, and hands it to the presenter.
 */
package com.meizu.store.screen.points.exchangeDialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import app.cache.ClickGuard
import app.cache.PhoneMasker
import app.cache.applyWindowInsetsToDialog
import finance.UpdateFlowHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meizu.store.R
import com.meizu.store.address.AddressEditActivity
import com.meizu.store.address.AddressListActivity
import com.meizu.store.bean.address.UserAddressBean
import com.meizu.store.databinding.FragmentDialogPointGiftConfirmBinding
import com.meizu.store.net.response.points.GiftDetailBean
import com.meizu.store.net.response.points.GiftExchangeRequestBean
import adapter.BindingAdapters

class PointGiftConfirmDialog : BottomSheetDialogFragment() {

    companion object {
        private val TAG = PointGiftConfirmDialog::class.java.simpleName

        fun getLogTag(): String {
            return TAG
        }

        /**
         * Takes no arguments, so gift data, presenter and address come only through the setters
         * below.
         */
        fun newInstance(): PointGiftConfirmDialog {
            return PointGiftConfirmDialog()
        }
    }

    private var sheetHeightRatio = 0f
    private lateinit var binding: FragmentDialogPointGiftConfirmBinding
    /**
     * The add-address and choose-address pages share this code, so onActivityResult handles a
     * result from either page the same way.
     */
    private val addressRequestCode = 10012

    private var giftDetail: GiftDetailBean? = null
    private var selectedAddress: UserAddressBean? = null
    /**
     * Starts at 1 and is set to 0 when the gift is already fully exchanged.
     */
    private var exchangeCount = 1
    private var presenter: UpdateFlowHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ExchangeDialogStyle)

        val displayMetrics = resources.displayMetrics
        sheetHeightRatio =
            displayMetrics.heightPixels.toFloat() / displayMetrics.widthPixels.toFloat()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogPointGiftConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Posting waits until the sheet is laid out inside its CoordinatorLayout parent, so
     * expandSheet can reach that parent's BottomSheetBehavior.
     */
    override fun onStart() {
        super.onStart()
        view?.post { expandSheet() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lp = binding.root.layoutParams

        // The root is sized to 70% of the screen height, for example 2400 px gives 1680 px.
        lp.height = (resources.displayMetrics.heightPixels * 0.7f).toInt()

        binding.root.layoutParams = lp

        bindGiftInfo()
        setClickListeners()

        //底部按钮避免navigator bar遮挡
        dialog?.let { dialog  ->
            dialog.applyWindowInsetsToDialog(binding.root, applyNavigationBarPadding = true)
        }
    }

    private fun expandSheet() {
        val bottomSheet = view?.parent as View
        val behavior =
            (bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<View>
        //调整为展开
        behavior.isHideable = false
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setGiftData(data: GiftDetailBean?, presenter: UpdateFlowHelper?) {
        this.giftDetail = data
        this.presenter = presenter
    }

    fun setDefaultAddress(defaultAddress: UserAddressBean?) {
        this.selectedAddress = defaultAddress
    }

    @SuppressLint("SetTextI18n")
    private fun bindGiftInfo() {
        BindingAdapters.loadImage(
            binding.ivImg, giftDetail?.headImag,
            resources.getDimension(R.dimen.item_point_card_pic_width)
        )
        binding.tvName.text = giftDetail?.name
        binding.tvPrice.text = "${giftDetail?.price}煤球"
        binding.btnExchange.isSelected = true

        // A completed exchange disables the button and sets the count to 0, so the total shows 0
        // and the minus button cannot lower it further.
        if ("EXCHANGE_COMPLETED" == giftDetail?.exchangeStatus) {
            exchangeCount = 0
            binding.btnExchange.isEnabled = false
            binding.btnExchange.setText(R.string.reach_exchange_limit)
        }
        // The virtual types hide the whole address area. Every other type, including a null type,
        // shows either the add prompt or the chosen address.
        when (giftDetail?.giftItemType) {
            "FICTITIOUS", "SINGIN_COMPLEMENT_CARD" -> {
                binding.layoutAddressInfo.visibility = View.GONE
                binding.layoutAddAddress.visibility = View.GONE
                binding.layoutAddressSection.visibility = View.GONE
            }

            else -> {
                if (selectedAddress == null) {
                    binding.layoutAddAddress.visibility = View.VISIBLE
                    binding.layoutAddressInfo.visibility = View.INVISIBLE
                } else {
                    binding.layoutAddAddress.visibility = View.INVISIBLE
                    binding.layoutAddressInfo.visibility = View.VISIBLE
                    showAddress(selectedAddress)
                }
                binding.layoutAddressSection.visibility = View.VISIBLE
            }
        }
        updateTotalPrice()
    }

    private fun setClickListeners() {
        binding.btnPlus.setOnClickListener {
            // A null limit counts as 0. For example, with a limit of 3 and a count of 3, the toast
            // is shown and the count stays at 3.
            if (exchangeCount == (giftDetail?.exchangeLimit ?: 0)) {
                Toast.makeText(requireContext(), getString(R.string.reach_exchange_limit), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (giftDetail?.exchangeStatus == "EXCHANGE_COMPLETED") {
                Toast.makeText(requireContext(), getString(R.string.reach_exchange_limit), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            exchangeCount++
            updateTotalPrice()
        }
        binding.btnMinus.setOnClickListener {
            // The count cannot go below 1. A count of 0, set for a completed exchange, also stays
            // unchanged.
            if (exchangeCount <= 1) return@setOnClickListener
            exchangeCount--
            updateTotalPrice()
        }

        // 跳转到地址编辑页
        binding.layoutAddAddress.setOnClickListener {
            startActivityForResult(
                Intent(requireContext(), AddressEditActivity::class.java), addressRequestCode
            )
        }

        // 跳转到地址列表页选择地址
        binding.layoutAddressInfo.setOnClickListener {
            val intent = Intent(requireContext(), AddressListActivity::class.java)
            intent.putExtra("select_mode", true)
            startActivityForResult(intent, addressRequestCode)
        }

        binding.btnExchange.setOnClickListener {
            // The elvis operator binds tighter than ==, so a null type is treated as "SUBSTANCE"
            // and still needs an address. A "FICTITIOUS" type skips this check.
            if (giftDetail?.giftItemType ?: "SUBSTANCE" == "SUBSTANCE" && selectedAddress == null) {
                Toast.makeText(requireContext(), getString(R.string.address_empty_toast), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The check runs after the address check, so the missing-address toast still appears
            // however fast the user taps.
            if (!ClickGuard.isAllowed()) return@setOnClickListener

            presenter?.submitExchange(
                GiftExchangeRequestBean(
                    addressID = selectedAddress?.id,
                    giftID = giftDetail?.id?.toLong(),
                    quantity = exchangeCount.toLong()
                )
            )
        }
    }

    /**
     * A null price counts as 0. For example, a count of 3 at a price of 200 shows "3" and a total
     * of 600 with the unit suffix.
     */
    private fun updateTotalPrice() {
        binding.tvCount.text = exchangeCount.toString()
        binding.tvTotalPrice.text = String.format("%s煤球", exchangeCount * (giftDetail?.price ?: 0))
    }

    @SuppressLint("SetTextI18n")
    private fun showAddress(addressBean: UserAddressBean?) {
        // For the virtual types, this method neither stores the address nor changes any view.
        if (giftDetail?.giftItemType != "FICTITIOUS"
            && giftDetail?.giftItemType != "SINGIN_COMPLEMENT_CARD"
        ) {
            selectedAddress = addressBean
            binding.layoutAddAddress.visibility = View.GONE
            binding.layoutAddressInfo.visibility = View.VISIBLE
            binding.tvReceiver.text = addressBean?.receiver
            // The phone number is shown masked, not in full.
            binding.tvPhone.text = PhoneMasker.maskPhone(addressBean?.telNumber)
            binding.tvAddress.text =
                "${addressBean?.province}${addressBean?.city}${addressBean?.area}${addressBean?.address}"
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with other codes, and cancelled results, leave the current address unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == addressRequestCode) {
            // A returned intent with no "address" extra clears the selection and brings back the
            // add-address prompt. The exchange button then asks for an address again.
            selectedAddress = data?.getParcelableExtra("address")
            if (selectedAddress == null) {
                binding.layoutAddAddress.visibility = View.VISIBLE
                binding.layoutAddressInfo.visibility = View.INVISIBLE
            } else {
                binding.layoutAddAddress.visibility = View.GONE
                binding.layoutAddressInfo.visibility = View.VISIBLE
                binding.tvReceiver.text = selectedAddress?.receiver
                binding.tvPhone.text = PhoneMasker.maskPhone(selectedAddress?.telNumber)
                binding.tvAddress.text =
                    "${selectedAddress?.province}${selectedAddress?.city}${selectedAddress?.area}${selectedAddress?.address}"
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Removing this instance from the manager first means the following show adds it as a
        // fresh fragment, even if it was added before.
        manager.beginTransaction().remove(this).commit()
        super.show(manager, tag)
    }
}
