/*
 * Shows the user's bound bank cards and lets them unbind one after confirming in a dialog. The
 * view model's card LiveData drives a loading view through loading, failure with retry, empty and
 * loaded states, and each loaded list replaces the adapter. Tapping a card's number opens the
 * confirmation; confirming starts an unbind whose own LiveData shows a progress dialog, removes
 * the card from the adapter on success, or toasts the server message on failure.
 */
package com.meizu.store.screen.bank

import com.meizu.store.widget.LoadingDialog
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.meizu.store.R
import com.meizu.store.activity.BaseActionBarActivity
import com.meizu.store.bean.detail.StoreBankCardItem
import com.meizu.store.widget.LoadingView
import flyme.support.v7.app.AlertDialog

class BankCardManageActivity : BaseActionBarActivity() {

    private lateinit var rvCards: RecyclerView
    private lateinit var tipsView: LoadingView
    private lateinit var adapter: BankCardItemAdapter
    private lateinit var viewModel: BankCardManageViewModel

    private var deleteDialog: LoadingDialog? = null


    private fun setupAdapter(data: List<StoreBankCardItem>) {
        // The list is copied into a mutable list so rows can be removed locally after an unbind
        // without reloading.
        adapter = BankCardItemAdapter(data.toMutableList()) { position: Int, item: StoreBankCardItem ->
            showDeleteConfirm(position, item)
        }
        rvCards.adapter = adapter
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showDeleteConfirm(position: Int, cardItem: StoreBankCardItem) {
        AlertDialog.Builder(this, R.style.Theme_App_Dialog).q("取消", null).u("确认") { _: DialogInterface, _: Int ->
            val liveData = viewModel.unbindCard(cardItem)
            liveData.observe(this) {
                if (it.isLoading) {
                    // The progress dialog is created once and reused across unbind requests.
                    if (deleteDialog == null) {
                        deleteDialog = LoadingDialog(this)
                        deleteDialog?.setMessage("请稍等")
                    } else {
                        deleteDialog?.dismiss()
                    }
                    deleteDialog?.show()
                } else if (it.success) {
                    deleteDialog?.dismiss()
                    // remove
                    val index = adapter.items?.indexOf(cardItem) ?: -1
                    if (index >= 0) {
                        adapter.items?.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                    // When the last card is removed, a full refresh is sent in addition to the
                    // removal.
                    if (adapter.itemCount == 0) {
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    deleteDialog?.dismiss()
                    it.message?.let { msg ->
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }.w(getString(R.string.fp_tv_title_cancel)).o(getString(R.string.fp_tv_title_confirm)).c().show()
    }

    private fun initView() {
        rvCards = findViewById(R.id.card_list)
        tipsView = findViewById(R.id.fp_loadingview)
        supportActionBar?.B(R.string.fp_action_bank_manager)
        supportActionBar?.r(true)
    }

    private fun initPresenter() {
        // ViewModelProvider returns the same view model across configuration changes for this
        // activity.
        viewModel = ViewModelProvider(this)[BankCardManageViewModel::class.java]
        viewModel.cards.observe(this) {
            if (it.isLoading) {
                tipsView.showLoading()
            } else if (!it.success) {
                // On failure the loading view offers a retry that calls loadCards again, which
                // re-enters this observer with a loading state.
                tipsView.showState(LoadingView.LoadingState.LOADING_FAIL) {
                    viewModel.loadCards()
                }
            } else {
                if (it.data.isNullOrEmpty()) {
                    tipsView.showState(LoadingView.LoadingState.LOADING_EMPTY, R.string.fp_card_empty, null)
                } else {
                    tipsView.hideLoading()
                    setupAdapter(it.data)
                }
            }
        }
        viewModel.loadCards()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_card_manage)

        initView()
        initPresenter()
    }
}
