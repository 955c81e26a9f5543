/*
 * Builds and shows a borderless dialog describing a network: its code, its name, a public or
 * private label chosen by the activity, and a QR code of the code. The share button passes a join
 * message with name and code to the activity's share method. The change button opens the network
 * mode dialog on the UI thread, or a premium prompt when the user is not a member, has a non-empty
 * user id and the service flag is set; in both cases the info dialog closes. The QR image is sized
 * from the screen after the dialog is shown.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import barcode.core.WriterException;

import license.LicenseManager;

import nava.apps.eziercall.Main.MainActivity;
import nava.apps.eziercall.Main.WalkieTalkieService;
import nava.apps.eziercall.R;

import qrcode.QrCodeGenerator;

public final class NetworkInfoDialog implements Runnable {
	public final MainActivity activity;
	public final String code;
	public final String name;

	public NetworkInfoDialog(MainActivity activity, String code, String name) {
		this.activity = activity;
		this.code = code;
		this.name = name;
	}

	@Override
	public final void run() {
		final Dialog dialog = new Dialog(activity);

		LayoutInflater inflater = activity.getLayoutInflater();
		View view = inflater.inflate(R.layout.activity_network_info_view, null);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.setTitle("");
		dialog.setCancelable(true); // there are a lot of settings, for dialog, check them all out!
		// A transparent window background lets the layout's own shape show instead of the default
		// dialog frame.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		//set up image view
		dialog.show();
		// Views come from the inflated view kept above, so filling them after show still reaches
		// the displayed content.
		ImageView img = (ImageView) view.findViewById(R.id.Network_Info_QRCode_View);
		TextView codeView = (TextView) view.findViewById(R.id.Network_Info_Code_View);
		TextView nameView = (TextView)view.findViewById(R.id.Network_Info_Name_View);
		TextView typeView = (TextView)view.findViewById(R.id.Network_Info_Type_View);
		Button shareButton = (Button) view.findViewById(R.id.Network_Info_Share_Button);
		Button changeButton = (Button) view.findViewById(R.id.Network_Info_Change_Button);

		codeView.setText(code);
		nameView.setText(name);
		if(activity.isPublicNetwork(code)){
			typeView.setText(activity.getResources().getString(R.string.PUBLIC_NETWORK));
		}
		else{
			typeView.setText(activity.getResources().getString(R.string.PRIVATE_NETWORK));
		}

		shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String message = activity.getResources().getString(R.string.ENTER_CODE_TO_JOIN_NETWORK) + " " + name + "\n\n" + code;
				activity.shareText(message);
			}
		});

		changeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean pttOnly = false;
				// If reading the flag fails, pttOnly stays false, which allows the mode dialog.
				try {
					pttOnly = WalkieTalkieService.serverFlag;
				} catch (Exception e) {

				}

				// Any one of membership, an empty user id or the flag being off skips the premium
				// prompt.
				if (LicenseManager.getInstance(activity).isMember() || LicenseManager.getInstance(activity).getUserId().equals("") || pttOnly == false) {
					activity.runOnUiThread(new NetworkModeDialog(activity, true));
				} else {
					//show premium dialog
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setTitle(activity.getString(R.string.PREMIUM));
					builder.setMessage(activity.getString(R.string.DEMO_MESSAGE));
					builder.setPositiveButton(activity.getString(R.string.PREMIUM), new MainActivityClickListener(activity));
					builder.setNegativeButton(activity.getString(R.string.RETURN), new NoOpClickListener2());
					builder.setOnCancelListener(new NoOpCancelListener2());
					AlertDialog dialog = builder.create();
					dialog.show();
				}
				// Refers to the outer info dialog, since the AlertDialog declared in the else
				// block is out of scope here, so the info dialog closes on both paths.
				dialog.dismiss();
			}
		});

		WindowManager manager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);

		int width = point.x;
		int height = point.y;
		int smallerDimension;
		if(width >= height){
			smallerDimension = height;
		}
		else{
			smallerDimension = width;
		}

		// Three quarters of the shorter side, multiplied before dividing: a 1080x1920 screen gives
		// 810.
		smallerDimension = smallerDimension * 3/4;

		QrCodeGenerator qrCodeEncoder = new QrCodeGenerator(smallerDimension, code);
		try {
			Bitmap bitmap = qrCodeEncoder.encodeAsBitmap();
			img.setImageBitmap(bitmap);
		} catch (WriterException e) {
			// On encode failure the image view stays empty and only a log line is written.
			Log.e("Tag", e.toString());
		}
	}
}
