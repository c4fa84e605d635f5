/*
 * Shows labs near a city as a horizontally paged card list with matching markers on a Google map,
 * and keeps the selected card and the highlighted marker in step. The lab list comes from the view
 * model in pages, and handleApiResult appends each page to the adapter. Both the card callbacks
 * and onMarkerClick set selectedIndex and then call addMarkers, which redraws every marker and
 * refits the camera. The map arrives asynchronously, so addMarkers does nothing on the map while
 * googleMap is null, and onMapReady redraws once the map has loaded.
 */
package zalberen.com.zalberen.ui.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import app.viewmodel.FamilyConsentHolderViewModel
import base.BaseActivity
import app.listeners2.ViewModelObserverForwarder
import app.ui.LabAdapter
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.lab.LabItem
import zalberen.com.zalberen.network.response.lab.LabListResponse
import app.helpers.CommonUtils
import app.databinding.ToolbarBinding2
import app.network.Result2

class LabLocationActivity : BaseActivity(),OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private lateinit var mLayoutManager: LinearLayoutManager
    lateinit var binding: ToolbarBinding2

    private val  adapter: LabAdapter by lazy { LabAdapter() }
    private lateinit var viewModel: FamilyConsentHolderViewModel
    private var isLoading = false
    private var endReached = false
    /**
     * The next page to request. It starts at 1 and is incremented only after a full page arrives.
     */
    private var page = 1
    private val pageSize = 20
    private var cityName: String? = null
    private var stateName: String? = null
    var googleMap: GoogleMap? = null
    private var cityLatitude: String? = null
    private var cityLongitude: String? = null
    /**
     * Index into adapter.items of the highlighted lab. It starts at 0, so the first lab is
     * highlighted until the user picks another one.
     */
    var selectedIndex: Int = 0
    var cameraUpdate: CameraUpdate? = null
    /**
     * Bottom map padding in pixels. It stays at 100 until the first layout replaces it with the
     * measured height of the card list.
     */
    var cameraPadding:Int = 100
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ToolbarBinding2.inflate(layoutInflater)
        binding.apply {
            setContentView(root)
            setupActionBar(toolbarContainer.toolBar, true, true, "")

            viewModel = ViewModelProvider(this@LabLocationActivity)[FamilyConsentHolderViewModel::class.java]
            // The adapter itself serves as the view model's repository, so the items, the
            // callbacks and the paging helpers used below all act on this same adapter.
            viewModel.repository = adapter
            // A lab click copies that lab's coordinates into cityLatitude and cityLongitude, so
            // later loadLabs calls send the clicked lab's position instead of the city's.
            viewModel.repository?.onLabClick = { lab -> val index = adapter.items.indexOf(lab)
                if (adapter.items[index]?.latitude !=null && adapter.items[index]?.longitude != null){
                    cityLatitude = (adapter.items[index]?.latitude)
                    cityLongitude = (adapter.items[index]?.longitude)
                    addMarkers()
                }
            }

            // Reported positions are adapter indexes. Negative values are ignored, so
            // selectedIndex keeps its previous value.
            viewModel.repository?.onPositionAction = { position, _ ->
                if(position >=0){
                    selectedIndex = position

                    addMarkers()
                }
            }
            labRecyclerView?.let { recycler ->
                mLayoutManager = LinearLayoutManager(this@LabLocationActivity, LinearLayoutManager.HORIZONTAL, false)
                recycler.layoutManager = mLayoutManager
                recycler.adapter = viewModel.repository

                // The snap helper settles the list on one card at a time, which keeps the visible
                // card matching a single highlighted marker.
                PagerSnapHelper().attachToRecyclerView(recycler)
                recycler.addOnScrollListener(scrollListener)
            }
            cityName = intent?.extras?.getString("cityName")
            stateName = intent?.extras?.getString("stateName")
            cityLatitude = intent?.extras?.getString("cityLatitude")
            cityLongitude = intent?.extras?.getString("cityLongitude")
            // The placeholder is added before the first request, and removeFooter in
            // handleApiResult takes it away when a response or an error arrives.
            viewModel.repository?.addPlaceholderItem()
            loadLabs()
            /* SUPPORT MAP FRAGMENT OBJECT */
            val supportMapFragment = supportFragmentManager.findFragmentById(R.id.labLocationMap) as SupportMapFragment
            supportMapFragment.getMapAsync(this@LabLocationActivity)
            // Add a GlobalLayoutListener to get view height changes
            labRecyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Calculate the map padding based on the recycler view height -increase the map scale with this padding
                    cameraPadding = labRecyclerView.measuredHeight
                    // Remove the listener to avoid multiple calls and potential memory leaks
                    labRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun onMapReady(googleMap1: GoogleMap) {
        googleMap = googleMap1
        googleMap?.setOnMarkerClickListener(this@LabLocationActivity)
        // Drawing waits until the map has loaded, because addMarkers may already have run from
        // handleApiResult while googleMap was still null.
        googleMap?.setOnMapLoadedCallback {
            if (cityLatitude != null &&cityLongitude !=null){
                addMarkers()
            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Iterate through your data to find the matching item
        for (index in 0 until adapter.items.size) {
            val item = adapter.items[index]
            val latitude: Double? = item?.latitude?.toDouble()

            // Each item's stored coordinate strings are parsed and compared for exact equality
            // with the marker position. If nothing matches, selectedIndex keeps its previous
            // value.
            if (latitude == (marker.position.latitude)) {
                val longitude: Double? = item?.longitude?.toDouble()
                if (longitude == (marker.position.longitude)) {
                    // Marker found, get its index
                    selectedIndex = index

                    break
                }
            }
        }
        addMarkers()
        binding.labRecyclerView.scrollToPosition(selectedIndex)
        // Returning true suppresses the map's default marker click handling, which would otherwise
        // open the info window and move the camera on its own.
        return true // Return true to consume the click event
    }

    override fun <T> handleApiResult(result: Result2<out T>) {
        when (result) {
            is Result2.Loading -> showLoadingMessage(this)
            is Result2.Success -> {
                when (val responseData = result.responseData) {
                    is LabListResponse -> {
                        viewModel.repository?.removeFooter()
                        isLoading = false
                        dismissProgressAfter(250)
                        responseData.status?.let {
                            when (it) {
                                200 -> {
                                    val data: List<LabItem?> = responseData.data?.result ?: emptyList()

                                    if (page == 1) {
                                        // A first page replaces any earlier items, and later pages
                                        // are appended.
                                        viewModel.repository?.items?.clear()
                                    }

                                    // Only labs with both a latitude and a longitude are kept. For
                                    // example, a 20-item response with 3 labs missing coordinates
                                    // adds 17 labs.
                                    viewModel.repository?.addAll(data.filter { labItem -> labItem?.latitude !=null && labItem.longitude != null }.filterNotNull())
                                    // More pages are requested only when a response holds at least
                                    // pageSize items. Any smaller response
                                    // sets endReached and stops paging. The count is taken before
                                    // items without coordinates are filtered out.
                                    if (data.size >= pageSize){
                                        endReached = false
                                        // The new placeholder works as a loading footer for the
                                        // next page, and the next response removes it.
                                        viewModel.repository?.addPlaceholderItem()
                                        page++
                                    } else {
                                        endReached = true
                                    }
                                    addMarkers()
                                    isLoading = false
                                }
                            }
                        }
                    }
                }
            }
            is Result2.Error -> {
                viewModel.repository?.removeFooter()
                isLoading = false
                // If the error carries no message, an empty toast is shown.
                CommonUtils.showLongToast(this@LabLocationActivity, result.errorBody?.message ?: "")
                dismissProgressAfter(250)
            }

            else -> {}
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        // Every menu item is reported as handled, including items other than home.
        return true
    }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val visibleItemCount = mLayoutManager.childCount
            val totalItemCount = mLayoutManager.itemCount
            val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()

            /** Load more items when the last visible item is reached*/
            if (!isLoading && !endReached) {
                // Loading starts once the last item is on screen. For example, 1 visible child at
                // first position 19 with 20 items gives 1 + 19 >= 20. A first position of -1 means
                // no item is laid out yet, so no load starts.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                    loadLabs()
                }
            }
        }
    }
   private fun loadLabs() {
        // Set before the request so scrolling cannot start a second load for the same page. It is
        // cleared when a lab list response or an error arrives.
        isLoading = true
       // The current coordinates, city, state and page are sent. The result goes to
       // handleApiResult through the forwarder while this activity is active.
       viewModel.loadLab(cityLatitude, cityLongitude, cityName?:"", stateName, page, pageSize).observe(this, ViewModelObserverForwarder(this))
    }

    fun addMarkers() {
        // With no items there are no bounds to fit, so the map and the camera are left as they
        // are. Any non-empty list adds at least one point to the bounds builder.
        if ( ((adapter.items.size ?: 0)) > 0) {
            // Every call removes all markers and re-adds one per item, so the icons always match
            // the current selectedIndex.
            googleMap?.clear()
            val boundsBuilder = LatLngBounds.Builder()

            for (i in 0 until (adapter.items.size ?: 0)) {
                val model = adapter.items?.get(i)
                val markerOptions = MarkerOptions()
                // A null item, or a missing coordinate, is placed at 0.0.
                markerOptions.position(LatLng(model?.latitude?.toDouble() ?: 0.0, model?.longitude?.toDouble() ?: 0.0))
                markerOptions.title(model?.centreName)

                // The selected lab gets the larger blue icon, its name in the toolbar title and an
                // open info window. This happens even while googleMap is null, in which case only
                // the title changes.
                if (i == selectedIndex) {
                    // Custom marker image
                    val customMarkerImage = ContextCompat.getDrawable(this, R.drawable.ic_location_blue_48dp)
                    customMarkerImage?.setBounds(0, 0, customMarkerImage.intrinsicWidth, customMarkerImage.intrinsicHeight)
                    // The drawable is rendered into a bitmap at its intrinsic size, because a
                    // marker icon has to be given as a bitmap descriptor.
                    val bitmap = Bitmap.createBitmap(customMarkerImage?.intrinsicWidth ?: 0, customMarkerImage?.intrinsicHeight ?: 0, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    customMarkerImage?.draw(canvas)
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    // Title

                    binding.toolbarContainer.toolbarTitle.text = model?.centreName ?: ""
                    boundsBuilder.include(markerOptions.position)
                    googleMap?.addMarker(markerOptions)?.let {
                        it.showInfoWindow()
                    }

                } else {
                    // Default marker image
                    val defaultMarkerImage = ContextCompat.getDrawable(this@LabLocationActivity, R.drawable.ic_place_color_nobel_24dp)
                    defaultMarkerImage?.setBounds(0, 0, defaultMarkerImage.intrinsicWidth, defaultMarkerImage.intrinsicHeight)
                    val bitmap = Bitmap.createBitmap(
                        defaultMarkerImage?.intrinsicWidth ?: 0,
                        defaultMarkerImage?.intrinsicHeight ?: 0,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    defaultMarkerImage?.draw(canvas)
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))

                    boundsBuilder.include(markerOptions.position)
                    googleMap?.addMarker(markerOptions)?.let {
                        it.hideInfoWindow()
                    }
                }
            }

            // The bounds padding is 0 here because the map padding set on the next line provides
            // the margins around the fitted markers.
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 0)
            // Add padding around the markers

            googleMap?.setPadding(100, 50, 100, 10+cameraPadding)
            cameraUpdate?.let {   googleMap?.moveCamera(it)  }

        }
    }
}
