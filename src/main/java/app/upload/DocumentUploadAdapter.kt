/*
 * Shows one row per required document of an order and lets the user attach an image to each row
 * and send it to the server. Tapping the row's chooser button asks for gallery or camera, hands
 * the choice to the ImagePicker, and opens ImageSelectionFragment over R.id.container with the
 * image's address in its arguments. When the fragment reports a chosen file, UploadFileCallback
 * stores it in the holder's selectedFiles and calls uploadFiles, which posts it as multipart data
 * under order/<orderId>. A 200 response records the returned file names in uploadedFilesByItemId,
 * marks the document as uploaded and rebinds the row. The canUpload flag belongs to the adapter,
 * so one pick or upload in progress blocks upload taps on every row.
 */
package app.upload

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.transaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.databinding.ItemUploadDocumentBinding
import app.helpers.NetUtils
import app.network.ApiManager
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.UploadFileItem
import zalberen.com.zalberen.network.response.tests.DocumentsItem
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import kotlinx.coroutines.launch

class DocumentUploadAdapter(
    val activity: BaseActivity,
    val listener: ImagePicker,
) :
    RecyclerView.Adapter<DocumentUploadAdapter.DocumentViewHolder>() {
    /**
     * Forms the server path "order/<orderId>" that uploadFiles sends with each request.
     */
    var orderId: String? = null
    /**
     * Backs the rows: position n shows documents[n], and a null list yields no rows.
     */
    var documents: ArrayList<DocumentsItem>? = null
    /**
     * Keyed by a document's itemId, this holds the Document entries built from successful upload
     * responses for that item.
     */
    var uploadedFilesByItemId = HashMap<String, ArrayList<Document>>()
    /**
     * False from the moment a picker opens until the upload response, or until an offline pick;
     * while false the upload button only shows a wait message.
     */
    var canUpload = true
    /**
     * Host hook, run when a picker result is about to open the preview and again after each
     * successful upload.
     */
    var onDocumentsChanged: () -> Unit = {}

    override fun getItemCount(): Int {
        // A null documents list counts as zero rows rather than failing.
        return documents?.size ?: 0
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        // Reads the holder's own adapter position, and a holder with no position binds nothing,
        // leaving its views as they were.
        val item = if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            documents?.get(holder.bindingAdapterPosition)
        } else null

        item?.let {
            holder.binding.tvTestName.text = it.name
            holder.binding.documentsToCollectTv.text = it.docutypeId
            // The mandatory marker shows only when mandatory equals 1, and any other value hides
            // it.
            holder.binding.tvTestMandatory.isVisible = it.mandatory == 1
            // Uploaded documents show only the ibDeleteDocument button, and others show only the
            // upload button, so exactly one of the two is visible per bound row.
            if (it.isUploaded) {
                holder.binding.btnUploadDocuments.isGone = true
                holder.binding.ibDeleteDocument.isVisible = true
            } else {
                holder.binding.ibDeleteDocument.isGone = true
                holder.binding.btnUploadDocuments.isVisible = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        return DocumentViewHolder(
            ItemUploadDocumentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class DocumentViewHolder(val binding: ItemUploadDocumentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The selection belongs to this view holder, not to a document, and UploadFileCallback
         * replaces its contents on every pick.
         */
        var selectedFiles = ArrayList<UploadFileItem>()

        init {
            // Despite its name, this button opens the gallery/camera source chooser, and the
            // upload button also reaches it through performClick when nothing is selected.
            binding.ibDeleteDocument.setOnClickListener {
                // The document is captured when the chooser opens and is passed to the preview
                // fragment for either source.
                val item = if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    documents?.get(bindingAdapterPosition)
                } else null
                val options = arrayOf("Image Gallery", "Camera")
                AlertDialog.Builder(activity)
                    .apply {
                        setTitle("Select Attachment Source")
                        setItems(options) { lister, pos ->
                            when (pos) {
                                0 -> {
                                    listener.openImagePicker {
                                        // Upload taps are blocked from here until uploadFiles
                                        // finishes or UploadFileCallback finds the device offline.
                                        canUpload = false
                                        val fragment =
                                            ImageSelectionFragment.newInstance(
                                                document = item
                                            ).apply {
                                                onSelected =
                                                    UploadFileCallback(this, this@DocumentViewHolder, this@DocumentUploadAdapter)
                                            }
                                        onDocumentsChanged()
                                        activity.supportFragmentManager.transaction {
                                            fragment.arguments = Bundle().apply {
                                                // The gallery result is passed to the preview as its
                                                // string form under the "url" key.
                                                putString("url", it.toString())
                                            }
                                            // Replacing the container and pushing a back-stack
                                            // entry named "image_preview" lets Back return from
                                            // the preview to the list.
                                            replace(R.id.container, fragment, "image_preview")
                                            addToBackStack("image_preview")
                                        }
                                    }
                                }
                                1 -> {
                                    listener.openImageCapture {
                                        canUpload = false
                                        val fragment = ImageSelectionFragment.newInstance(
                                            document = item
                                        ).apply {
                                            onSelected =
                                                UploadFileCallback(
                                                    this,
                                                    this@DocumentViewHolder,
                                                    this@DocumentUploadAdapter
                                                )
                                        }
                                        onDocumentsChanged()
                                        activity.supportFragmentManager.transaction {
                                            fragment.arguments = Bundle().apply {
                                                putString(
                                                    "url",
                                                    Uri.fromFile(it).toString()
                                                )
                                            }
                                            replace(R.id.container, fragment, "image_preview")
                                            addToBackStack("image_preview")
                                        }
                                    }
                                }
                            } // /when/block
                            // Both choices close the dialog once the picker call has been made.
                            lister.dismiss()
                        } // /setItems/block
                    }.create().show()
            }
            binding.btnUploadDocuments.setOnClickListener {
                if (canUpload) {
                    // With nothing picked yet, an upload tap behaves like tapping the chooser
                    // button.
                    if (selectedFiles.isNullOrEmpty()) {
                        binding.ibDeleteDocument.performClick()
                    } else {
                        // An offline tap keeps the selection, so the user can tap again once
                        // connected.
                        if (NetUtils.isNetworkAvailable(activity)) {
                            uploadFiles()
                        } else {
                            activity.showToast(
                                activity.getString(
                                    R.string.internet_is_req_to_upload_docs
                                )
                            )
                        }
                    }
                } else {
                    // Shown while any row's pick or upload is still pending, because canUpload is
                    // shared by all rows.
                    activity.showToast("Please wait until uploading is complete.")
                }
            }
        }

        internal fun uploadFiles() {
            val path = "order/$orderId"
            synchronized(path) {
                if (selectedFiles.isNotEmpty()) {
                    val filenames = arrayListOf<String>()
                    // The slots match selectedFiles by index, and an entry without a file leaves
                    // its slot null and adds no title. For example, with three picks where the
                    // second has no file, the request carries two parts and two titles.
                    val parts = arrayOfNulls<MultipartBody.Part>(selectedFiles.size)
                    selectedFiles.forEachIndexed { index, uploadFileItem ->
                        uploadFileItem.file?.let { file ->
                            filenames.add(uploadFileItem.fileTitle)
                            val requestFile = file.asRequestBody(
                                "image/*".toMediaType()
                            )
                            parts[index] = MultipartBody.Part.createFormData(
                                "file",
                                uploadFileItem.fileTitle,
                                requestFile
                            )
                        }
                    } // /forEach/block

                    // The titles are gathered in the same order as the non-null parts, and
                    // NetUtils turns them into the files argument sent with them.
                    val files = NetUtils.filesToJson(filenames)
                    // The loading indicator is dismissed 250 ms after the request ends, whether it
                    // succeeded or threw.
                    activity.showLoadingMessage()
                    activity.lifecycleScope.launch {
                        // A thrown request becomes a null response, so it falls through to the
                        // failure toast below.
                        val response = try {
                            ApiManager.getMediaService().uploadTestDocument(
                                files,
                                path,
                                parts.filterNotNull().toTypedArray()
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            e.printStackTrace()
                            activity.dismissProgressAfter(250)
                            null
                        }
                        // Only status 200 counts as success; any other status shows the failure
                        // toast.
                        if (response?.status == 200) {
                            // The position is read again after the response arrives, so the result
                            // is recorded against the row this holder shows at that moment.
                            val item = if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                                documents?.get(bindingAdapterPosition)
                            } else null

                            item?.let { item ->
                                // Reuse the stored list only when it already holds uploaded files
                                val files: ArrayList<Document>? =
                                    if (uploadedFilesByItemId[item.itemId] != null &&
                                        uploadedFilesByItemId[item.itemId]?.isEmpty() != true
                                    ) uploadedFilesByItemId[item.itemId] else ArrayList()
                                // Each returned entry becomes one Document whose path is the
                                // server file name and whose notes and name come from the row. For
                                // example, two stored files plus one returned name leave three
                                // entries.
                                response.data?.forEach {
                                    files?.add(
                                        Document(
                                            path = it?.fileName,
                                            notes = item.docutypeId,
                                            name = item.name,
                                        )
                                    )
                                }
                                uploadedFilesByItemId[item.itemId!!] = files!!
                                // Setting isUploaded makes the rebind below swap the upload button
                                // for the chooser button.
                                item.isUploaded = true
                            }
                            notifyItemChanged(bindingAdapterPosition)
                            onDocumentsChanged()
                        } else {
                            activity.showToast("Upload failed please try again.")
                        }
                        // The block is lifted after success or failure alike, so the user can
                        // retry or pick again.
                        canUpload = true
                        activity.dismissProgressAfter(250)
                    } // coroutine scope ends
                }
            } // /synchronized/block
        } // /internal/fun uploadFiles/block

        /**
         * The preview fragment calls this with the chosen image. It replaces the holder's selection
         * with the file and uploads at once when online.
         */
        inner class UploadFileCallback(
            private val fragment: ImageSelectionFragment,
            private val holder: DocumentViewHolder,
            private val adapter: DocumentUploadAdapter,
        ) : (Bitmap, UploadFileItem) -> Unit {
            override fun invoke(bitmap: Bitmap, uploadFile: UploadFileItem) {
                // The fragment's loading state ends before the upload starts its own loading
                // message.
                fragment.dismissLoading()
                // Each pick replaces the holder's previous selection, so an upload sends only the
                // latest file.
                holder.selectedFiles.clear()
                holder.selectedFiles.add(uploadFile)

                try {
                    if (NetUtils.isNetworkAvailable(holder.itemView.context)) {
                        holder.uploadFiles()
                    } else {
                        adapter.activity.showToast(
                            adapter.activity.getString(
                                R.string.internet_is_req_to_upload_docs
                            )
                        )
                        // Without a connection no upload runs to lift the block, so it is lifted
                        // here.
                        adapter.canUpload = true
                    }
                } catch (e: Exception) {
                    // Errors raised while starting the upload are only logged, and the callback
                    // returns normally to the fragment.
                    e.printStackTrace()
                }
            } // /invoke/fun/block
        } // /inner/class UploadFileCallback/block
    } // /inner/class DocumentViewHolder/block
}
