/*
 * Full-screen dialog shown when a scanned QR code does not match. onCreate inflates
 * qrcode_not_match_dialog, covers the window with a translucent color and wires the close button
 * to dismiss.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.android.bc.R;
import com.android.bc.util.Utility;

/**
 * Shown when the scanned QR code does not match.
 */
class QRCodeNotMatchDialog extends Dialog implements View.OnClickListener{

  public QRCodeNotMatchDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestFeature has to run before setContentView, otherwise the window throws an
    // AndroidRuntimeException.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.qrcode_not_match_dialog, null);
    setContentView(contentView);
    getWindow().setBackgroundDrawable(new ColorDrawable(Utility.getResColor(R.color.black_transplate)));
    // Applied after the content is set so the dialog fills the screen instead of wrapping its
    // content.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    initView(contentView);

    // only the close button dismisses this dialog
    setCancelable(false);
  }

  private void initView(View contentView) {
    contentView.findViewById(R.id.voice_close).setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    dismiss();
  }
}
