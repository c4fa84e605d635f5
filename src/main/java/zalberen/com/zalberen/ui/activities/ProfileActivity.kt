/*
 * Shows and edits the logged-in patient's profile, with every request tagged by a request code and
 * its result sent through ActivityObserver. onCreate first shows the stored login values, then
 * runs ProfileLoadAction and fetches the family members under 5002. handleApiResult picks its
 * branch by payload type, or by request code when no type matches. A "self" member found in the
 * family list goes to onPatientSelected, which sets currentPatient. The photo upload (8015) and
 * the photo removal (8016) then read currentPatient, and picker results are forwarded to the one
 * lazily built ImagePicker.
 */
package zalberen.com.zalberen.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.FamilyMemberAdapter
import app.api.ApiRepository
import app.api.PatientDocumentApi
import app.api.ProfileRepository
import app.databinding.ActivityProfileBinding
import app.helpers.SecurePreferences
import app.helpers.loadImage
import app.listeners2.ActivityObserver
import app.listeners2.ClickActionHandler
import app.listeners2.DeleteAccountAction
import app.listeners2.FamilyMemberSelectAction
import app.listeners2.OpenReportsAction
import app.listeners2.ProfileLoadAction
import app.network.Result2
import app.ui.fragments.PhotoOptionsFragment
import app.upload.ImagePicker
import app.viewmodel.ProfileViewModel
import base.BaseActivity
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.network.request.profile.update.Attributes
import zalberen.com.zalberen.network.request.profile.update.ProfileUpdateRequest
import zalberen.com.zalberen.network.response.familyconsent.FamilyMembersResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.profile.update.ProfileUpdateResponse

/**
 * The logged-in patient's profile: name, phone, e-mail and photo (taken with the camera or picked
 * from the gallery, uploaded, or removed), the family members (a tap shows that member), the
 * reports and account deletion. Request codes: 5002 family members, 8015 photo upload, 8016
 * photo removal.
 */
class ProfileActivity : BaseActivity() {
    lateinit var binding: ActivityProfileBinding
    lateinit var patientViewModel: ProfileViewModel

    /** The photo options sheet (camera, gallery, remove). */
    val loadingDialog: PhotoOptionsFragment by lazy { PhotoOptionsFragment() }

    /** Camera and gallery handling; it hands the chosen picture to onImageReady. */
    val permissionManager = lazy { ImagePicker(this) }

    /** The patient shown on the screen. */
    var currentPatient: PatientItem? = null

    /**
     * This list is shared: getSelectedFiles hands out this same list, uploadSelectedFiles reads
     * its files, and a successful 8015 result shows the first item's bitmap.
     */
    private val selectedFiles = ArrayList<UploadFileItem>()
    private val familyAdapter = FamilyMemberAdapter()

    fun getSelectedFiles(): MutableList<UploadFileItem> = selectedFiles

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupActionBar(binding.toolBar, false, true, getString(R.string.my_profile))
        patientViewModel = ViewModelProvider(this)[ProfileViewModel::class.java]

        // Until the family list arrives, the stored login details are shown.
        val login = SecurePreferences.getLogin()
        binding.tvPatientName.text = login.getString("patientName")
        binding.tvPatientPhone.text = login.getString("mobNum")
        binding.tvPatientEmail.text = login.getString("email")

        binding.ivProfilePic.setOnClickListener(ClickActionHandler(this, 1))
        binding.tvMyReports.setOnClickListener { OpenReportsAction(this)() }
        binding.tvDeleteAccount.setOnClickListener { DeleteAccountAction(this)() }
        familyAdapter.onMemberSelected = FamilyMemberSelectAction(this)
        binding.rvFamilyMembers.layoutManager = LinearLayoutManager(this)
        binding.rvFamilyMembers.adapter = familyAdapter

        ProfileLoadAction(this)()
        // The liveData builder runs its block on the IO dispatcher while observed by an active
        // lifecycle; the Loading tagged 5002 is emitted first, then the repository result, and
        // both go to ActivityObserver.
        liveData(Dispatchers.IO) {
            emit(Result2.Loading<Nothing>(5002))
            emit(ApiRepository.getFamilyMembers())
        }.observe(this, ActivityObserver(this))
    }

    override fun <T> handleApiResult(result: Result2<out T>) {
        // Loading and Success are handled here without calling super, and only other results reach
        // BaseActivity's handling.
        when (result) {
            is Result2.Loading -> showLoadingMessage()
            is Result2.Success -> {
                dismissProgressAfter(250)
                when (val response = result.responseData) {
                    is FamilyMembersResponse -> {
                        // Null data or a null list gives an empty list, so the adapter is emptied
                        // rather than left with old rows.
                        val members = response.data?.familyMembers?.filterNotNull().orEmpty()
                        familyAdapter.clear()
                        familyAdapter.addAll(members)
                        // The member linked as "self" is the logged-in patient.
                        members.firstOrNull { it.relationType.equals("self", true) }?.let {
                            onPatientSelected(it.consentPatientId)
                        }
                    }
                    is ProfileUpdateResponse -> {
                        showToast(response.message ?: "")
                        // Only status 200 clears the local profilePic and shows the placeholder;
                        // any other status just shows the message, which is empty text when the
                        // message is null.
                        if (response.status == 200) {
                            currentPatient?.profilePic = null
                            binding.ivProfilePic.setImageResource(R.drawable.profile_photo_placeholder)
                        }
                    }
                    else -> if (result.requestCode == 8015) {
                        showToast(getString(R.string.profile_photo_updated))
                        selectedFiles.firstOrNull()?.bitmap?.let { binding.ivProfilePic.setImageBitmap(it) }
                    }
                }
            }
            else -> super.handleApiResult(result)
        }
    }

    /** Shows the given patient's details and photo. */
    fun onPatientSelected(patient: PatientItem?) {
        // A null patient returns at once and keeps the patient already shown.
        currentPatient = patient ?: return
        // listOfNotNull drops a missing part: first name "First" with a null last name shows
        // "First", with no trailing space.
        binding.tvPatientName.text = listOfNotNull(patient.firstName, patient.lastName).joinToString(" ")
        binding.tvPatientPhone.text = patient.phoneNumber
        binding.tvPatientEmail.text = patient.email
        loadImage(binding.ivProfilePic, patient.profilePic) { loaded ->
            if (!loaded) binding.ivProfilePic.setImageResource(R.drawable.profile_photo_placeholder)
        }
    }

    /** Uploads the chosen picture as the shown patient's profile photo. */
    fun uploadSelectedFiles() {
        val parts = selectedFiles.mapNotNull { item ->
            item.file?.takeIf { it.exists() }?.let {
                MultipartBody.Part.createFormData("file", item.fileTitle, it.asRequestBody("image/*".toMediaTypeOrNull()))
            }
        }.toTypedArray<MultipartBody.Part?>()
        // Before any patient is shown, the stored login patientId is used.
        val patientId = currentPatient?.id ?: SecurePreferences.getLogin().getString("patientId").orEmpty()
        liveData(Dispatchers.IO) {
            emit(Result2.Loading<Nothing>(8015))
            emit(PatientDocumentApi.uploadProfileImage(8015, "profile", patientId, parts))
        }.observe(this, ActivityObserver(this))
    }

    /**
     * With removePhoto the user is asked to confirm, and the photo is then removed from the
     * profile.
     */
    fun requestVerification(removePhoto: Boolean) {
        // A false flag does nothing, and the photo sheet stays open.
        if (!removePhoto) return
        loadingDialog.dismiss()
        showAlertDialog(getString(R.string.profile_remove_photo_msg), getString(R.string.yes), getString(R.string.no), {
            // currentPatient is read when the confirming lambda runs, not when the dialog opens;
            // the empty profilePic is sent under code 8016.
            val request = ProfileUpdateRequest(Attributes(patientId = currentPatient?.id, profilePic = ""))
            liveData(Dispatchers.IO) {
                emit(Result2.Loading<Nothing>(8016))
                emit(ProfileRepository.updateProfile(8016, request))
            }.observe(this, ActivityObserver(this))
        })
    }

    /** Opens the gallery once storage access is settled. */
    fun launchImagePicker() {
        // The callback is set before each pick so the picture reaches ProfileImageUploadCallback,
        // and the sheet is closed only after the picker has started.
        permissionManager.value.onImageReady = app.listeners2.ProfileImageUploadCallback(this)
        permissionManager.value.pickImageWithStorageCheck()
        loadingDialog.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded to the ImagePicker instance that started the pick or permission request.
        permissionManager.value.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionManager.value.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        @JvmStatic
        fun launchImagePicker(activity: ProfileActivity) = activity.launchImagePicker()
    }
}
