/*
 * Shows a rate-this-app dialog built through its Builder. onCreate inflates the layout, finds the
 * two buttons and only then wires them in setupViews. Tapping either button stores the choice
 * under the SetRateUs preference. The positive button also opens the app's store page, and either
 * choice then closes the dialog.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.R;
import android.support.v7.app.AppCompatDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

public class RatingDialog extends AppCompatDialog implements View.OnClickListener {

	public Context context;
	public Builder listener;
	public TextView negativeButton;
	public TextView positiveButton;


	/**
	 * Holds only the context. create passes the Builder itself to the dialog, which keeps it in
	 * the listener field.
	 */
	public static class Builder {

		public final Context context;


		public Builder(Context context) {
			this.context = context;
		}


		public RatingDialog create() {
			return new RatingDialog(context, this);
		}

	}

	public RatingDialog(Context context, Builder builder) {
		super(context);
		this.context = context;
		this.listener = builder;
	}

	/**
	 * Must run after findViewById in onCreate, because both button fields are null before then.
	 */
	public final void setupViews() {
		TypedValue typedValue = new TypedValue();

		context.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);

		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		// Buttons are told apart by view id, so these ids must match those in the dialog_rating
		// layout.
		if (view.getId() == com.Royale.blazing.RPE.R.id.dialog_rating_button_negative) {
			PrefsHelper.putBoolean(context, "SetRateUs",false);
			dismiss();
		} else if (view.getId() == com.Royale.blazing.RPE.R.id.dialog_rating_button_positive) {
			PrefsHelper.putBoolean(context, "SetRateUs",true);
			openStore(context);
			dismiss();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		setContentView(com.Royale.blazing.RPE.R.layout.dialog_rating);
		negativeButton = (TextView) findViewById(com.Royale.blazing.RPE.R.id.dialog_rating_button_negative);
		positiveButton = (TextView) findViewById(com.Royale.blazing.RPE.R.id.dialog_rating_button_positive);
		this.setupViews();

	}

	public final void openStore(Context context) {

		final String appName = context.getPackageName();//application package name
		// The market URI is built from the running package name, so it points at this app's own
		// store page.
		Uri uri = Uri.parse("market://details?id=" + appName + "&hl=en");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}

	}

}
