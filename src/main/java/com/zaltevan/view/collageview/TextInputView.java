/*
 * Dialog for entering collage text: setCurrentText seeds the field, and the confirm button reports
 * the entered text to a TextConfirmListener and then dismisses the dialog.
 */
package com.zaltevan.view.collageview;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.res.layout.LayoutIds;
import app.res.layout.ResId;
import app.widget.popup.core.BaseDialogView;

public class TextInputView extends BaseDialogView
{
	public interface TextConfirmListener
	{
		void onTextConfirmed(String text);
	}

	public void setListener(TextConfirmListener listener)
	{
		this.listener = listener;
	}

	private TextConfirmListener listener;

	/**
	 * Holds text set before the dialog's views exist; onViewCreated copies it into the field.
	 */
	private String currentText = "";

	EditText inputEdit;

	public TextInputView(Context context)
	{
		super(context);
	}

	@Override
	protected int getImplLayoutId()
	{
		return LayoutIds.view_collage_compose_keyboard;
	}

	@Override
	protected void onShow()
	{
		super.onShow();
	}

	@Override
	protected void onHide()
	{
		super.onHide();
	}

	@Override
	protected void onViewCreated()
	{
		super.onViewCreated();

		inputEdit = findViewById(ResId.edittext);
		inputEdit.setText(currentText);

		findViewById(ResId.btn_ok_frame).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The listener is notified before dismiss is called.
				notifyText();
				dismiss();
			}
		});
	}

	/**
	 * Reads the field at confirm time, so the listener gets the edited text, possibly empty, not
	 * currentText.
	 */
	private void notifyText()
	{
		String text = inputEdit.getText().toString();
		if (listener != null)
		{
			listener.onTextConfirmed(text);
		}
	}

	/**
	 * Works both before and after onViewCreated: before, the text waits in currentText; after, it
	 * is also written to the field at once.
	 */
	public void setCurrentText(String text)
	{
		currentText = text;
		if(inputEdit != null)
		{
			inputEdit.setText(currentText);
		}
	}
}
