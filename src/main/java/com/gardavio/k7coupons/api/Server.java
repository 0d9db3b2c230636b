/*
 * Declares every remote call the client makes: registration, login, phone verification codes,
 * coupons and vouchers, queue numbers and reservations, restaurant and takeaway lookups, orders,
 * favourites, comments and member data. All but one method return void. Each takes a Context first
 * and a BaseFinal.GetDataListener plus a requestComment string last, so callers get results only
 * through the listener and never from a return value. GetUserPhoneList is the exception: it takes
 * a List<Diction> and no listener. Most IDs, coordinates and counts are typed as String. A few
 * values are int: Shake's ActType, GetVouchers' parent and GetUserReservation's foodtableid.
 */
package com.gardavio.k7coupons.api;

import android.content.Context;

import com.gardavio.k7coupons.model.CreateExOrderInfo;
import com.gardavio.k7coupons.model.Diction;
import com.gardavio.k7coupons.utils.BaseFinal;

import java.util.List;

/**
 * Many parameters next to each other share the String type, so a swapped pair such as Longitude
 * and Latitude, or MID and RestaurantID, still compiles and is only caught at run time; call sites
 * must keep the declared order. Methods that share a name with different parameter lists, such as
 * GetCollectionRestaurant with and without type, are overloads. Adding a parameter to one changes
 * which signature callers bind to. Every method here is abstract, so any class implementing this
 * interface must supply all of them. Changing a signature therefore affects every implementer and
 * every caller at once.
 */
public interface Server {

	// 注册
	public void MemberRegist(final Context context, String account,
			String phoneCode, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 注册后登录
	public void RegisterLogin(final Context context, String account,
			String password, String name, String imgUrl,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 普通登陆
	public void MemberLogin(final Context context, String account,
			String password, String name, String imgUrl, String sex,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 离线登录
	public void OfflineLogin(final Context context, String cid,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 发送验证码[注册]
	public void SendPhoneCode(final Context context, String phone,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 发送验证码[通过会员ID发送手机验证码]
	public void SendPhoneCodeForRestMember(final Context context,
			String MemberID, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 发送验证码[绑定][第三方登录]
	public void SendPhoneCodeForThirdly(final Context context, String PhoneNumber,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 发送验证码[下单]
	public void SendPhoneCodeForUnder(final Context context, String phone,
			String RestaurantID, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 会员退出
	public void LoginOut(final Context context, String ID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 验证验证码[注册]
	public void CheckPhoneCode(final Context context, String phone, String code,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 验证验证码[绑定]
	public void MembersPhoneBind(final Context context, String phone,
			String code, String account, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 上传头像
	public void UploadHeadPortraitImg(final Context context, String imgUrl,
			String MID, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 申请VIP即完善个人资料
	public void savePersonalData(final Context context, String MID, String TXNAME,
			String TXSEX, String TXMARITAL, String TXBIRTHDAY,
			String PHONENUMBERS, String RECOMMEDID,
			String SOURCE, String INFO,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取首页信息
	public void GetHomeInfo(final Context context,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取搜索关键词
	public void GetResSearchKeywords(final Context context,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 排队取号
	public void NewQueue(final Context context, String MID, String RESTAURANTID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取排队信息
	public void GetQueueInfo(final Context context,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 页面加载
	public void GetGroupInfoFirstLoad(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	/**
	 * Has the same shape as GetGroupInfoFirstLoad with a City string added after MID. Both are
	 * separate abstract methods, so an implementer must provide each. Callers choose between them
	 * by whether they pass a city. As with its neighbours, the outcome arrives only through
	 * callBack.
	 */
	public void GetGroupInfoFirstLoad_3_1(final Context context, String MID,
			String City, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 摇一摇、抽奖
	// ActType[1:摇一摇][2:抽奖]
	public void Shake(final Context context, String MID, String Longitude,
			int ActType, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 放弃分享送优惠券
	public void GiveUpAward(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 确认领取送的优惠券
	public void GetAward(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 分享点赞
	public void Praise(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 喜欢
	public void EditLikeCount(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 翻牌
	public void GetVouchers(final Context context, String MID, int parent,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 使用积分商城优惠券
	public void GetMyStroeVouchers(final Context context, String JPID,
			String MID, String RESTAURANTID, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 删除排队号码
	public void PreDelete(final Context context, String id,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 删除预约
	public void AwayDelete(final Context context, String id,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 软件找回密码
	public void FindPassword(final Context context, String account,
			String code, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 发送验证码[找回密码]
	public void SendPhoneCodeFindPassword(final Context context, String account,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 验证验证码[找回密码]
	public void CheckPhoneCodeFindPassword(final Context context, String account,
			String code, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 修改会员密码
	public void ModifyMemberPassword(final Context context, String account,
			String oldpassword, String newpassword,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 修改会员昵称
	public void ModifyMembersNickname(final Context context, String account,
			String Nickname, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 线下会员登录
	public void ApplyVipByPhone(final Context context, String phone,
			String code, String account,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 完善与编辑会员信息
	public void EditVipInfo(final Context context, String Name, String Age,
			String Hobby, String Profession, String MarriageDay, String id,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 平台粉丝绑定手机号[第三方登录]
	public void PlatformBindPhone(final Context context,
			String mid , String phoneNumber, String phoneCode, String name,
			String imgUrl, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 获取会员领取优惠券信息
	public void GetMyVouchers(final Context context, String id, String type,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 使用优惠券
	public void PayVouchers(final Context context, String id, String RESTAURANTID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 发送排队号码到手机
	public void SendPreOrderNumberToPhone(final Context context, String id,
			String type, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 删除排队单和更新排队人数
	public void DeletePreOrderList(final Context context, List<String> liststring,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 申请会员
	public void ApplyVipByMID(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取码台信息
	public void GetCodeDeskInfo(final Context context, String DEID, String code,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取码台订单
	public void GetDeskOrderByDeskID(final Context context, String DEID,
			String RESTAURANTID, BaseFinal.GetDataListener callBack,
			final String requestComment);
	
	// 获取码台订单
	public void GetDeskOrderByOrderID(final Context context, String id,
			BaseFinal.GetDataListener callBack, final String requestComment);
	
	// 通过优惠券兑换码获取返回的优惠券信息
	public void GetUnderInfoByCode(final Context context, String myvouchersid,
			BaseFinal.GetDataListener callBack, final String requestComment);
	
	// 商家兑换优惠券
	public void BarterVouchers(final Context context, String CID,
			String VOCODE, String CMID, String RESCID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取分店列表数据
	public void GetRestaurantListInfo(final Context context, String MID,
			String City, String short_name, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 搜索分店
	public void SearchRestaurant(final Context context, String keyword,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取附近或全部的分店优惠
	public void GetRestaurantPreferentialFirstInfo(final Context context,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 筛选分店优惠信息
	public void GetRestaurantPreferentialSearchInfo(final Context context,
			String RestaurantName, String Province, String City,
			String Longitude, String Latitude, String OrderID,
			String MaxDistance, BaseFinal.GetDataListener callBack,
			final String requestComment);

	/**
	 * Takes the restaurant ID, member ID, a Longitude and Latitude pair and a TableFoodID, all as
	 * separate strings, and reports through callBack. UnderPreOrderByUserID instead receives a
	 * whole CreateExOrderInfo. Here the caller must assemble each field itself, in the declared
	 * order, because the compiler cannot catch two swapped strings.
	 */
	public void UnderPreOrder(final Context context, String RestaurantID,
			String MID, String Longitude, String Latitude, String TableFoodID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 根据用户ID查询预约和排队号码
	public void GetUserPreorder(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取餐馆详情
	public void GetRestaurantInfo(final Context context, String id,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取餐馆详情[带订单点评信息]
	public void GetRestaurantDishesAndOrderInfo(final Context context,
			String RestaurantID, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 查询区域下的餐馆信息
	public void GetStoresInfo(final Context context, String City,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 取消对餐馆感兴趣
	public void CancelReserve(final Context context, String id,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 根据用户ID查询预约和排队号码
	public void GetUserReservation(final Context context, int foodtableid,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 根据id查询用户下的餐馆预约信息
	public void GetReservation(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取我下的餐馆预约详情
	public void GetInviteReservation(final Context context, String rid,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 下订单！
	public void UnderPreOrderByUserID(final Context context,
			CreateExOrderInfo currtentOrderInfo,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 收藏
	public void CollectRestaurant(final Context context, String id,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 取消收藏
	public void CancelCollectRestaurant(final Context context, String id,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 多个取消收藏
	public void CancelReserveList(final Context context, List<String> liststring,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取用户收藏
	public void GetFavorite(final Context context,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取收藏的餐馆
	public void GetCollectionRestaurant(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取收藏的餐馆
	public void GetCollectionRestaurant(final Context context, String MID,
			String type, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 获取收藏的外卖
	public void GetCollectionTakeAway(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 发布点评
	public void PublishedComment(final Context context, String RestComment,
			String MID, String RestaurantID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取点评详细信息
	public void GetRestaurantComment(final Context context, String RestaurantID,
			String other, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 搜索外卖
	public void SearchTakeAway(final Context context, String keyword,
			String MID, String ordertype, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 获取外卖优惠信息
	public void GetTakeAwayFirstInfo(final Context context, String Longititude,
			String Latitude, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 查询获取外卖餐厅列表
	public void GetTakeAwayInfo(final Context context, String City, String area,
			String subway, String Longititude, String Latitude,
			String OrderType, String MaxDistance,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取外卖菜单信息
	public void GetTakeAwayDetailInfo(final Context context,
			String RestaurantID, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 获取外卖菜品信息
	public void GetTakeAwayDishesInfo(final Context context,
			String RestaurantID, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 外卖发布订单
	public void TakeAwayOrder(final Context context, String dishes,
			String totalprice, String name, String phone, String address,
			String MID, String RestaurantID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取外卖搜索关键词
	public void GetTakeSearchKeywords(final Context context,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 搜索分店列表
	public void GetRestaurantListSearchInfo(final Context context, String city,
			String id, String short_name, String new_matchcode, String province,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// APP获取会员支付记录/积分和优惠记录
	public void GetIntegralUse(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 赠送积分，注册会员领取优惠券以外的方式得到积分
	public void GetIntegralInfo(final Context context, String MID,
			String tag, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// APP获取会员图集
	public void GetVipAlbum(final Context context, String memberid,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取用户手机号列表
	public void GetUserPhoneList(final Context context, List<Diction> mDiction);

	// APP资讯详情
	public void GetInformation(final Context context, String MID, String ARTICLEID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// APP获取会员爽客分享送的优惠券
	public void GetGroupShop(final Context context, String id, String sharetype,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// APP获取销售信息主页内容
	public void GetGroupMainInfo(final Context context, String id, String sharetype,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 该接口主要独立获取分享点赞数量、摇一摇抽奖的动画执行与否
	public void GetGroupInfoScreenLoad(final Context context, String ID,
			String MID, String Ptype, String Longitude, String Latitude,
			String City, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 获取启用的城市以及管辖的区域
	public void GetOpenCitys(final Context context,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 用户VIP等级特权
	public void GetVipCard(final Context context, String ID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 发布意见反馈
	public void GetOpinion(final Context context, String reason,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 取消用户排队
	public void DeleteReservation(final Context context, String Foodtable_ID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取用户外卖订单
	public void GetUserTakeorder(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 查询会员卡信息
	public void GetR_VipCardInfo(final Context context, String RestaurantID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取APP资讯列表
	public void GetAppArticleList(final Context context, String PLACE, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取VIP权限
	public void GetVipPrivilege(final Context context, String ID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 获取会员ID与对应的属性标签
	public void GetVipRestaurantInfo(final Context context, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 用户点赞菜
	public void SomeDishPraise(final Context context, String PID,
			BaseFinal.GetDataListener callBack, final String requestComment);

	// 创建预约
	public void CreateReservation(final Context context, String RestaurantID,
			String MemberID, String Peoples, String Times, String PhoneNumber,
			String Name, String Tip, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 编辑预约信息
	public void EditReservation(final Context context, String RestaurantID,
			String Peoples, String Times, String PhoneNumber, String Name,
			String Tip, String ID, BaseFinal.GetDataListener callBack,
			final String requestComment);

	// 该接口用于检测APP版本更新
	public void CheckUpdate(final Context context, String versionCode,
			BaseFinal.GetDataListener callBack, final String requestComment);
	
	// 外卖下单
	public void TakeAwaySaveOrder(final Context context, String MID, 
			String OrderID, BaseFinal.GetDataListener callBack,
			final String requestComment);
	
	// 取消外卖订单收藏
	public void CancelCollectTakeAway(final Context context, String id,
			BaseFinal.GetDataListener callBack, final String requestComment);
	
	// 收藏外卖
	public void CollectTakeAway(final Context context, String id,
			BaseFinal.GetDataListener callBack, final String requestComment);
	
	// 获取推荐菜品
	public void GetRecommendDishes(final Context context, String MID, String subway,
			BaseFinal.GetDataListener callBack, final String requestComment);
	
	
	// 获取订单列表
	public void GetOrderList(final Context context, String OrderID,
			BaseFinal.GetDataListener callBack, final String requestComment);
	
	// 支付订单
	public void PayOrderByOrderID(final Context context, String OrderID, 
			BaseFinal.GetDataListener callBack, final String requestComment);
	// 删除购买列表
	public void DeleteTakeWayIDList(final Context context, List<String> liststring,
			BaseFinal.GetDataListener callBack, final String requestComment);
	
	/**
	 * Takes an id, the comment text and the member ID as three adjacent strings, so call sites
	 * must keep the order id, comments, MID. Passing the text where an ID belongs still compiles.
	 * Nothing is returned; the result comes only through callBack.
	 */
	public void PublishedTakeComment(final Context context, String id,
			String comments, String MID,
			BaseFinal.GetDataListener callBack, final String requestComment);
}
