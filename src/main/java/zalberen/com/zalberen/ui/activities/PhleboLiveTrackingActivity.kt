/*
 * Shows the live position of a phlebotomist for one order on either a Google map or a HERE map, as
 * the view model's useGoogleMap flag decides. onCreate binds the layout and sets up the chosen
 * map. It loads the order's start and end points through init, from the intent or a network call,
 * then starts PhleboTrackingService. handleApiResult applies order-track data and, once the Google
 * map exists, requests directions; the directions response draws markers and the route polyline.
 * While resumed, a broadcast receiver moves the location marker, and the first update after start
 * or after each directions response schedules a delayed route refresh.
 */
package zalberen.com.zalberen.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.maps.android.PolyUtil
import com.google.android.material.appbar.MaterialToolbar
import com.here.sdk.core.GeoCoordinates
import com.here.sdk.mapview.MapScheme
import com.here.sdk.mapview.MapView
import com.here.sdk.routing.RoutingEngine
import com.here.sdk.routing.Waypoint
import app.viewmodel.MapViewModel
import base.BaseActivity
import app.listeners2.PhleboLiveTrackingSceneCallback
import app.listeners2.RouteRefreshRunnable
import app.listeners2.TrackingCallback
import app.listeners2.ViewModelObserverForwarder
import zalberen.com.zalberen.R
import zalberen.com.zalberen.location.PhleboTrackingService
import zalberen.com.zalberen.network.response.PhleboTrackResponse
import zalberen.com.zalberen.network.response.directions.DirectionsApiResponse
import zalberen.com.zalberen.network.response.order.track.OrderTrackData
import zalberen.com.zalberen.network.response.order.track.OrderTrackResponse
import zalberen.com.zalberen.ui.helper.HereMapsRoutingHelper
import app.databinding.ActivityPhleboLiveTrackingBinding
import app.databinding.ToolbarBinding2
import app.helpers.CommonUtils
import app.helpers.FloatParser
import app.network.Result2

/** Tracks the phlebotomist's live location on a Google or HERE map. */
class PhleboLiveTrackingActivity : BaseActivity(), OnMapReadyCallback {
    
    companion object {
        const val initialCode = 0
    }

    /**
     * Assigned only in onCreate once all four required child views are found; otherwise onCreate
     * throws before anything reads it.
     */
    lateinit var binding: ActivityPhleboLiveTrackingBinding
    /**
     * Set in onMapReady on the Google path only, so on the HERE path it stays null and every map
     * call below goes through a null-safe call or check.
     */
    var mapController: GoogleMap? = null
    /**
     * Holds the start marker added from a directions response; until then the receiver only stores
     * the position in the view model.
     */
    var locationMarker: Marker? = null
    lateinit var viewModel: MapViewModel
    /**
     * HERE routing engine handed to the routing helper on the HERE path.
     */
    val routingEngine = RoutingEngine()
    var routingHelper: HereMapsRoutingHelper? = null

    /**
     * Bound to the main looper so the delayed route refresh runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /** True until the next location update schedules a delayed route refresh. */
    var firstLocationPending = true

    /**
     * Ignores broadcasts with another action, with no PhleboTrackResponse extra, or with a null or
     * empty latitude or longitude.
     */
    inner class TrackingReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action != "zalberen.com.zalberen.phleboTracking") return
            val loc = intent.extras?.getParcelable<PhleboTrackResponse>("phleboTrackResponse") ?: return
            val lat = loc.latitude
            if (lat.isNullOrEmpty()) return
            val lng = loc.longitude
            if (lng.isNullOrEmpty()) return
            viewModel.thirdLocation = LatLng(lat.toDouble(), lng.toDouble())
            viewModel.thirdLocation?.let { locationMarker?.position = it }
            // Clearing the flag means later updates in the same cycle only move the marker; a
            // DirectionsApiResponse sets it back to true.
            if (firstLocationPending) {
                firstLocationPending = false
                // Waits 20000 ms, i.e. 20 seconds, before running the refresh runnable built with
                // this activity.
                handler.postDelayed(RouteRefreshRunnable(this@PhleboLiveTrackingActivity), 20000)
            }
        }
    }

    /**
     * One instance, so onPause unregisters the same receiver that onResume registered.
     */
    val trackingReceiver = TrackingReceiver()

    /**
     * Stores the order id and both endpoints, where a missing coordinate, or one that
     * FloatParser.parseDoubleOrNull yields null for, becomes 0.0. For example, a null start
     * latitude with longitude "77.5" gives LatLng(0.0, 77.5).
     */
    fun applyOrderTrackData(orderDetails: OrderTrackData) {
        // orderId wins; id is used only when orderId is null.
        viewModel.mapType = orderDetails.orderId ?: orderDetails.id
        viewModel.firstLocation = LatLng(
            orderDetails.startPhleboLocation?.latitude?.let { FloatParser.parseDoubleOrNull(it) } ?: 0.0,
            orderDetails.startPhleboLocation?.longitude?.let { FloatParser.parseDoubleOrNull(it) } ?: 0.0
        )
        viewModel.secondLocation = LatLng(
            orderDetails.endPhleboLocation?.latitude?.let { FloatParser.parseDoubleOrNull(it) } ?: 0.0,
            orderDetails.endPhleboLocation?.longitude?.let { FloatParser.parseDoubleOrNull(it) } ?: 0.0
        )
        // On the HERE path the route comes from the routing helper instead of the directions
        // request, and only when a helper is set.
        if (!viewModel.useGoogleMap) {
            routingHelper?.let { helper ->
                val start = viewModel.firstLocation
                val end = viewModel.secondLocation
                helper.startWaypoint = Waypoint(
                    GeoCoordinates(start?.latitude ?: 0.0, start?.longitude ?: 0.0)
                )
                helper.endWaypoint = Waypoint(
                    GeoCoordinates(end?.latitude ?: 0.0, end?.longitude ?: 0.0)
                )
                helper.calculateRoute(routingEngine, lifecycle)
            }
        }
    }

    /**
     * Passes the order id as "order_id". From API 26 the service is started with
     * startForegroundService, which obliges it to call startForeground soon after starting.
     */
    fun startTrackingService() {
        val intent = Intent(this, PhleboTrackingService::class.java)
        intent.putExtra("order_id", viewModel.mapType)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(intent)
        } else {
            startService(intent)
        }
    }

    /**
     * Loading shows progress, Error hides it after 250 ms and defers to the base class, and
     * Success dispatches on the response type.
     */
    override fun <T> handleApiResult(resource: Result2<out T>) {
        if (resource is Result2.Loading) {
            showLoadingMessage()

        } else if (resource is Result2.Success) {
            dismissProgressAfter(250)
            val data = resource.responseData

            if (data is OrderTrackResponse) {
                // Only status 200 is applied; other statuses are dropped without a message.
                if (data.status == 200) {
                    data.data?.let {
                        applyOrderTrackData(it)
                        // Request directions once the map is available
                        if (mapController != null) {
                            // Shows progress again, because the Success branch has already
                            // scheduled its dismissal; the directions response dismisses it once
                            // drawing is done.
                            showLoadingMessage()
                            requestDirections()
                        }
                    }
                }
            }

            else if (data is DirectionsApiResponse) {

                // Re-armed before any status check, so every directions response lets the next
                // location update schedule another refresh.
                firstLocationPending = true

                if (data.status == 200) {
                    // Drawing needs both the wrapper status 200 and a body status of "OK". A 200
                    // with any other body status shows the body's errorMessage as a long toast, or
                    // an empty toast when it is null.
                    if (data.data?.status == "OK") {

                        val first = viewModel.firstLocation
                        val second = viewModel.secondLocation

                        // Nothing is drawn and progress is not dismissed here if either endpoint
                        // is unset.
                        if (first != null && second != null) {

                            val builder = LatLngBounds.Builder()
                            builder.include(first)
                            builder.include(second)
                            val bounds = builder.build()

                            mapController?.let { map ->
                                map.uiSettings.isZoomControlsEnabled = true
                                // Adds 200 px of map padding on every side; the bounds update
                                // below adds none of its own.
                                val pad = 200
                                map.setPadding(pad, pad, pad, pad)

                                // A known live location wins, and the camera animates to it at
                                // zoom 12, tilt 90 and bearing 0. Otherwise the camera jumps
                                // without animation to fit both endpoints.
                                if (viewModel.thirdLocation != null) {
                                    // Center on the live location
                                    val cameraPosition = CameraPosition(
                                        viewModel.thirdLocation!!, 12f, 90f, 0f
                                    )

                                    map.animateCamera(
                                        CameraUpdateFactory.newCameraPosition(cameraPosition)
                                    )

                                } else {
                                    // Fit both locations
                                    map.moveCamera(
                                        CameraUpdateFactory.newLatLngBounds(bounds, 0)
                                    )
                                }

                                // Only the first route's first leg is drawn. An empty route or leg
                                // list draws no markers or line, but progress is still dismissed
                                // below.
                                val routes = data.data?.routes

                                if (!routes.isNullOrEmpty()) {
                                    if (routes.first()?.legs?.isNotEmpty() == true) {

                                        // START MARKER
                                        val startLocation =
                                            routes.first()?.legs?.first()?.startLocation

                                        val startOptions = MarkerOptions()
                                        startOptions.position(
                                            LatLng(
                                                startLocation?.lat ?: 0.0,
                                                startLocation?.lng ?: 0.0
                                            )
                                        )
                                        startOptions.title(
                                            routes.first()?.legs?.first()?.startAddress
                                        )
                                        startOptions.icon(
                                            BitmapDescriptorFactory.fromResource(R.drawable.bike_copy)
                                        )

                                        // The start marker becomes locationMarker, so later
                                        // broadcasts move it away from the leg's start point.
                                        locationMarker =
                                            map.addMarker(startOptions)

                                        // DESTINATION MARKER
                                        val endOptions = MarkerOptions()
                                        val endLocation =
                                            routes.first()?.legs?.first()?.endLocation

                                        endOptions.position(
                                            LatLng(
                                                endLocation?.lat ?: 0.0,
                                                endLocation?.lng ?: 0.0
                                            )
                                        )

                                        endOptions.title(
                                            routes.first()?.legs?.first()?.endAddress
                                        )

                                        // Builds text such as "Time :12 mins Distance :4.5 km"
                                        // from the leg's duration and distance texts.
                                        var snippet = "Time :"
                                        snippet += routes.first()?.legs?.first()?.duration?.text
                                        snippet += " Distance :"
                                        snippet += routes.first()?.legs?.first()?.distance?.text

                                        endOptions.snippet(snippet)

                                        endOptions.icon(
                                            BitmapDescriptorFactory.fromResource(R.drawable.icon_home)
                                        )

                                        map.addMarker(endOptions)

                                        // PolyUtil.decode turns the encoded overview polyline into
                                        // the LatLng list that is drawn in the peacock-blue route
                                        // colour.
                                        val encodedPolyline =
                                            routes.first()?.overviewPolyline?.points

                                        // POLYLINE
                                        val routePoints =
                                            PolyUtil.decode(encodedPolyline)

                                        val polylineOptions =
                                            PolylineOptions()

                                        polylineOptions.color(
                                            ContextCompat.getColor(
                                                baseContext, R.color.colorPeacockBlue
                                            )
                                        )

                                        for (p in routePoints) {
                                            polylineOptions.points?.add(p)
                                        }

                                        map.addPolyline(polylineOptions)
                                    }
                                }

                                // Dismissal happens whether or not a route was drawn, as long as
                                // the map and both endpoints exist.
                                dismissProgressAfter(250)
                            }
                        }

                    } else {
                        val msg = data.data?.errorMessage ?: ""
                        CommonUtils.showLongToast(this, msg)
                    }
                }
            }

        } else if (resource is Result2.Error) {
            dismissProgressAfter(250)
            super.handleApiResult(resource)
        }
    }

    /**
     * Acts only on the Google path. It clears existing markers and polylines, then requests
     * driving directions, using 0.0 for any missing coordinate, e.g.
     * "origin=12.9,77.5&destination=13.0,77.6&mode=driving". The result is observed with this
     * activity as the lifecycle owner.
     */
    fun requestDirections() {
        if (viewModel.useGoogleMap) {
        mapController?.clear()

        val first = viewModel.firstLocation
        val second = viewModel.secondLocation
        val origin = "origin=${first?.latitude ?: 0.0},${first?.longitude ?: 0.0}"
        val destination = "&destination=${second?.latitude ?: 0.0},${second?.longitude ?: 0.0}"
        val mode = "&mode=driving"

        val params = origin + destination + mode

        viewModel.getDirectionsApi(params).observe(
            this,
            ViewModelObserverForwarder(this)
        )
        }
    }

    /**
     * Keeps the map for later camera and marker calls and registers a load callback built with
     * this activity.
     */
    override fun onMapReady(map: GoogleMap) {
        mapController = map
        map.setOnMapLoadedCallback(TrackingCallback(this))
    }

    /**
     * A refused permission stops the tracking service; a granted one starts it through
     * startTrackingService.
     */
    override fun onPermissionDenied() {
        stopService(Intent(this, PhleboTrackingService::class.java))
    }

    override fun onPermissionGranted() {
        startTrackingService()
    }

    /**
     * Uses the order data passed in the intent when present. Otherwise it fetches the data by the
     * "order_id" extra, and it does nothing further when that extra is missing too.
     */
    override fun init() {
        val orderDetails =
            intent.extras?.getParcelable<OrderTrackData>("orderTrackDetails")

        if (orderDetails != null) {
            applyOrderTrackData(orderDetails)
        } else {
            viewModel.mapType = intent.extras?.getString("order_id")
            viewModel.mapType?.let { id ->
                viewModel.getOrderTrackDetails(id)
                    .observe(
                        this,
                        ViewModelObserverForwarder(this),
                    )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView = layoutInflater.inflate(R.layout.activity_phlebo_live_tracking, null, false)

        // Bind the required views; the id of the first missing one is reported
        var missingViewId = R.id.app_bar
        if (ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.app_bar) != null) {
            // Each view found moves missingViewId on to the next one checked, so the exception
            // names exactly the first absent view.
            missingViewId = R.id.hereMapView
            val hereMapView = ViewBindings.findChildViewById<MapView>(rootView, R.id.hereMapView)
            if (hereMapView != null) {
                missingViewId = R.id.localityMap
                val localityMap =
                    ViewBindings.findChildViewById<FragmentContainerView>(rootView, R.id.localityMap)
                if (localityMap != null) {
                    missingViewId = R.id.toolbarCont
                    val toolbarCont = ViewBindings.findChildViewById<View>(rootView, R.id.toolbarCont)
                    if (toolbarCont != null) {
                        binding = ActivityPhleboLiveTrackingBinding(
                            rootView as ConstraintLayout,
                            hereMapView,
                            localityMap,
                            ToolbarBinding2.bind(toolbarCont)
                        )
                    }
                }
            }
        }
        if (!this::binding.isInitialized) {
            throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(missingViewId)
            )
        }
        setContentView(binding.root)

        // Must come before the map choice below and before init, since both read the view model.
        viewModel = ViewModelProvider(this)[MapViewModel::class.java]
        if (!viewModel.useGoogleMap) {
            binding.hereMapView.visibility = View.VISIBLE
            // The HERE MapView gets the saved state forwarded by hand, and its day scene loads
            // with a callback built with this activity.
            binding.hereMapView.onCreate(savedInstanceState)
            binding.hereMapView.setFocusableInTouchMode(false)
            binding.hereMapView.mapScene.loadScene(
                MapScheme.NORMAL_DAY, PhleboLiveTrackingSceneCallback(this)
            )
        } else {
            binding.localityMap.visibility = View.VISIBLE
            // Assumes the localityMap container hosts a SupportMapFragment; getMapAsync later
            // delivers the map to onMapReady.
            val mapFragment = supportFragmentManager.findFragmentById(R.id.localityMap) as SupportMapFragment
            mapFragment.getMapAsync(this)
        }

        // setup toolbar
        setupActionBar(binding.toolbarCont.toolBar as MaterialToolbar, true, true, getString(R.string.track_my_phlebo))

        // load data AFTER toolbar
        init()
        // init sets viewModel.mapType synchronously in both of its branches, so the service's
        // intent already carries the order id.
        startTrackingService()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tracking runs only as long as this activity exists.
        stopService(Intent(this, PhleboTrackingService::class.java))
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(trackingReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Updates arrive only between onResume and onPause. On API 33 and later,
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver.
        val filter = IntentFilter("zalberen.com.zalberen.phleboTracking")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(trackingReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(trackingReceiver, filter)
        }
    }
}
