package com.gardavio.k7coupons.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入字数限制: cuts the text at maxNum characters and reports how many are left after every
 * change.
 */
public class EditNumChange implements TextWatcher {
	private EditText editText;
	private EditChatNumCallBack callBack;
	private int maxNum;

	public EditNumChange(EditText editText, EditChatNumCallBack callBack, int maxNum) {
		this.editText = editText;
		this.callBack = callBack;
		this.maxNum = maxNum;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Text past maxNum is deleted (which calls this again); the callback then gets the
	 * remaining count, 0 when full, and the EditText's id.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > maxNum) {
			s.delete(maxNum, s.length());
			return;
		}
		callBack.chatNum(maxNum - s.length(), editText.getId());
	}

	public interface EditChatNumCallBack {
		public void chatNum(int num, int id);
	}
}
