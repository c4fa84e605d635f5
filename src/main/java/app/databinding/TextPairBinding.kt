/*
 * Binds a LabelModel, a click listener and a flag onto a title TextView, a subtitle TextView and a
 * root LinearLayout. Each setter sets its own dirty bit and requests a rebind. executeBindings
 * takes and clears the flags under the lock and recomputes only the values whose bit, or the
 * full-rebind bit 0x8, is set. The title gets a two-digit number text, the subtitle gets the
 * model's name and the flag's all-caps setting, and the root gets a forwarding click listener.
 */
package app.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import pickermodel.LabelModel
import zalberen.com.zalberen.R

/**
 * os[2] is the title view, os[1] the subtitle and os[0] the root layout.
 */
class TextPairBinding private constructor(view: View, os: Array<Any?>) : TextPairDataBinding(view, os[2] as TextView, os[1] as TextView) {
    /**
     * Created on the first bind with a non-null listener and then reused, so later rebinds only
     * swap its target.
     */
    var clickListenerImpl: OnClickListenerImpl? = null
    var dirtyFlags: Long = -1
    val rootLayout: LinearLayout

    init {
        titleView.tag = null
        subtitleView.tag = null
        rootLayout = os[0] as LinearLayout
        rootLayout.tag = null
        view.setTag(R.id.dataBinding, this)
    // Full-rebind bit; every mask in executeBindings includes it, so the first pass applies all
    // three variables.
    synchronized(this)  { dirtyFlags = 0x8L  }
        requestRebind()
    }

    override fun invalidateAll() {
    synchronized(this)  { dirtyFlags = 0x8L  }
        requestRebind()
    }

    /** The layout's variables are set through the typed setters; no BR id names one of them. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /** Nothing observable is bound (no local fields), so no field change needs a rebind. */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean {
    synchronized(this)  {
        return dirtyFlags != 0L
    }
    }

    /**
     * Bits per variable: model 0x1, click listener 0x2, flag 0x4.
     */
    override fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    synchronized(this)  {
        dirtyFlags = dirtyFlags or (0x2L)
    }
        notifyChange()
        requestRebind()
    }
    override fun setModel(model: LabelModel?) {
        this.model = model
    synchronized(this)  {
        dirtyFlags = dirtyFlags or (0x1L)
    }
        notifyChange()
        requestRebind()
    }
    override fun setFlag(flag: Boolean?) {
        this.flag = flag
    synchronized(this)  {
        dirtyFlags = dirtyFlags or (0x4L)
    }
        notifyChange()
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
    synchronized(this)  {
        dirtyFlags = this.dirtyFlags
        this.dirtyFlags = 0
    }
        var androidxDatabindingVariableClickListener: View.OnClickListener? = clickListener;
         var androidxDatabindingVariableModel: LabelModel? = model;
         var androidxDatabindingVariableFlag: Boolean? = flag;
         var androidxDatabindingVariableModelNumber: String? = null;
         var androidxDatabindingVariableClickListenerAndroidViewViewOnClickListener: OnClickListenerImpl? = null;
         var androidxDatabindingVariableFlagJavaLangBooleanUnbox: Boolean = false;
         var androidxDatabindingVariableModelName: String? = null;
         // Each mask is that variable's bit plus 0x8, for example 0xa is 0x2 plus 0x8.
         var androidxDatabindingVariableClickListener1: Boolean = (dirtyFlags and 0xaL) != 0L;
         var androidxDatabindingVariableFlag1: Boolean = (dirtyFlags and 0xcL) != 0L;
         var androidxDatabindingVariableModel1: Boolean = (dirtyFlags and 0x9L) != 0L;

        // With a null model, the number and name stay null, and because the model bit is still
        // set, both text views are set to null text below.
        if (androidxDatabindingVariableModel1 && androidxDatabindingVariableModel != null) {
            androidxDatabindingVariableModelName = androidxDatabindingVariableModel.name
            val builder = StringBuilder()
            val number = androidxDatabindingVariableModel.number
            // Single-digit numbers get a leading zero
            if (number % 10 == number) {
                // For example, 7 % 10 is 7, so the text becomes "07", and 0 becomes "00". For 42,
                // 42 % 10 is 2, so it is appended as "42".
                builder.append("0")
                builder.append(androidxDatabindingVariableModel.number.toString())
            }
            else {
                builder.append(number.toString())
            }
            androidxDatabindingVariableModelNumber = builder.toString()
        }
        if (androidxDatabindingVariableClickListener1 && androidxDatabindingVariableClickListener != null) {
            androidxDatabindingVariableClickListenerAndroidViewViewOnClickListener = clickListenerImpl ?: OnClickListenerImpl().also { clickListenerImpl = it }
            androidxDatabindingVariableClickListenerAndroidViewViewOnClickListener.value = androidxDatabindingVariableClickListener
        }
        // A null flag leaves the unboxed value false, so all caps is turned off.
        if (androidxDatabindingVariableFlag1 && androidxDatabindingVariableFlag != null) {
            androidxDatabindingVariableFlagJavaLangBooleanUnbox = androidxDatabindingVariableFlag
        }


        if (androidxDatabindingVariableModel1) {
            TextViewBindingAdapter.setText(titleView, androidxDatabindingVariableModelNumber)
            TextViewBindingAdapter.setText(subtitleView, androidxDatabindingVariableModelName)
        }
        // setAllCaps is only called when the build SDK is 14 or higher.
        if (androidxDatabindingVariableFlag1 && ViewDataBinding.getBuildSdkInt() >= 14) {
            subtitleView.setAllCaps(androidxDatabindingVariableFlagJavaLangBooleanUnbox)
        }
        // A null listener leaves the wrapper variable null, so the root's click listener is
        // cleared.
        if (androidxDatabindingVariableClickListener1) {
            rootLayout.setOnClickListener(androidxDatabindingVariableClickListenerAndroidViewViewOnClickListener)
        }

    }

    /**
     * Forwards each click to the listener that executeBindings stored in value.
     */
    class OnClickListenerImpl : View.OnClickListener {
        var value: View.OnClickListener? = null
        public override fun onClick(view: View) {
            this.value!!.onClick(view)
        }
    }

    /**
     * Maps 3 views from the inflated root for the private constructor.
     */
    constructor(view: View) : this(view, mapBindings(null, view, 3, null, null))
}
