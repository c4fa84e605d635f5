/*
 * Shows a rating dialog in which a seek bar picks one of five face icons and bar colours, and
 * sends the choice to a listener as like or dislike. newInstance stores the type string in the
 * arguments and keeps the listener, and onAttach falls back to the host screen. onCreateView sets
 * the bar to 100 with the top-level look, and its change listener redraws the bar, icon and submit
 * button on each move. On submit, onClick compares the progress with 40 to pick onHateClick or
 * onLoveClick; cancel and the close icon only dismiss.
 */
package zalberen.com.zalberen.Main.Ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import base.util.FontUtil;

import zalberen.com.zalberen.R;

public class RateUsDialog  extends DialogFragment implements View.OnClickListener {

    /**
     * May stay null; submit then dismisses without reporting the rating.
     */
    RateAlertDialogListener dialogListener;
    /**
     * Read from the arguments in onCreateView and passed unchanged to whichever listener method
     * submit calls.
     */
    String dialogType;
    AlertDialog.Builder builder;


    TextView btn_cancel,btn_submit,tv_tv1,tv_tv2;
    ImageView iv_close,iv_rate;
    SeekBar seekBar_rate;

    public RateUsDialog() {
    }

    /**
     * Only the listener and type are kept: the type in the fragment arguments, so a dialog the
     * system recreates (rotation, process death) still has it, the listener on this instance. msg
     * is not stored.
     */
    public static RateUsDialog newInstance(RateAlertDialogListener myDialogListener, String msg, String mType) {
        RateUsDialog alertDailog = new RateUsDialog();
        alertDailog.dialogListener = myDialogListener;
        Bundle args = new Bundle();
        args.putString("type", mType);
        alertDailog.setArguments(args);
        return alertDailog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A recreated dialog has no listener of its own; it reports to its new screen when that
        // screen is the listener.
        if (dialogListener == null && context instanceof RateAlertDialogListener) {
            dialogListener = (RateAlertDialogListener) context;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.rateus_new_layout, container, false);
        if (getArguments() != null) {
            dialogType = getArguments().getString("type");
        }
        iv_close = (ImageView)v.findViewById(R.id.iv_close);
        btn_cancel = (TextView) v.findViewById(R.id.btn_cancel);
        btn_submit = (TextView) v.findViewById(R.id.btn_submit);
        seekBar_rate = (SeekBar)v.findViewById(R.id.seekbar_rate);
        iv_rate = (ImageView)v.findViewById(R.id.iv_rate);
        tv_tv1 = (TextView)v.findViewById(R.id.tv1);
        tv_tv2 = (TextView)v.findViewById(R.id.tv2);

        Typeface face = FontUtil.getFontStyle(getContext());
        tv_tv1.setTypeface(face);
        tv_tv2.setTypeface(face);
        btn_cancel.setTypeface(face);
        btn_submit.setTypeface(face);

        // setProgress runs before the change listener is attached below, so it triggers no
        // callback; the following lines therefore set by hand the look the top band (80 and above)
        // would give: a new_button_bg bar, icon_rate5 and an enabled submit button.
        seekBar_rate.setProgress(100);

        seekBar_rate.getProgressDrawable().setColorFilter(getResources().getColor(R.color.new_button_bg), PorterDuff.Mode.MULTIPLY);
        seekBar_rate.getThumb().setColorFilter(getResources().getColor(R.color.gray5), PorterDuff.Mode.SRC_IN);

        iv_rate.setImageDrawable(getResources().getDrawable(R.drawable.icon_rate5));

        btn_submit.setEnabled(true);
        btn_submit.setBackgroundResource(R.drawable.grey_bg_round);

        // Fires on each progress change after this point, by touch or by code, and recomputes the
        // bar colour, icon and submit state from the value alone.
        seekBar_rate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progressValue, boolean b) {


                // At 0 submit is disabled and shown on a white background with grey text, so a
                // rating must be at least 1 before onClick can see a submit tap.
                if(progressValue ==0){
                    btn_submit.setEnabled(false);
                    btn_submit.setTextColor(getResources().getColor(R.color.gray72));
                    btn_submit.setBackgroundResource(R.drawable.white_bg);
                }
                else
                {
                    btn_submit.setEnabled(true);
                    btn_submit.setBackgroundResource(R.drawable.grey_bg_round);
                    btn_submit.setTextColor(getResources().getColor(R.color.white));
                }

                // Bands of 20: 0 to 19 is red with icon_rate1, 20 to 39 red with icon_rate2, 40 to
                // 59 orange with icon_rate3, 60 to 79 green with icon_rate4. For example 35 gives
                // a red bar and icon_rate2. The thumb stays gray5 in every band.
                if(progressValue >=0 && progressValue < 20) {
                    seekBar_rate.getProgressDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
                    seekBar_rate.getThumb().setColorFilter(getResources().getColor(R.color.gray5), PorterDuff.Mode.SRC_IN);
                    iv_rate.setImageDrawable(getResources().getDrawable(R.drawable.icon_rate1));
                }
                else if(progressValue >=20 && progressValue < 40){
                    seekBar_rate.getProgressDrawable().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
                    seekBar_rate.getThumb().setColorFilter(getResources().getColor(R.color.gray5), PorterDuff.Mode.SRC_IN);
                    iv_rate.setImageDrawable(getResources().getDrawable(R.drawable.icon_rate2));
                }
                else if(progressValue >=40 && progressValue < 60) {
                    seekBar_rate.getProgressDrawable().setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.MULTIPLY);
                    seekBar_rate.getThumb().setColorFilter(getResources().getColor(R.color.gray5), PorterDuff.Mode.SRC_IN);
                    iv_rate.setImageDrawable(getResources().getDrawable(R.drawable.icon_rate3));
                }
                else if(progressValue >=60 && progressValue < 80){
                    seekBar_rate.getProgressDrawable().setColorFilter(getResources().getColor(R.color.green), PorterDuff.Mode.MULTIPLY);
                    seekBar_rate.getThumb().setColorFilter(getResources().getColor(R.color.gray5), PorterDuff.Mode.SRC_IN);
                    iv_rate.setImageDrawable(getResources().getDrawable(R.drawable.icon_rate4));
                }
                else {
                    seekBar_rate.getProgressDrawable().setColorFilter(getResources().getColor(R.color.new_button_bg), PorterDuff.Mode.MULTIPLY);
                    seekBar_rate.getThumb().setColorFilter(getResources().getColor(R.color.gray5), PorterDuff.Mode.SRC_IN);
                    iv_rate.setImageDrawable(getResources().getDrawable(R.drawable.icon_rate5));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        iv_close.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);


        return v;
    }


    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog alertDialog = super.onCreateDialog(bundle);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return alertDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // The cut at 40 matches the two red bands: progress 1 to 39 reports onHateClick,
                // 40 upward onLoveClick. For example 39 calls onHateClick and 40 calls
                // onLoveClick; either way the dialog then dismisses.
                if(seekBar_rate.getProgress() < 40)
                {
                    if (dialogListener != null) {
                        dialogListener.onHateClick(dialogType);
                    }
                    dismiss();
                }
                else
                {
                    if (dialogListener != null) {
                        dialogListener.onLoveClick(dialogType);
                    }
                    dismiss();
                }
                break;
            // Cancel and close dismiss without telling the listener, so the host gets no callback
            // for a rating left unsent.
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.iv_close:
                dismiss();
                break;

        }
    }

    /**
     * Host side of the rating result; both methods receive the dialogType from the arguments,
     * which can be null.
     */
    public interface RateAlertDialogListener {
        public void onLoveClick(@Nullable String title);

        public void onHateClick(@Nullable String title);

    }


}
