/*
 * Shows the user's address list and, when started with the "select_mode" extra, lets the user pick
 * one address to hand back to the caller. Data flows one way: AddressListViewModel loads addresses
 * and emits event/state pairs through a flow, which initPresenter collects and routes either to
 * renderState or to targeted row refreshes. Adding and editing both go through AddressEditActivity
 * under request code 1000, and a RESULT_OK from it triggers a fresh load. In select mode, an
 * address marked as old opens the editor instead of being returned.
 */
package com.meizu.store.address

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.cache.hide
import app.cache.show
import app.ui.model.ViewState
import app.ui.model.collectFlowInActivity
import app.ui.model.observeActivityEvents
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meizu.store.R
import com.meizu.store.activity.BaseActivity
import com.meizu.store.databinding.ActivityAddressListBinding
import com.meizu.store.widget.LoadingView

class AddressListActivity : BaseActivity() {

    private lateinit var binding: ActivityAddressListBinding
    private lateinit var viewModel: AddressListViewModel

    private val adapter = AddressListAdapter()
    /**
     * Read once in onCreate from the "select_mode" extra; it decides whether tapping a row returns
     * a result and how back behaves on an empty list.
     */
    private var selectMode = false

    override fun shouldShowActionBar(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = ActivityAddressListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyWindowInsets(binding.root, true, false, false)
        applyWindowInsets(binding.frameLayoutContainer, false, true, false)

        // The view model must exist before initView and initPresenter, since both register
        // callbacks that call into it.
        viewModel = ViewModelProvider(this)[AddressListViewModel::class.java]
        selectMode = intent.getBooleanExtra("select_mode", false)

        initView()
        initPresenter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled edit, leave the list untouched.
        if (resultCode != RESULT_OK) return
        // Reload after an address was added or edited
        if (requestCode == 1000) {
            viewModel.loadAddresses()
        }
    }

    override fun onBackPressed() {
        if (!selectMode) {
            super.onBackPressed()
        } else if (adapter.itemCount == 0) {
            setResult(RESULT_OK, Intent())
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun onStateChanged(state: AddressListViewModel.State) {
        renderState(state)
    }

    private fun openEditAddress(addressId: Long) {
        val intent = Intent(this, AddressEditActivity::class.java)
        intent.putExtra("address_id", addressId)
        startActivityForResult(intent, 1000)
    }

    /**
     * SuccessState shows the spinner because loadAddresses sets it when a load starts. ErrorState
     * offers a retry that reloads. InfoState binds the list and shows the NO_ADDRESS placeholder
     * when the list is null or has no items.
     */
    private fun renderState(state: AddressListViewModel.State) {
        // 主页面状态
        val uiState = state.pageUiState
        if (uiState is ViewState.SuccessState) {
            binding.loadingView.showLoading()
        } else if (uiState is ViewState.ErrorState) {
            binding.loadingView.showState(LoadingView.LoadingState.NETWORK_ERROR, this::onRetryClick)
        } else if (uiState is ViewState.InfoState) {
            adapter.setList(state.addressList)
            if (state.addressList.isNullOrEmpty()) {
                binding.loadingView.showState(LoadingView.LoadingState.NO_ADDRESS, this::onEmptyRetryClick)
            } else {
                binding.loadingView.showContent()
            }
        }
    }

    private fun onRetryClick(view: View) {
        viewModel.loadAddresses()
    }

    private fun onEmptyRetryClick(view: View) {
        viewModel.loadAddresses()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onAddClick(view: View) {
        val intent = Intent(this, AddressEditActivity::class.java)
        startActivityForResult(intent, 1000)
    }

    private fun initView() {
        binding.imageViewBack.setOnClickListener(this::onBackClick)

        binding.separatorFirst.setOnClickListener(this::onAddClick)

        binding.recyclerViewAddresses.adapter = adapter
        // Only these three child views report child clicks; a tap anywhere else on a row goes to
        // onItemClick.
        adapter.addChildClickViewIds(R.id.indexDefault, R.id.tvCheckDefault, R.id.textViewEdit)
        adapter.setOnItemChildClickListener(this::onItemChildClick)
        adapter.setOnItemClickListener(this::onItemClick)
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            // Both the default indicator and its label make the row's address the default; the
            // view model ignores a row that is already the default.
            R.id.indexDefault, R.id.tvCheckDefault -> {
                this.viewModel.setDefaultAddress(this.adapter.getItem(position))
            }
            R.id.textViewEdit -> {
                val data = this.adapter.getItem(position)
                openEditAddress(data.addressId)
            }
        }
    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (!selectMode) return
        val item = this.adapter.getItem(position)
        val data = item.source
        // An address with isOld == 1 is not returned. Instead the editor opens with its id and the
        // user is asked to complete it, and a successful edit reloads the list through
        // onActivityResult.
        if (data.isOld == 1) {
            // 旧版地址
            openEditAddress(data.id)
            Toast.makeText(this, "请完善收货地址", Toast.LENGTH_SHORT).show()
        } else {
            val intent = Intent()
            // The whole source record is returned under the "address" key.
            intent.putExtra("address", data)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun initPresenter() {
        // Each emission pairs an event with the current state. ClearSearchAction triggers a full
        // render, IndexChange refreshes the two rows whose default flag changed, and ActiveState
        // shows or hides the list container.
        collectFlowInActivity(viewModel.getUiChange()) { eventStatePair ->
            val event = eventStatePair.event
            if (event == ClearSearchAction) {
                onStateChanged(eventStatePair.uiState)
            } else if (event is IndexChange) {
                // An index of -1 means no row matched, for example when there was no previous
                // default, so that row is skipped. "set_default" is passed as the change payload
                // rather than signalling a full row change.
                if (event.currIndex >= 0) {
                    adapter.notifyItemChanged(event.currIndex, "set_default")
                }
                if (event.prevIndex >= 0) {
                    adapter.notifyItemChanged(event.prevIndex, "set_default")
                }
            } else if (event is ActiveState) {
                if (event.isActive) {
                    binding.linearLayoutList.show()
                } else {
                    binding.linearLayoutList.hide()
                }
            }
        }
        observeActivityEvents(viewModel)

        // Starts the first load only after the flow collector and the event observer are in place.
        viewModel.loadAddresses()
    }
}
