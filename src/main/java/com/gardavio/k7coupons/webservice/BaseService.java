/*
 * Base class for web-service classes that holds the Context, one HttpHelper, and the app id and
 * version taken from AppContext at construction. It also reads single fields from JSON replies and
 * caches Serializable objects in app-private files. saveObject and readObject pair through Java
 * serialization under a caller-chosen file name. readObject returns null when the file is missing
 * or cannot be read, and deletes the file when the stored class no longer matches.
 */
package com.gardavio.k7coupons.webservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.gardavio.k7coupons.core.AppContext;
import com.gardavio.k7coupons.net.HttpHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONObject;

public class BaseService {
	private Context context; // 上下文数据
	private HttpHelper httpHelper; // 数据请求对象
	private String appid; // 应用标识
	private String version; // 应用版本

	/**
	 * 初始化构造函数
	 */
	public BaseService(Context context) {
		this.context = context;
		this.httpHelper = new HttpHelper(this.context);
		// The application Context must be an AppContext, otherwise this cast throws
		// ClassCastException.
		AppContext appContext = (AppContext) this.context.getApplicationContext();
		this.appid = appContext.getAppId();
		this.version = AppContext.getInstance().getCurrentVersion();
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 获取数据请求对象
	 */
	public HttpHelper getHttp() {
		return this.httpHelper;
	}

	/**
	 * 根据JSON数据获取指定返回字段的数据内容
	 */
	public String getValueToJson(String result, String columnName) {
		String resultValue = null;
		// Null, empty or non-JSON input, or a missing field, all give null; the parse error is
		// only printed.
		if (result != null && !"".equals(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.has(columnName)) {
					resultValue = jsonObject.getString(columnName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return resultValue;
	}

	private boolean isExistDataCache(String cachefile) {
		boolean exist = false;
		File data = context.getFileStreamPath(cachefile);
		if (data.exists())
			exist = true;
		return exist;
	}

	/**
	 * 是否加载缓存数据
	 */
	public boolean isReadDataCache(String savefilename) {
		// Deserialises the whole file just to test it, so a corrupt cache counts as absent.
		return readObject(savefilename) != null;
	}

	/**
	 * 将数据对象序列化保存到本地缓存
	 */
	public boolean saveObject(Serializable ser, String file) {
		boolean isWriteSuccess = false;
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		try {
			// MODE_PRIVATE replaces any existing file of that name rather than appending to it.
			fos = context.openFileOutput(file, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(ser);
			oos.flush();
			isWriteSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Either stream may still be null if opening failed; the empty catches absorb that.
			try {
				oos.close();
			} catch (Exception e) {
			}
			try {
				fos.close();
			} catch (Exception e) {
			}
		}
		return isWriteSuccess;
	}

	/**
	 * 清除缓存
	 */
	public boolean deleteObject(String file) {
		File data = context.getFileStreamPath(file);
		// Returns false when the file did not exist or could not be removed.
		boolean exist = data.delete();
		return exist;
	}

	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Counts a network that is still connecting as connected, unlike CheckNet, which requires
		// isConnected.
		return ni != null && ni.isConnectedOrConnecting();
	}

	/**
	 * 返回保存到本地的数据对象
	 */
	public Serializable readObject(String file) {
		if (!isExistDataCache(file))
			return null;
		Serializable data = null;
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = context.openFileInput(file);
			ois = new ObjectInputStream(fis);
			data = (Serializable) ois.readObject();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
			// 反序列化失败 - 删除缓存文件
			if (e instanceof InvalidClassException) {
				File data2 = context.getFileStreamPath(file);
				data2.delete();
			}
		} finally {
			try {
				ois.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return data;
	}

}
