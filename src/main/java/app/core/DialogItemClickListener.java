/*
 * Passes a list item click to the builder's click listener with the dialog and position. It then
 * dismisses the dialog only when the builder's autoDismiss is false.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
	public final DialogBuilder builder;
	public final DialogHolder dialogHolder;

	public DialogItemClickListener(DialogBuilder builder, DialogHolder dialogHolder) {
		this.builder = builder;
		this.dialogHolder = dialogHolder;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		this.builder.onClickListener.onClick(this.dialogHolder.dialog, position);
		if (!this.builder.autoDismiss) {
			this.dialogHolder.dialog.dismiss();
		}
	}
}
