/*
 * Handles button clicks for several screens from a single listener: the constructor's clickType
 * picks a branch, and the target is cast to the type that branch expects. Branch 0 checks the
 * address form fields. It then either launches LocalityValidationCoroutine in the activity's
 * lifecycle scope or shows a message. Branch 1 copies the validated form into matching multipart
 * parts and a JSON object, plus any existing attached files. It then runs LoadReportLambda as a
 * liveData block on the IO dispatcher and forwards the results through ViewModelObserverForwarder.
 * The remaining branches close a sheet or fragment, and some notify it first.
 */
package app.listeners2

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import app.helpers.CommonUtils
import app.ui.PaginatedAdapter
import app.ui.fragments.ProfileDetailsFragment
import app.booktest.SelectFamilyMembersSheet
import app.viewmodel.LoadReportLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import reports.ui.NeedHelpBottomSheet
import org.json.JSONArray
import org.json.JSONObject
import zalberen.com.zalberen.R
import zalberen.com.zalberen.ui.activities.AddAddressActivity
import zalberen.com.zalberen.ui.activities.NotSureForTestActivity
import java.util.Locale

/**
 * The target must be of the type that clickType's branch casts to; a mismatch throws
 * ClassCastException when the click happens.
 */
class ButtonClickListener(val target: Any, val clickType: Int) : View.OnClickListener
{
    override fun onClick(it: View?)
    {
        // Only 0 to 4 have their own branches; any other value falls through to else, which treats
        // the target as a NeedHelpBottomSheet.
        when(clickType)
        {
            0 ->
            {
                val activity = target as AddAddressActivity

                val binding = activity.binding
                // The name is trimmed but the address is passed on untrimmed.
                val name = binding.nameInput.text.toString().trim()
                val address = binding.addressInput.text.toString()

                // Validation starts only if all three hold: the name is non-empty, the trimmed
                // city is non-empty, and stateInput is exactly 6 characters. For example, "123456"
                // passes, while "12345" fails.
                if(name.isNotEmpty() && binding.cityInput.text?.toString()?.trim()?.isNotEmpty() == true && binding.stateInput.text?.length == 6 )
                {
                    // The coroutine runs in the activity's lifecycleScope, so it is cancelled when
                    // the activity is destroyed.
                    activity.lifecycleScope.launch { LocalityValidationCoroutine(activity, address, name)() }
                }
                else if(binding.cityInput.text?.toString()?.trim()?.isEmpty() == true)
                {
                    CommonUtils.showMessage(context = activity, message = activity.getString(R.string.msg_address_empty))
                }
                else if(binding.stateInput.text?.toString()?.trim()?.isEmpty() == true)
                {
                    CommonUtils.showMessage(context = activity, message = activity.getString(R.string.pin_code_required))
                }
                else if(binding.stateInput.text?.length == 6 || binding.stateInput.text?.isNotEmpty() == false)
                {
                    if(name.isEmpty())
                    {
                        CommonUtils.showMessage(context = activity, message = activity.getString(R.string.empty_city_error))
                    }
                    else
                    {
                        // A null selectedCity or cityName becomes "", so any non-empty name fails
                        // the match.
                        val selectedCity = activity.selectedCity?.cityName.orEmpty()
                        // The comparison ignores case, so "abc" matches "ABC".
                        val matchesSelectedCity = (name).equals(selectedCity, ignoreCase = true)

                        // A match shows no message and does not start validation.
                        if (!matchesSelectedCity)
                        {
                            CommonUtils.showMessage(context = activity, message = activity.getString(R.string.select_valid_city))
                        }
                    }
                }
                else
                {
                    // Any other stateInput length, such as 5 characters, ends here.
                    CommonUtils.showMessage(context = activity, message = activity.getString(R.string.invalid_pin_code))
                }
            }
            1 ->
            {
                val activity = target as NotSureForTestActivity
                // The try covers validation, request building and observing; an exception is only
                // printed, and nothing is sent.
                try
                {
                    // If validateForm returns false, no request is built.
                    val validForm = activity.validateForm()
                    if(validForm)
                    {
                        // Each field is written twice, as a form part and as a JSON key with the
                        // same name and value, so both payloads carry identical data.
                        val jsonObj = JSONObject()
                        val multipartField = ArrayList<MultipartBody.Part>()
                        multipartField.add(MultipartBody.Part.createFormData("city", activity.binding.firstField.text.toString()))
                        jsonObj.put("city", activity.binding.firstField.text.toString())
                        multipartField.add(MultipartBody.Part.createFormData("name", activity.binding.thirdField.text.toString()))
                        jsonObj.put("name", activity.binding.thirdField.text.toString())
                        // relation_type is lowercased with the default locale in both payloads.
                        multipartField.add(MultipartBody.Part.createFormData("relation_type", activity.binding.fifthField.text.toString().lowercase(Locale.getDefault())))
                        jsonObj.put("relation_type", activity.binding.fifthField.text.toString().lowercase(Locale.getDefault()))
                        multipartField.add(MultipartBody.Part.createFormData("mobile_number", activity.binding.secondField.text.toString()))
                        jsonObj.put("mobile_number", activity.binding.secondField.text.toString())
                        multipartField.add(MultipartBody.Part.createFormData("description", activity.binding.fourthField.text.toString()))
                        jsonObj.put("description", activity.binding.fourthField.text.toString())
                        val fileTilteLst = ArrayList<String>()
                        // A file is attached only if it is non-null and exists on disk; other
                        // entries are skipped without notice.
                        activity.selectedFiles.let {
                            if(it.isNotEmpty())
                            {
                                for (item in it)
                                {
                                    item.file.let {
                                        if(it!=null){
                                            if (it.exists()) {
                                                val fileTitle = item.fileTitle
                                                val requestBody = item.file?.let { file ->
                                                    file.asRequestBody(
                                                        "image/*".toMediaTypeOrNull()
                                                    )
                                                }
                                                // All files share the part name "file", with
                                                // fileTitle used as the filename.
                                                multipartField.add(
                                                    MultipartBody.Part.createFormData(
                                                        "file",
                                                        fileTitle,
                                                        requestBody!!
                                                    )
                                                )
                                                fileTilteLst.add(item.fileTitle)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The JSON "file" key is left out when there are no files. It is a plain
                        // string for one title, e.g. "a", and an array for several, e.g.
                        // ["a","b"].
                        if (fileTilteLst.isNotEmpty())
                        {
                            if(fileTilteLst.size == 1)
                            {
                                jsonObj.put("file", fileTilteLst[0])
                            }
                            else
                            {
                                val fileArray = JSONArray()
                                for (item in fileTilteLst)
                                {
                                    fileArray.put(item)
                                }
                                jsonObj.put("file",fileArray)
                            }
                        }
                        // The view model value is read at click time and passed into the block.
                        val viewModel = activity.viewModel.value
                        // The JSON is serialized and then encoded by CommonUtils before
                        // LoadReportLambda gets it. Because the observer is bound to the
                        // activity's lifecycle, the block runs only while the activity is active.
                        liveData(Dispatchers.IO, block = LoadReportLambda(CommonUtils.encodeRequest(CommonUtils.serializeJson(jsonObj)), multipartField.toTypedArray(), viewModel))
                            .observe(activity, ViewModelObserverForwarder(activity))
                    }
                }
                catch (e : Exception)
                {
                    e.printStackTrace()
                }
            }

            2 ->
            {
                val adapter = target as PaginatedAdapter<*>
            }
            3 ->
            {
                val sheet =  target as SelectFamilyMembersSheet
                sheet.dismiss()
            }
            4 ->
            {
                // The fragment reports false to its result listener before it is dismissed.
                val fragment = target as ProfileDetailsFragment
                fragment.onResultListener(false)
                fragment.dismiss()
            }
            else ->
            {
                val sheet = target as NeedHelpBottomSheet
                // "needHelp" is passed to onSelected before the sheet is dismissed.
                sheet.onSelected.invoke("needHelp")
                sheet.dismiss()
            }

        }
    }

}
