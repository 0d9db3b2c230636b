/*
 * Lets the user invite phone contacts to a reservation. init binds both grids and reads every
 * phone entry from the contacts provider into contacts, with the name as TKey and the number as
 * TValue. It then asks the server who is already invited to reservation did, and getData puts that
 * reply at the front of guests. Tapping a contact sends it through GetUserPhoneList and also adds
 * it to guests locally, so the upper grid updates without waiting for the server.
 */
package com.gardavio.k7coupons.activity;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.InvitAdapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 邀请好友：上面是已邀请的好友，下面是手机通讯录，点一个联系人就邀请他。
 */
@EActivity(R.layout.invit)
public class InvitActivity extends ModelActivity implements BaseFinal.GetDataListener,
		InvitAdapter.GridviewFirst {
	@Extra
	String did;
	@ViewById
	GridView gridview, gridContacts;
	@Bean
	InvitAdapter adapter, contactAdapter;
	/**
	 * People shown in the upper grid: the server's list first, then the contacts tapped on this
	 * screen.
	 */
	private List<Diction> guests = new ArrayList<Diction>();
	/**
	 * One entry per phone number, so a contact with two numbers appears twice.
	 */
	private List<Diction> contacts = new ArrayList<Diction>();

	@AfterViews
	void init() {
		setTitle(getResources().getString(R.string.shop_Invite));
		gridview.setAdapter(adapter);
		gridContacts.setAdapter(contactAdapter);
		// 通讯录：名字和电话
		Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		// The null check matters because query can return null when the provider cannot be
		// reached.
		while (cursor != null && cursor.moveToNext()) {
			Diction diction = new Diction();
			diction.setTKey(cursor.getString(0));
			diction.setTValue(cursor.getString(1));
			contacts.add(diction);
		}
		if (cursor != null) {
			cursor.close();
		}
		contactAdapter.upData(contacts, this);
		new ServerFactory().getServer().GetInviteReservation(this, did, this, null);
	}

	@ItemClick
	void gridContacts(int pos) {
		Diction contact = contacts.get(pos);
		// Every tap sends and adds the contact, so repeated taps on one contact add repeated
		// entries.
		new ServerFactory().getServer().GetUserPhoneList(this, Collections.singletonList(contact));
		guests.add(contact);
		adapter.upData(guests, this);
		BinGoToast.showToast(getApplicationContext(), "已邀请" + contact.getTKey(), Toast.LENGTH_SHORT);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void getData(Object data, String type) {
		if (data != null && data instanceof List) {
			// Put at index 0 so invitations already on the server come before ones added here,
			// even when the reply arrives after a tap.
			guests.addAll(0, (List<Diction>) data);
			adapter.upData(guests, this);
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
	}

	@Override
	public void first(int position, View view, ViewGroup parent) {
	}
}
