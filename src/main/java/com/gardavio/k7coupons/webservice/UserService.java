/*
 * A user service that uploads a local file with form parameters through the inherited HttpHelper.
 * When the file is null or missing it returns a 404 Result without contacting the server.
 */
package com.gardavio.k7coupons.webservice;

import android.content.Context;

import com.gardavio.k7coupons.core.AppException;
import com.gardavio.k7coupons.model.Result;
import com.gardavio.k7coupons.net.HttpHelper;

import java.io.File;
import java.util.Map;

/*******************************************************************************
 * Function：UserService
 * Description：用户活动的service类
 ******************************************************************************/
public class UserService extends BaseService {

	/**
	 * 初始化函数
	 */
	public UserService(Context context) {
		super(context);
	}

	/**
	 * 上传服务调用函数，文件不存在时返回404结果
	 */
	public Result uploadFile(File file, Map<String, String> params) throws AppException {
		Result result = null;
		// Both null and a path that does not exist fall to the local 404 result.
		if (file != null && file.exists()) {
			HttpHelper http = this.getHttp();
			result = http.toUploadFile(file, params);
		} else {
			result = new Result(404, "文件不存在");
		}
		return result;
	}

}
