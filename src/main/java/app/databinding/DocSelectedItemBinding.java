/*
 * Inflates the item_doc_selected layout and binds its close icon, preview image and file-name text
 * view, failing at once if any of them is absent. inflate() never attaches the new view to the
 * parent; the parent only lends its layout parameters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zalberen.com.zalberen.R;

public final class DocSelectedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final AppCompatTextView fileNameView;

  public DocSelectedItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView closeIcon, @NonNull final AppCompatImageView previewImage,
      @NonNull final AppCompatTextView fileNameView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.previewImage = previewImage;
    this.fileNameView = fileNameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DocSelectedItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    final View rootView = inflater.inflate(R.layout.item_doc_selected, parent, false);
    int id;
    // Each lookup records its id before searching, so a break leaves id on the first missing view;
    // the order checked is close icon, preview, file name.
    missingId: {
      id = R.id.iv_close;
      final AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }
      id = R.id.iv_preview;
      final AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }
      id = R.id.tv_file_name;
      final AppCompatTextView fileNameView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }
      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DocSelectedItemBinding((ConstraintLayout) rootView, closeIcon, previewImage,
          fileNameView);
    }
    // getResourceName returns the full package:type/entry form of the id, which makes the message
    // identify the view exactly.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
