/*
 * Shows the user's saved addresses in a paged list and, depending on the "screenMode" extra, lets
 * them pick one to return to the caller, book a slot with it or manage their addresses. onCreate
 * connects the AddressViewModel's LiveData to title, button and list observers, and routes the
 * view model's events, save results and order requests into handleResult. handleResult picks an
 * action from the Result2 state and, for successes, from the response type. Selection lives in the
 * adapter's selectedPosition and selectedAddress, which are reset whenever a new intent arrives or
 * an edited address comes back. A successful profile update leads to createOrder, and a successful
 * order hands off to selectAddressContinuation.
 */
package zalberen.com.zalberen.ui.activities

import order.util.NotifyEvents
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.listeners2.ActionClickListener4
import app.listeners2.AddressSelectedHandler
import app.listeners2.AddressTextBinder
import base.BaseListActivity
import app.listeners2.SelectAddressListObserver
import app.listeners2.SelectAddressTitleAction
import app.listeners2.ViewModelObserverForwarder
import base.saveCityToPrefs
import app.listeners2.selectAddressContinuation
import callbacks.PermissionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.actions.ActionClickListener
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.PatientDatabase
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.databinding.ActivitySelectAddressBinding
import zalberen.com.zalberen.network.request.order.create.Attributes
import zalberen.com.zalberen.network.request.order.create.CreateOrderRequest
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.address.Address
import zalberen.com.zalberen.network.response.address.UserSavedAddress
import zalberen.com.zalberen.network.response.cart.remove.CartRemoveTestResponse
import zalberen.com.zalberen.network.response.order.create.CreateOrderResponse
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.order.update.UpdateOrderResponse
import zalberen.com.zalberen.network.response.profile.update.ProfileUpdateResponse
import zalberen.com.zalberen.viewmodel.AddressViewModel
import app.network.Result2
import app.helpers.AppPreferences
import app.helpers.hide
import app.helpers.showLongToast
import app.helpers.showView
import app.viewmodel.FragmentDestination

class SelectAddressActivity : BaseListActivity() {

    /**
     * Assigned in onCreate; the companion helper and every handler read these, so none may run
     * before onCreate.
     */
    lateinit var binding: ActivitySelectAddressBinding
   lateinit var addressViewModel: AddressViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar(binding.toolbar.toolBar, true, true, "")
        addressViewModel = ViewModelProvider(this).get(AddressViewModel::class.java)
        // Load arguments
        addressViewModel.patient = intent.extras?.getParcelable("familyMember")
        addressViewModel.pendingDynamicLink = intent.extras?.getParcelable("dynamicLinkData")

        // A dynamic-link address that has text but no _id has not been saved yet, so the edit
        // screen opens at once to save it.
        addressViewModel.pendingDynamicLink?.let { link ->
            if (link.address?._id == null && link.address?.address != null) {
                openEditAddress(link.address)
            }
        }

        // Observe screen title
        addressViewModel.searchQuery.observe(this, Observer(SelectAddressTitleAction(this)))

        // Observe addressState
        addressViewModel.addressState.observe(this, Observer(AddressTextBinder(this)))

        // Setup RecyclerView
        binding.rvAddressList.adapter = addressViewModel.addressAdapter

        // Observe addresses
        addressViewModel.pagedAddresses.observe(this, Observer(SelectAddressListObserver(this)))

        // Edit listener
        addressViewModel.addressAdapter.onAddressEdit = AddressSelectedHandler(this)

        // Forward results to handleResult
        addressViewModel.events.observe(this, ViewModelObserverForwarder(this))
        addressViewModel.saveResult.observe(this, ViewModelObserverForwarder(this))



        // Only the exact strings "selectAddress" and "ManageAddress" are matched; a missing or
        // other mode leaves the title and primary destination unset.
        val screenMode = intent?.extras?.getString("screenMode")
        if (screenMode == "selectAddress") {
            addressViewModel.searchQuery.value = getString(R.string.select_an_address)
            addressViewModel.addressState.value = FragmentDestination.DefaultDestination(
                primaryText = getString(R.string.book_a_slot),
                fragment = ScheduleSlotActivity::class.java
            )
        } else if (screenMode == "ManageAddress") {
            addressViewModel.searchQuery.value = getString(R.string.manage_address)
            addressViewModel.addressState.value = FragmentDestination.DefaultDestination(
                primaryText = getString(R.string.add_address),
                fragment =  AddAddressActivity::class.java
            )
            // The primary text in this mode already names the add action, so the separate add
            // button is hidden.
            binding.btnAddAddress.hide()
        }

        // The adapter gets the raw mode, which may be null.
        addressViewModel.addressAdapter.source = screenMode




        binding.btnBookSlot.setOnClickListener(ActionClickListener4(this, 1))
        binding.btnAddAddress.setOnClickListener(ActionClickListener(this, 2))
        binding.swipeToRefresh.setOnRefreshListener(PermissionCallback(this))


        // Sent on every onCreate, including recreation after a configuration change.
        val map = JSONObject()
        map.put("screen", "SelectAddressActivity")
        NotifyEvents.sendNotify(map)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // -1 means nothing is selected; notifyDataSetChanged redraws every row so no old highlight
        // remains.
        addressViewModel.addressAdapter.selectedPosition = -1
        addressViewModel.addressAdapter.selectedAddress = null
        addressViewModel.addressAdapter.notifyDataSetChanged()
    }

    override fun observeAddresses() {
        // Observing only while the adapter is empty avoids adding another observer to a list that
        // already has data.
        if(addressViewModel.addressAdapter.itemCount==0){
            addressViewModel.pagedAddresses.observe(
                this, Observer(SelectAddressListObserver(this))
            )
        }

    }


    override fun <T> handleResult(resource: Result2<T>) {
        when (resource) {
            is Result2.Loading -> {
                // 2004 marks a page load of the address list; the full-screen loader appears only
                // when the list is empty, so refreshing an existing list does not block it, while
                // the adapter's load footer still gets the current event.
                if (resource.data == 2004) {
                    if(addressViewModel.addressAdapter.itemCount==0){
                        showLoadingMessage()
                    }
                    addressViewModel.addressAdapter.updateLoadState(addressViewModel.events.value)
                }else{
                    showLoadingMessage()
                }
            }
            is Result2.Success<T> -> {
                when (val response = resource.responseData) {
                    is BaseResponse -> {
                        dismissProgressAfter(250)
                        showToast(response.message ?: "")

                        // A plain BaseResponse is treated as a delete of the selected row: the row
                        // is flagged isDeleted in place and redrawn rather than reloaded from the
                        // server.
                        val pos = addressViewModel.addressAdapter.selectedPosition
                        val item = addressViewModel.addressAdapter.currentList?.get(pos)
                        item?.isDeleted=true
                        addressViewModel.addressAdapter.notifyItemChanged(pos)
                        binding.rvAddressList.scrollToPosition(addressViewModel.addressAdapter.selectedPosition)
                    }

                    is ProfileUpdateResponse -> {
                        // The order is created only after the profile update returns status 200.
                        if (response.status == 200) {
                            createOrder()
                        }
                    }

                    is CreateOrderResponse -> {
                        // Base handling runs first, then the loader is dismissed.
                        super.handleResult(resource)
                        dismissProgressAfter(250)
                        if (response.status == 200) {
                            // Without an order id the event uses an empty string; hasParent is
                            // true only when the server returned a parentOrderId.
                            val id=response.data?.orderId?:""
                            val hasParent=response.data?.parentOrderId!=null
                            NotifyEvents.welmeTix("ORDER_CREATED",
                                NotifyEvents.buildRecommendNotify(id, hasParent,
                                    tests = intent.extras?.getParcelableArrayList("cartTests")))

                            val address=addressViewModel.getSelectedAddress()
                            // Runs in lifecycleScope, so the continuation is cancelled if the
                            // activity is destroyed.
                            lifecycleScope.launch { selectAddressContinuation(this@SelectAddressActivity, response, address) }
                        }
                    }
                    is UpdateOrderResponse -> {
                        if(response.status==200){
                            // The later setResult(33, intent) replaces this RESULT_OK, so the
                            // caller gets code 33 with the chosen address in the extras.
                            setResult(Activity.RESULT_OK)
                            val extras= intent.extras
                            // getExtras returns a copy, so the address is put into that copy and
                            // then merged back with putExtras.
                            extras?.putParcelable("address",addressViewModel.getSelectedAddress())
                            extras?.let { intent?.putExtras(it) }
                            setResult(33, intent)
                            finish()
                        }
                    }
                    is CartRemoveTestResponse -> {
                        dismissProgressAfter(250)
                        if (response.status == 200) {
                            // CLEAR_TOP returns to an existing BookATestActivity in the back
                            // stack, passing this screen's extras on.
                            startActivityWithAnim(BookATestActivity::class.java,
                                intent.extras, arrayOf(Intent.FLAG_ACTIVITY_CLEAR_TOP))
                        }
                    }
                }
            }

            is Result2.Error -> {
                dismissProgressAfter(250)
                super.handleResult(resource)
            }

            is Result2.Loaded -> {
                dismissProgressAfter(250)
                // Loaded with 2004 ends a list load: the swipe spinner stops and the empty-state
                // text shows only when no address arrived.
                if (resource.data == 2004) {
                    binding.swipeToRefresh.isRefreshing = false
                    addressViewModel.addressAdapter.updateLoadState(addressViewModel.events.value)
                    if(addressViewModel.addressAdapter.itemCount==0){
                        binding.tvNoAddresses.showView()
                    }else binding.tvNoAddresses.hide()
                }
            }
        }
    }




    companion object {
        /**
         * Same value as Activity.RESULT_CANCELED.
         */
        const val DEFAULT_RESULT = 0

        @JvmStatic
        fun returnSelectedAddress(activity: SelectAddressActivity) {
            if (activity.addressViewModel.getSelectedAddress() != null) {
               val extras=activity.intent.extras
               extras?.putParcelable("address",activity.addressViewModel.getSelectedAddress())
                extras?.let { activity.intent?.putExtras(it) }
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            } else {
                activity.showToast(activity.getString(R.string.please_select_address))
            }
        }
    }


    fun openEditAddress(address: UserSavedAddress?) {

        val map = Bundle()
        // "Edit" tells AddAddressActivity to edit the given address; a RESULT_OK under request
        // code 32 or 33 makes onActivityResult reload the list.
        map.putString("screenFlow", "Edit")
        map.putParcelable("address", address)
        startActivityWithAnim(AddAddressActivity::class.java,
            map, null, 12, 33)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode){
            // 31 is the slot screen: on success its data, flagged orderSlotUpdated, is passed back
            // up and this screen closes. If data is null, the result carries no intent.
            31->{
                if (resultCode == RESULT_OK) {
                    data?.putExtra("orderSlotUpdated",true)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
            32,33->{
                if (resultCode == RESULT_OK) {
                    // After an address is added or edited, the selection is cleared, the pending
                    // dynamic-link address is marked saved and the paged source is invalidated so
                    // the list reloads from the server.
                    addressViewModel.addressAdapter.selectedPosition = -1
                    addressViewModel.addressAdapter.selectedAddress = null
                    addressViewModel.addressAdapter.notifyDataSetChanged()
                    val dynamicLinkAddressSaved=addressViewModel.pendingDynamicLink?.address
                    dynamicLinkAddressSaved?.isDynamicLinkAddressSaved=true
                    addressViewModel.pagedAddresses.value?.dataSource?.invalidate()
                }
            }

        }

    }

    fun validatePincode(address: UserSavedAddress): Boolean {

        // The pincode must be six characters as text and non-zero: 560001 passes, while 0 ("0",
        // one character) and null both fail.
        if (!((address.address?.pincode?.toString()?.length==6)
                    &&address.address?.pincode!=0)) {
            val message=getString(R.string.alert_pin_code_update)
            val positive = getString(R.string.ok)
            val negative = getString(R.string.cancel)
            val title = getString(R.string.alert)
            // The method returns false at once; choosing button 0 in the dialog opens the edit
            // screen for the view model's selected address, not necessarily the one passed in.
            showAlertDialog(message, positive, negative,{

                if (it == 0) {
                    addressViewModel.getSelectedAddress()?.let { openEditAddress(it) }
                } }, false, title)
            return false
        }

        return true
    }



    fun createOrder() {
        // AppPreferences needs an instance before putString, so one is created if none exists.
        AppPreferences.instance = AppPreferences.instance ?: AppPreferences()
        AppPreferences.putString("SlotExpiryTime","")
        // cityId is cleared on the selected address object itself before it is sent.
        addressViewModel.getSelectedAddress()?.address?.cityId=null
        val parentAttributes = Attributes(
            address = addressViewModel.getSelectedAddress()?.address?.also {
                it.addressId = addressViewModel.getSelectedAddress()?._id
            },
            patientId = addressViewModel.patient?.id,
            orderType = "home_collection",
            patientType = addressViewModel.patient?.orderPatientType,
            parentOrderId = intent.extras?.getParcelable<OrderItem>("parentOrderItem")?.id)

        val request = CreateOrderRequest(parentAttributes)
        // Each call observes a fresh LiveData, and its results reach handleResult as
        // CreateOrderResponse.
        addressViewModel.createOrder(request).observe(this,
            ViewModelObserverForwarder(this)
        )
    }

    fun checkLocalityAndProceed(cityEntity: CityEntity?, address: Address) {
         // A null cityEntity counts as pincode-disabled, so locality is then required: a locality
         // of "  " trims to empty and shows the toast.
         val isPincodeEnabled =cityEntity?.pinCodeEnabled==1
            val locality = address.locality?.trim()?.toString()
            val isMissingLocality = locality.isNullOrEmpty()
            if (!isPincodeEnabled  && isMissingLocality) {
                showLongToast(getString(R.string.msg_address_locality_missing))
            }else{

                // The city lookup and the save to preferences run on the IO dispatcher;
                // createOrder is called right after on the main thread without waiting for them.
                CoroutineScope(Dispatchers.IO).launch {
                        val cityDao = PatientDatabase.getInstance(this@SelectAddressActivity).cityDAO()
                        val city = cityDao.getCity(address.city ?: "")
                        city?.let { saveCityToPrefs(it) }
                    }
                createOrder()
            }


    }


}
