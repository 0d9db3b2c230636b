/*
 * Shows the discount cards of one merchant, whose name and id arrive as the intent extras "title"
 * and "bid". onCreate binds the list, wires item clicks and starts the server request. getData
 * parses the JSON reply into Article objects and hands them to the adapter, while getDataError
 * only shows a network toast. Tapping a card opens WebDetailActivity with the card's URL. When
 * that URL is present, it is extended with query parameters for the app and, if a member is logged
 * in, the encrypted member id.
 */
package com.gardavio.k7coupons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.gardavio.k7coupons.R;
import com.gardavio.k7coupons.adapter.PrivilegtStoreAapter;
import com.gardavio.k7coupons.api.ServerFactory;
import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.core.AppException;
import com.gardavio.k7coupons.model.Article;
import com.gardavio.k7coupons.modelActity.ModelActivity;
import com.gardavio.k7coupons.utils.AESUtils;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.gardavio.k7coupons.utils.UIHelper;

import java.net.URLEncoder;
import java.util.List;

/**
 * 商家优惠详细
 */

public class PrivilegeStore extends ModelActivity implements FinalUtil.GetDataListener
{
	
	private String               mTitle;																// 商家名称
	private String               mBid;																	// 商家ID
	private List<Article>        articleList;															// 优惠卡信息集合
	private ListView             articleListView;														// 商家优惠卡列表
	private PrivilegtStoreAapter adpter;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 判断是否是开发模式，崩溃日志也是只有在开发模式下统计
		if (!AppContext.PRODUCTION_MODEL)
		{
			MobclickAgent.onError(this);																// 错误日志统计（开发人员使用）
		}
		// The layout must be set before findView, and findView must run before initListener and
		// initExecuteData, because both use articleListView.
		setContentView(R.layout.privilege_store);
		findView();
		initListener();
		initExecuteData();
	}
	
	/**
	 * 加载界面组件ID
	 */
	public void findView()
	{
		articleListView = (ListView) findViewById(R.id.private_store_lv);
		
	}
	
	/**
	 * 加载单击事件
	 */
	
	public void initListener()
	{
		articleListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				ListView lView = (ListView) arg0;
				Article model = (Article) lView.getItemAtPosition(arg2);
				String url = model.getURL();

				if (url != null)
				{
					if (url.contains("?") && url.contains("="))
					{
						if (url.indexOf("?") < url.indexOf("="))
						{
							url += "&";
						}
					}
					else if (!url.contains("?"))
					{
						url += "?";
					}
					if (AppContext.getInstance().getMemberUser() == null)
					{
						url += "APPKEY=" + URLEncoder.encode(AppContext.getInstance().getAppId());
					}
					else
					{
						// If encryption throws AppException no parameters are appended, so the URL
						// keeps only the separator added above.
						try
						{
							String userid = AESUtils.Encrypt(AppContext.getInstance().getMemberUser()
									.getMID());
							url += "USERID=" + URLEncoder.encode(userid) + "&" + "APPKEY="
									+ URLEncoder.encode(AppContext.getInstance().getAppId());
						}
						catch (AppException e)
						{
						}
					}
				}
				
				// A null card URL is passed on unchanged, without any parameters.
				Intent intent = new Intent(PrivilegeStore.this, WebDetailActivity.class);
				intent.putExtra("title", mTitle);
				intent.putExtra("url", url);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 初始化各个组件的数据以及服务端
	 */
	public void initExecuteData()
	{
		Intent intent = getIntent();
		mTitle = intent.getStringExtra("title");
		mBid = intent.getStringExtra("bid");
		
		setTitle(mTitle);
		// articleList is still unset here; the list is filled only when getData later calls
		// update.
		adpter = new PrivilegtStoreAapter(articleList, PrivilegeStore.this);
		articleListView.setAdapter(adpter);
		
		ServerFactory factory = new ServerFactory();
		factory.getServer().GetBizPrivilege(PrivilegeStore.this, mBid, PrivilegeStore.this);
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		if (!AppContext.PRODUCTION_MODEL)
		{
			MobclickAgent.onPageEnd(getResources().getString(R.string.page_PrivilegeStore));		// 所存当前页
			MobclickAgent.onPause(this);
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if (!AppContext.PRODUCTION_MODEL)
		{
			MobclickAgent.onPageStart(getResources().getString(R.string.page_PrivilegeStore));		// 所存当前页
			MobclickAgent.onResume(this);
		}
	}
	
	/**
	 * 请求服务端返回数据
	 */
	@Override
	public void getData(String data, String type)
	{
		// A null or empty reply leaves the list as it is, and any parse failure is ignored the
		// same way; the type argument is not consulted.
		if (data != null && !data.equals(""))
		{
			try
			{
				Gson gson = new Gson();
				articleList = gson.fromJson(data, new TypeToken<List<Article>>()
				{
				}.getType());
				adpter.update(articleList);
			}
			catch (Exception e)
			{
				
			}
		}
	}
	
	@Override
	public void getDataError(Throwable t, String strMsg)
	{
		UIHelper.showToastMessage(PrivilegeStore.this, R.string.network_not_connected);
	}
}
