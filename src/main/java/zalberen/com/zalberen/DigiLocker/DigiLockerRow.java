/*
 * Shows one stored file as a row of name, date, size and type icon, with delete, edit and download
 * actions. Each constructor runs init, which inflates layout_lockerrow as a child of this
 * LinearLayout and keeps references to its views. setDataToLebReport must be called after
 * construction to fill those views from a DigiLockerModel, choose the icon from the file extension
 * and send clicks to a DigilockerClickListener.
 */
package zalberen.com.zalberen.DigiLocker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.FontUtil;

import zalberen.com.zalberen.DigiLocker.Listener.DigilockerClickListener;
import zalberen.com.zalberen.DigiLocker.Model.DigiLockerModel;
import zalberen.com.zalberen.R;

public class DigiLockerRow extends LinearLayout {

    TextView tv_imagename, tv_imagedate, tv_imagesize;
    ImageView img_delete, img_edit, icon_image;
    Context context;
    LinearLayout layout_filedetail, layout_delete;


    public DigiLockerRow(Context context) {
        super(context);
        init(context);
    }

    public DigiLockerRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DigiLockerRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public DigiLockerRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflate the XML and map UI elements
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root ignores the layout_ attributes on the XML root, which is why
        // the width and height are set explicitly on the next line.
        View layout = inflater.inflate(R.layout.layout_lockerrow, null);
        layout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv_imagename = (TextView) layout.findViewById(R.id.tv_imagename);
        tv_imagedate = (TextView) layout.findViewById(R.id.tv_imagedate);
        tv_imagesize = (TextView) layout.findViewById(R.id.tv_imagesize);
        img_delete = (ImageView) layout.findViewById(R.id.img_delete);
        img_edit = (ImageView) layout.findViewById(R.id.img_edit);
        icon_image = (ImageView) layout.findViewById(R.id.icon_image);
        layout_filedetail = (LinearLayout) layout.findViewById(R.id.layout_filedetail);
        layout_delete = (LinearLayout) layout.findViewById(R.id.layout_delete);
        // The row's content is the inflated layout, added as the single child of this
        // LinearLayout.
        addView(layout);
    }

    public void setDataToLebReport(final DigiLockerModel data, final DigilockerClickListener digilockerClickListener, final int mode) {

        // Shows only the text after the last '/'. For example "docs/a/report.pdf" shows
        // "report.pdf". With no slash, lastIndexOf gives -1, so the +1 makes the substring start
        // at 0 and the whole name shows.
        tv_imagename.setText(data.getImagename().substring(data.getImagename().lastIndexOf("/") + 1));
        tv_imagedate.setText(data.getImagedate());
        tv_imagesize.setText(data.getImagesize());
        Typeface typefaceRegular = FontUtil.getFontStyle(getContext());
        Typeface typefaceBold = FontUtil.getBoldFontStyle(getContext());
        tv_imagename.setTypeface(typefaceBold);
        tv_imagedate.setTypeface(typefaceRegular);
        tv_imagesize.setTypeface(typefaceRegular);
        // Mode 0 makes delete and edit visible. Any other mode leaves their visibility unchanged,
        // so a reused row keeps whatever state it had before.
        if (mode == 0) {
            img_delete.setVisibility(VISIBLE);
            img_edit.setVisibility(VISIBLE);
        }
        // The icon is picked from newname, not imagename, by substring match. Images are checked
        // first, then PDF, then DOC, and the first match wins, so "scan.pdf.jpg" gets the jpg
        // icon. Only the listed letter cases match, so ".Jpg" matches none and leaves the previous
        // icon in place. ".docx" in lowercase still matches through ".doc".
        if (data.getNewname().contains(".jpg") || data.getNewname().contains(".JPG") || data.getNewname().contains(".png")
                || data.getNewname().contains(".PNG") || data.getNewname().contains(".jpeg") || data.getNewname().contains(".JPEG")) {
            icon_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_jpg));
        } else if (data.getNewname().contains(".pdf") || data.getNewname().contains(".PDF")) {
            icon_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_pdf));
        } else if (data.getNewname().contains(".doc") || data.getNewname().contains(".DOC") || data.getNewname().contains(".docX") || data.getNewname().contains(".DOCX")) {
            icon_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_doc));
        }
        // The whole layout_delete container handles the click, not img_delete itself, and it
        // passes the image id to remove.
        layout_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                digilockerClickListener.remove(data.getImageid());
            }
        });
        // Edit passes the id together with the shortened name currently on screen, not the full
        // stored path.
        img_edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                digilockerClickListener.edit(data.getImageid(), tv_imagename.getText().toString());
            }
        });
        // Download passes the stored newname and the displayed name. Each call to this method
        // replaces all three click listeners, so a rebound row acts only on its latest data.
        layout_filedetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                digilockerClickListener.download(data.getNewname(), tv_imagename.getText().toString());
            }
        });
    }

}
