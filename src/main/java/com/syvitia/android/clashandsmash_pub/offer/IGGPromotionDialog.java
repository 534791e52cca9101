package com.syvitia.android.clashandsmash_pub.offer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.syvitia.android.clashandsmash_pub.R;

public class IGGPromotionDialog extends Dialog {
	private DialogEventListener listener;

	/**
	 * Always applies R.style.dialog_no_frame whatever theme is passed, and leaves the listener
	 * unset: close only hides the dialog, and the other buttons do nothing.
	 */
	public IGGPromotionDialog(Context context, int theme) {
		super(context, R.style.dialog_no_frame);
		init();
	}
	
	public IGGPromotionDialog(Context context, DialogEventListener  listener) {
		super(context);
		this.listener = listener;
		init();
	}
	
	private void init () {
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.activity_igg_offer);
	   
	    // The layout must contain button1, button2 and button3. Each click is forwarded to the
	    // listener, if there is one.
	    View closeView = findViewById(R.id.button3);
	    closeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the close button hides the dialog itself. The other buttons leave hiding to
				// the listener.
				hide();
				if (listener != null) {
					listener.onDismiss();
				}
			}
		});
	    View notDisplayView = findViewById(R.id.button2);
	    notDisplayView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onDismissForever();
				}
			}
		});
	    View displayView = findViewById(R.id.button1);
	    displayView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onView();
				}
			}
		});
	}
	
	public interface DialogEventListener {
		public void onView ();
		public void onDismissForever ();
		public void onDismiss ();
	}
}
