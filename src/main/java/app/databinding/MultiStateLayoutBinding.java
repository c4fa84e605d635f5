package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zalberen.com.zalberen.ui.custom.LplButton;

/**
 * Binding for different containers used across multiple layouts.
 */
public final class MultiStateLayoutBinding implements ViewBinding {
    /**
     * Typed as ViewGroup so it can hold either root type. state records which type it is.
     */
    @NonNull
    public final ViewGroup root;

    // 0 for the ConstraintLayout variant, 1 for the RelativeLayout variant
    public final int state;

    public final View contentLayout;

    /**
     * header, footerBar, footerIcon and footerAction are Object because state 0 stores binding
     * objects there and state 1 stores views. Check state before casting.
     */
    public final Object header;

    public final TextView inputField;

    public final Object footerBar;

    public final Object footerIcon;

    public final View footerTitle;

    public final Object footerAction;

    // The same views again, under the names this binding's users read.
    /** The same view as {@link #header}; null unless built by constructor 1. */
    public final ChartDateFilterBinding dateView;
    /** The same view as {@link #header}; null unless built by constructor 1. */
    public final ChartDateFilterBinding chartDateFilter;
    /** The same view as {@link #inputField}; null unless built by constructor 1. */
    public final AppCompatEditText edtPatientName;
    /** The same view as {@link #footerBar}; null unless built by constructor 1. */
    public final PatientDropDownBinding inPatientList;
    /** The same view as {@link #footerIcon}; null unless built by constructor 1. */
    public final ImageAndTextBinding lytNoReports;
    /** The same view as {@link #contentLayout}; null unless built by constructor 1. */
    public final ConstraintLayout rootLayout;
    /** The same view as {@link #footerTitle}; null unless built by constructor 1. */
    public final RecyclerView rvRecords;
    /** The same view as {@link #footerAction}; null unless built by constructor 1. */
    public final ToolbarBinding toolbar;

    /**
     * State 0: header, footerBar, footerIcon and footerAction get bindings, contentLayout gets a
     * ConstraintLayout and footerTitle gets a RecyclerView.
     */
    public MultiStateLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull ChartDateFilterBinding header, @NonNull AppCompatEditText inputField,
            @NonNull PatientDropDownBinding footerBar,
            @NonNull ImageAndTextBinding footerIcon, @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView footerTitle, @NonNull ToolbarBinding footerAction) {
        this.state = 0;
        this.root = root;
        this.header = header;
        this.inputField = inputField;
        this.footerBar = footerBar;
        this.footerIcon = footerIcon;
        this.contentLayout = contentLayout;
        this.footerTitle = footerTitle;
        this.footerAction = footerAction;
        this.dateView = (ChartDateFilterBinding) this.header;
        this.chartDateFilter = (ChartDateFilterBinding) this.header;
        this.edtPatientName = (AppCompatEditText) this.inputField;
        this.inPatientList = (PatientDropDownBinding) this.footerBar;
        this.lytNoReports = (ImageAndTextBinding) this.footerIcon;
        this.rootLayout = (ConstraintLayout) this.contentLayout;
        this.rvRecords = (RecyclerView) this.footerTitle;
        this.toolbar = (ToolbarBinding) this.footerAction;
    }

    /**
     * State 1: every slot holds a View. contentLayout and header are both LplButton, so their
     * argument order alone tells them apart.
     */
    public MultiStateLayoutBinding(@NonNull RelativeLayout root, @NonNull LplButton contentLayout,
            @NonNull LplButton header, @NonNull TextView inputField,
            @NonNull AppCompatImageButton footerBar, @NonNull AppCompatImageView footerIcon,
            @NonNull AppCompatTextView footerTitle, @NonNull TextView footerAction) {
        this.state = 1;
        this.root = root;
        this.contentLayout = contentLayout;
        this.header = header;
        this.inputField = inputField;
        this.footerBar = footerBar;
        this.footerIcon = footerIcon;
        this.footerTitle = footerTitle;
        this.footerAction = footerAction;
        this.dateView = null;
        this.chartDateFilter = null;
        this.edtPatientName = null;
        this.inPatientList = null;
        this.lytNoReports = null;
        this.rootLayout = null;
        this.rvRecords = null;
        this.toolbar = null;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Each constructor sets state together with a matching root type, so these casts hold. Any
        // state other than 0 takes the RelativeLayout branch.
        switch (state) {
            case 0:
                return (ConstraintLayout) root;
            default:
                return (RelativeLayout) root;
        }
    }
}
