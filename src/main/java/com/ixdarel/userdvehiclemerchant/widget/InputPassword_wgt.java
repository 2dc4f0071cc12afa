/*
 * A six-slot password entry built from a single input field and six display fields. Each non-empty
 * piece of text typed into input_et is moved by the watcher into the first empty slot, and
 * input_et is then cleared. getPassword joins the six slots in slot order and logs the length. del
 * clears the last filled slot, so filling and clearing work like a stack.
 */
package com.ixdarel.userdvehiclemerchant.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ixdarel.userdvehiclemerchant.R;

public class InputPassword_wgt extends RelativeLayout
{
	/**
	 * Slots are filled in index order, 0 to 5, so the index order is also the character order of
	 * the password.
	 */
	private EditText[] pwd_ets = new EditText[6];
	private EditText input_et;

	public InputPassword_wgt(Context context)
	{
		super(context);
	}

	public InputPassword_wgt(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);

	}

	public InputPassword_wgt(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		inflate(context, R.layout.intput_passwrod_wgt, this);
		pwd_ets[0] = (EditText) findViewById(R.id.pass1_et);
		pwd_ets[1] = (EditText) findViewById(R.id.pass2_et);
		pwd_ets[2] = (EditText) findViewById(R.id.pass3_et);
		pwd_ets[3] = (EditText) findViewById(R.id.pass4_et);
		pwd_ets[4] = (EditText) findViewById(R.id.pass5_et);
		pwd_ets[5] = (EditText) findViewById(R.id.pass6_et);
		input_et = (EditText) findViewById(R.id.input_et);
		// The watcher field is initialized before this body runs, so it is non-null here. Only
		// this constructor (also reached from the two-argument one) inflates the layout and
		// attaches it; after the one-argument constructor the slots and input_et stay null.
		input_et.addTextChangedListener(textWatcher);

	}

	/**
	 * 获取pwd
	 */
	public void getPassword()
	{

		// Joins the slots in index order. For example, slots "1","2","","","","" give "12", and
		// the logged length is 2. Only the length is written out.
		String pwd = pwd_ets[0].getText().toString();
		pwd += pwd_ets[1].getText().toString();
		pwd += pwd_ets[2].getText().toString();
		pwd += pwd_ets[3].getText().toString();
		pwd += pwd_ets[4].getText().toString();
		pwd += pwd_ets[5].getText().toString();
		Log.i("test1", "pwd length=" + pwd.length());
	}

	private void del()
	{
		// Scans backward from slot 5, so it clears the highest filled slot, which is the one the
		// watcher filled last. For example, with slots 0 to 2 filled, only slot 2 is cleared.
		if (!pwd_ets[5].getText().toString().equals(""))
			pwd_ets[5].setText("");
		else if (!pwd_ets[4].getText().toString().equals(""))
			pwd_ets[4].setText("");
		else if (!pwd_ets[3].getText().toString().equals(""))
			pwd_ets[3].setText("");
		else if (!pwd_ets[2].getText().toString().equals(""))
			pwd_ets[2].setText("");
		else if (!pwd_ets[1].getText().toString().equals(""))
			pwd_ets[1].setText("");
		else if (!pwd_ets[0].getText().toString().equals(""))
			pwd_ets[0].setText("");

	}

	TextWatcher textWatcher = new TextWatcher()
	{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count)
		{

		}

		@Override
		public void afterTextChanged(Editable s)
		{

			// The input_et.setText("") calls below fire afterTextChanged again with empty text.
			// This check makes that second call do nothing, so it cannot fill a slot.
			if (!s.toString().equals(""))
			{
				if (pwd_ets[0].getText().toString().equals(""))
				{
					// The whole trimmed text goes into one slot. Several characters entered at
					// once land together in this slot, and whitespace-only input trims to "",
					// which leaves the slot empty.
					pwd_ets[0].setText(s.toString().trim());

					input_et.setText("");
				}

				else if (pwd_ets[1].getText().toString().equals(""))
				{
					pwd_ets[1].setText(s.toString().trim());

					input_et.setText("");
				}

				else if (pwd_ets[2].getText().toString().equals(""))
				{
					pwd_ets[2].setText(s.toString().trim());

					input_et.setText("");

				}

				else if (pwd_ets[3].getText().toString().equals(""))
				{
					pwd_ets[3].setText(s.toString().trim());
					input_et.setText("");

				}

				else if (pwd_ets[4].getText().toString().equals(""))
				{
					pwd_ets[4].setText(s.toString().trim());
					input_et.setText("");

				}

				else if (pwd_ets[5].getText().toString().equals(""))
				{
					pwd_ets[5].setText(s.toString().trim());
					input_et.setText("");

				}
				else
				{
					// When all six slots are full, extra input is dropped and only input_et is
					// cleared.
					input_et.setText("");
				}

			}

		}
	};

}
