/*
 * Shows a confirmation dialog for cancelling a reservation, with two buttons. The cancel button
 * only closes it, while the confirm button calls the caller's CancelReservation callback and then
 * closes it.
 */
package com.zenlavo.mvp.Dialog.CancelReservationDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenlavo.R;
import com.nx.viewlibrary.dialog.BaseDialog;

/**
 * 取消预约弹层
 */
public class CancelReservationDialog extends BaseDialog {
    private Context context;
    private CancelReservation cancelReservation;

    private final TextView mTvMyreservationCancle;
    private final TextView mTvMyreservationConfirm;

    /**
     * The callback must not be null, since the confirm button calls it without a check.
     */
    public CancelReservationDialog(Context context, CancelReservation cancelReservation) {
        super(context);
        this.context = context;
        this.cancelReservation =cancelReservation;
        setContentView(R.layout.dialog_cancel_reservation);


        mTvMyreservationCancle = (TextView)findViewById(R.id.tv_myreservation_cancle);
        mTvMyreservationConfirm = (TextView) findViewById(R.id.tv_myreservation_confirm);

        mTvMyreservationCancle.setOnClickListener(this);
        mTvMyreservationConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_myreservation_cancle:
                dismiss();
                break;
            case R.id.tv_myreservation_confirm:
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing.
                cancelReservation.cancelReservation();
                dismiss();
                break;
        }
        // Runs after either branch and for any other clicked view id.
        super.onClick(v);
    }

    public interface CancelReservation{
        void  cancelReservation();
    }
}
