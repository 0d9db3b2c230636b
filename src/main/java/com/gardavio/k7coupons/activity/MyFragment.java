/*
 * Renders one dish page for a picture-based ordering pager: its image, HTML description, praise
 * count and order quantity. The page's data comes in the argument bundle built by newInstance and
 * read back in onCreate. The host activity must implement OnHeadlineSelectedListener, which
 * receives quantity changes and new praise counts. The image loads at once only for the page at
 * orderPos and otherwise when the page becomes visible. A successful praise is recorded locally in
 * DbFoodPraise, and on creation that record decides whether the page shows as already praised.
 */
package com.gardavio.k7coupons.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.dal.DbFoodPraise;
import com.gardavio.k7coupons.model.DataResult;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.BinGoToast;
import com.gardavio.k7coupons.utils.DoubleAdd;
import com.gardavio.k7coupons.utils.GetWindowSize;

import net.tsz.afinal.FinalBitmap;

/**
 * A simple {@link Fragment} subclass. 图文点单界面
 * 
 */
public class MyFragment extends Fragment implements View.OnClickListener,
		BaseFinal.GetDataListener {

	// 回调接口，供向宿主界面传输值使用
	public interface OnHeadlineSelectedListener {
		/**
		 * Called after each quantity change; addOrder is true for an increment and false for a
		 * decrement, and isSelected is false once the count reaches 0.
		 */
		public void onArticleSelected(int position, Boolean isSelected,
				boolean addOrder);

		/**
		 * Reports the new praise count text after a successful praise.
		 */
		public void onPraise(int position, String count);
	}

	private OnHeadlineSelectedListener mCallback;
	private int position;
	private boolean isSelected;
	private String url;
	private String praiseCount;
	private String dishesDesc;
	private String orderId;
	private Double count;
	private int orderPos;
	/**
	 * An isSoldOut value of 1 marks the dish as sold out, which blocks both quantity buttons.
	 */
	private int isSoldOut;

	private ImageView imgPic;
	private TextView txtPraiseNum;
	private TextView txtOrderDetail;
	private TextView tvNum;
	private ImageView imgPraise;
	private Button btnAdd;
	private Button btnMin;

	private RelativeLayout relationLayout;

	private FinalBitmap finalBitmap;
	private DbFoodPraise dbFoodPraise;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// 切换到当前页面时加载图片
		if (isVisibleToUser && imgPic != null) {

			// This runs only once imgPic exists, which is after onCreateView; pages other than the
			// one at orderPos get their image here when they become visible.
			if (url != null && !url.equals("")) {
				finalBitmap.display(imgPic, url);
			} else {
				imgPic.setBackgroundResource(R.drawable.no_image);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments each field falls back to a default: 0, false, an empty string, or "0"
		// for the praise count.
		position = getArguments() != null ? getArguments().getInt("position")
				: 0;
		isSelected = getArguments() != null ? getArguments().getBoolean(
				"isSelected") : false;
		url = getArguments() != null ? getArguments().getString("url") : "";
		praiseCount = getArguments() != null ? getArguments().getString(
				"praiseCount") : "0";
		dishesDesc = getArguments() != null ? getArguments().getString(
				"dishesDesc") : "";
		orderId = getArguments() != null ? getArguments().getString("orderId")
				: "";
		count = getArguments() != null ? getArguments().getDouble("count") : 0;
		isSoldOut = getArguments() != null ? getArguments().getInt("isSoldOut")
				: 0;
		orderPos = getArguments() != null ? getArguments().getInt("orderPos")
				: 0;
	}

	public static MyFragment newInstance(int position, String url,
			String praiseCount, String dishesDesc, boolean isSelected,
			String orderId, Double count, int isSoldOut, int orderPos) {
		MyFragment f = new MyFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		args.putString("url", url);
		args.putString("praiseCount", praiseCount);
		args.putString("dishesDesc", dishesDesc);
		args.putBoolean("isSelected", isSelected);
		args.putString("orderId", orderId);
		args.putDouble("count", count);
		args.putInt("isSoldOut", isSoldOut);
		args.putInt("orderPos", orderPos);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		position = getArguments().getInt("position");
		View v = inflater.inflate(R.layout.pictureorder, container, false);
		imgPic = (ImageView) v.findViewById(R.id.imgPic);
		// The image is as wide as the window minus four nSize10 margins and three quarters as
		// tall, using integer division: a 1080-pixel window with 20-pixel margins gives 1000 by
		// 750.
		int height = new GetWindowSize(getActivity()).getWindowWidth();
		height -= getResources().getDimensionPixelOffset(R.dimen.nSize10) * 4;
		LinearLayout.LayoutParams iParams = new LinearLayout.LayoutParams(
				height, height / 4 * 3);
		imgPic.setLayoutParams(iParams);
		tvNum = (TextView) v.findViewById(R.id.tvNum);
		txtPraiseNum = (TextView) v.findViewById(R.id.txtPraiseNum);
		txtOrderDetail = (TextView) v.findViewById(R.id.txtOrderDetail);
		imgPraise = (ImageView) v.findViewById(R.id.imgPraise);
		btnAdd = (Button) v.findViewById(R.id.btnAdd);
		btnMin = (Button) v.findViewById(R.id.btnMin);
		relationLayout = (RelativeLayout) v
				.findViewById(R.id.relativeLayout);
		relationLayout.setOnClickListener(this);

		btnAdd.setOnClickListener(this);
		btnMin.setOnClickListener(this);

		finalBitmap = FinalBitmap.create(getActivity());

		if (position == orderPos) {

			if (url != null && !url.equals("")) {
				finalBitmap.display(imgPic, url);
			} else {
				imgPic.setBackgroundResource(R.drawable.no_image);
			}
		}
		txtPraiseNum.setText(praiseCount);
		if (dishesDesc != null) {
			txtOrderDetail.setText(Html.fromHtml(dishesDesc));
		}
		txtOrderDetail.setMovementMethod(ScrollingMovementMethod.getInstance());

		dbFoodPraise = new DbFoodPraise(getActivity());
		// Tag "1" marks a dish already praised and "0" one not yet praised; onClick reads the tag
		// to decide whether to send a praise.
		if (dbFoodPraise.isHasFood(orderId)) {
			imgPraise.setTag("1");
			imgPraise.setImageResource(R.drawable.skin_feed_icon_praise_clicked);
		} else {
			imgPraise.setTag("0");
			imgPraise.setImageResource(R.drawable.skin_feed_icon_praise);
		}

		if (isSoldOut == 1) {
			tvNum.setText("已卖完");
			btnAdd.setAlpha(0.3f);
			btnMin.setAlpha(0.3f);
		} else {
			tvNum.setText(DoubleAdd.getmun(count));
		}

		return v;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativeLayout:// 点赞
			if (imgPraise.getTag().equals("0")) {
				// The praise area stays disabled until getData or getDataError enables it again,
				// so repeated taps cannot send duplicate requests.
				relationLayout.setEnabled(false);
				new ServerFactory().getServer().SomeDishPraise(getActivity(),
						orderId, this, "add");
			} else {
				BinGoToast.showToast(getActivity().getApplicationContext(),
						"已经点过赞", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.btnAdd:// 添加
			if (isSoldOut != 1) {
				// The quantity is capped at 9, and a tap at 9 only shows a toast.
				if (count != 9) {
					count = count + 1;
					isSelected = true;
					tvNum.setText(DoubleAdd.getmun(count));
					mCallback.onArticleSelected(position, isSelected, true);
				} else {
					BinGoToast.showToast(getActivity()
							.getApplicationContext(), "亲，吃太多会胖的哦！",
							Toast.LENGTH_SHORT);
				}
			}
			break;
		case R.id.btnMin:// 减少
			if (isSoldOut != 1) {
				// The quantity never drops below 0, and reaching 0 clears isSelected.
				if (count != 0) {
					count = count - 1;
					if (count == 0)
						isSelected = false;
					tvNum.setText(DoubleAdd.getmun(count));
					mCallback.onArticleSelected(position, isSelected, false);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// A host that does not implement the interface fails at attach time with a message
			// naming the activity.
			mCallback = (OnHeadlineSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

	@Override
	public void getDataError(Throwable t, String strMsg) {
		relationLayout.setEnabled(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking for this fragment, started here and ended in onPause.
		MobclickAgent.onPageStart(getResources().getString(
				R.string.page_MyFragment));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getResources().getString(
				R.string.page_MyFragment));
	}

	@Override
	public void getData(Object data, String type) {
		relationLayout.setEnabled(true);
		if (data != null && type != null && data instanceof DataResult) {
			DataResult dataResult = (DataResult) data;
			// Only flag 1 counts as success; other replies leave the praise state unchanged.
			if (dataResult.getFlag() == 1) {
				imgPraise.setTag("1");
				imgPraise
						.setImageResource(R.drawable.skin_feed_icon_praise_clicked);
				dbFoodPraise.addFood(orderId);
				Toast.makeText(getActivity(), "点赞成功", Toast.LENGTH_SHORT)
						.show();
				// The shown count is parsed and incremented, so "12" becomes "13", and that text
				// is what onPraise reports.
				txtPraiseNum.setText(Integer.parseInt(txtPraiseNum.getText()
						.toString()) + 1 + "");
				mCallback.onPraise(position, txtPraiseNum.getText().toString());
			}
		}
	}
}
