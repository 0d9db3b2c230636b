package com.gardavio.k7coupons.api;

import android.content.Context;

import com.gardavio.k7coupons.model.*;
import com.gardavio.k7coupons.utils.BaseFinal;
import com.gardavio.k7coupons.utils.FinalUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * The app's server client. Each call becomes one RequestModel (Method, Data, AppKey, Version,
 * CityID, UserID) posted as the form field "data"; the reply envelope {"Flag":1,"Msg":"","Data":..}
 * is turned into the type the caller expects by BaseFinal.
 */
public class Api implements Server {
	private final Gson gson = new Gson();
	private final String appKey;
	private final String webUrl;
	private final String fileUploadUrl;

	public Api(String appKey, String webUrl, String fileUploadUrl) {
		this.appKey = appKey;
		this.webUrl = webUrl;
		this.fileUploadUrl = fileUploadUrl;
	}

	private AjaxParams params(String method, Object... kv) {
		HashMap<String, String> data = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			data.put((String) kv[i], kv[i + 1] == null ? null : String.valueOf(kv[i + 1]));
		}
		RequestModel model = new RequestModel(data);
		model.setMethod(method);
		model.setAppKey(appKey);
		AjaxParams params = new AjaxParams();
		params.put("data", gson.toJson(model));
		return params;
	}

	private void post(Context context, String url, String method, Type type,
			BaseFinal.GetDataListener callBack, String requestComment, Object... kv) {
		new BaseFinal(context, url, params(method, kv), type, requestComment, callBack);
	}

	@Override
	public void MemberRegist(final Context context, String account, String phoneCode, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "MemberRegist", User.class, callBack, requestComment, "phone", account, "password", phoneCode);
	}

	@Override
	public void RegisterLogin(final Context context, String account, String password, String name, String imgUrl, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "RegisterLogin", User.class, callBack, requestComment, "DeskID", account, "phone", password, "code", name, "RID", imgUrl);
	}

	@Override
	public void MemberLogin(final Context context, String account, String password, String name, String imgUrl, String sex, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "MemberLogin", User.class, callBack, requestComment, "account", account, "password", password, "name", name, "imgUrl", imgUrl, "sex", sex);
	}

	@Override
	public void OfflineLogin(final Context context, String cid, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "OfflineLogin", User.class, callBack, requestComment, "phone", cid);
	}

	@Override
	public void SendPhoneCode(final Context context, String phone, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "SendPhoneCode", DataResult.class, callBack, requestComment, "phone", phone);
	}

	@Override
	public void SendPhoneCodeForRestMember(final Context context, String MemberID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "SendPhoneCodeForRestMember", DataResult.class, callBack, requestComment, "phone", MemberID);
	}

	@Override
	public void SendPhoneCodeForThirdly(final Context context, String PhoneNumber, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "SendPhoneCodeForThirdly", DataResult.class, callBack, requestComment, "PhoneNumber", PhoneNumber);
	}

	@Override
	public void SendPhoneCodeForUnder(final Context context, String phone, String RestaurantID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "SendPhoneCodeForUnder", DataResult.class, callBack, requestComment, "DeskID", phone, "phone", RestaurantID);
	}

	@Override
	public void LoginOut(final Context context, String ID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "LoginOut", DataResult.class, callBack, requestComment, "MID", ID);
	}

	@Override
	public void CheckPhoneCode(final Context context, String phone, String code, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "CheckPhoneCode", new TypeToken<HashMap<String, String>>() {}.getType(), callBack, requestComment, "phone", phone, "code", code);
	}

	@Override
	public void MembersPhoneBind(final Context context, String phone, String code, String account, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "MembersPhoneBind", new TypeToken<HashMap<String, String>>() {}.getType(), callBack, requestComment, "MID", phone, "phone", code, "code", account);
	}

	@Override
	public void UploadHeadPortraitImg(final Context context, String imgUrl, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, fileUploadUrl, "UploadHeadPortraitImg", new TypeToken<HashMap<String, String>>() {}.getType(), callBack, requestComment, "image", imgUrl, "MID", MID);
	}

	@Override
	public void savePersonalData(final Context context, String MID, String TXNAME, String TXSEX, String TXMARITAL, String TXBIRTHDAY, String PHONENUMBERS, String RECOMMEDID, String SOURCE, String INFO, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "savePersonalData", User.class, callBack, requestComment, "MID", MID, "NickName", TXNAME, "Gender", TXSEX, "Birthday", TXMARITAL, "Phone", TXBIRTHDAY, "SinaToken", PHONENUMBERS, "SinaID", RECOMMEDID, "QQToken", SOURCE, "QQID", INFO);
	}

	@Override
	public void GetHomeInfo(final Context context, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetHomeInfo", Main.class, callBack, requestComment);
	}

	@Override
	public void GetResSearchKeywords(final Context context, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetResSearchKeywords", new TypeToken<List<Diction>>() {}.getType(), callBack, requestComment);
	}

	@Override
	public void NewQueue(final Context context, String MID, String RESTAURANTID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "NewQueue", QueueDetail.class, callBack, requestComment, "People", MID, "RID", RESTAURANTID);
	}

	@Override
	public void GetQueueInfo(final Context context, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetQueueInfo", new TypeToken<List<QueueDetail>>() {}.getType(), callBack, requestComment);
	}

	@Override
	public void GetGroupInfoFirstLoad(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetGroupInfoFirstLoad", DataResult.class, callBack, requestComment, "MID", MID);
	}

	@Override
	public void GetGroupInfoFirstLoad_3_1(final Context context, String MID, String City, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetGroupInfoFirstLoad_3_1", GetGroupListView.class, callBack, requestComment, "MID", MID, "City", City);
	}

	@Override
	public void Shake(final Context context, String MID, String Longitude, int ActType, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "Shake", ShakeResult.class, callBack, requestComment, "lat", MID, "lng", Longitude, "shakeCount", ActType);
	}

	@Override
	public void GiveUpAward(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GiveUpAward", DataResult.class, callBack, requestComment, "AwardID", MID);
	}

	@Override
	public void GetAward(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetAward", DataResult.class, callBack, requestComment, "AwardID", MID);
	}

	@Override
	public void Praise(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "Praise", DataResult.class, callBack, requestComment, "MID", MID);
	}

	@Override
	public void EditLikeCount(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "EditLikeCount", DataResult.class, callBack, requestComment, "RID", MID);
	}

	@Override
	public void GetVouchers(final Context context, String MID, int parent, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetVouchers", new TypeToken<List<SetVouchers>>() {}.getType(), callBack, requestComment, "OrganizationID", MID, "page", parent);
	}

	@Override
	public void GetMyStroeVouchers(final Context context, String JPID, String MID, String RESTAURANTID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetMyStroeVouchers", new TypeToken<List<MyVouchers>>() {}.getType(), callBack, requestComment, "state", JPID, "page", MID, "OrganizationID", RESTAURANTID);
	}

	@Override
	public void PreDelete(final Context context, String id, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "PreDelete", DataResult.class, callBack, requestComment, "id", id);
	}

	@Override
	public void AwayDelete(final Context context, String id, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "AwayDelete", DataResult.class, callBack, requestComment, "id", id);
	}

	@Override
	public void FindPassword(final Context context, String account, String code, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "FindPassword", User.class, callBack, requestComment, "phone", account, "password", code);
	}

	@Override
	public void SendPhoneCodeFindPassword(final Context context, String account, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "SendPhoneCodeFindPassword", DataResult.class, callBack, requestComment, "phone", account);
	}

	@Override
	public void CheckPhoneCodeFindPassword(final Context context, String account, String code, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "CheckPhoneCodeFindPassword", User.class, callBack, requestComment, "phone", account, "code", code);
	}

	@Override
	public void ModifyMemberPassword(final Context context, String account, String oldpassword, String newpassword, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "ModifyMemberPassword", DataResult.class, callBack, requestComment, "MID", account, "oldpassword", oldpassword, "newpassword", newpassword);
	}

	@Override
	public void ModifyMembersNickname(final Context context, String account, String Nickname, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "ModifyMembersNickname", DataResult.class, callBack, requestComment, "account", account, "Nickname", Nickname);
	}

	@Override
	public void ApplyVipByPhone(final Context context, String phone, String code, String account, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "ApplyVipByPhone", VipCard.class, callBack, requestComment, "code", phone, "phone", code, "RID", account);
	}

	@Override
	public void EditVipInfo(final Context context, String Name, String Age, String Hobby, String Profession, String MarriageDay, String id, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "EditVipInfo", VipInformation.class, callBack, requestComment, "VipID", Name, "RealName", Age, "Gender", Hobby, "Birthday", Profession, "Favorite", MarriageDay, "NoFavorite", id);
	}

	@Override
	public void PlatformBindPhone(final Context context, String mid, String phoneNumber, String phoneCode, String name, String imgUrl, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "PlatformBindPhone", DataResult.class, callBack, requestComment, "mid", mid, "phoneNumber", phoneNumber, "phoneCode", phoneCode, "name", name, "imgUrl", imgUrl);
	}

	@Override
	public void GetMyVouchers(final Context context, String id, String type, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetMyVouchers", new TypeToken<List<MyVouchers>>() {}.getType(), callBack, requestComment, "state", id, "page", type);
	}

	@Override
	public void PayVouchers(final Context context, String id, String RESTAURANTID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "PayVouchers", DataResult.class, callBack, requestComment, "id", id, "RID", RESTAURANTID);
	}

	@Override
	public void SendPreOrderNumberToPhone(final Context context, String id, String type, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "SendPreOrderNumberToPhone", DataResult.class, callBack, requestComment, "OrderBillID", id, "Phone", type);
	}

	@Override
	public void DeletePreOrderList(final Context context, List<String> liststring, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "DeletePreOrderList", DataResult.class, callBack, requestComment, "OrderBillIDs", gson.toJson(liststring));
	}

	@Override
	public void ApplyVipByMID(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "ApplyVipByMID", VipCard.class, callBack, requestComment, "RID", MID);
	}

	@Override
	public void GetCodeDeskInfo(final Context context, String DEID, String code, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetCodeDeskInfo", CodeInfo.class, callBack, requestComment, "DEID", DEID, "code", code);
	}

	@Override
	public void GetDeskOrderByDeskID(final Context context, String DEID, String RESTAURANTID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetDeskOrderByDeskID", ScanPreOrder.class, callBack, requestComment, "DeskID", DEID, "PreOrderID", RESTAURANTID);
	}

	@Override
	public void GetDeskOrderByOrderID(final Context context, String id, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetDeskOrderByOrderID", OrderDishSuccess.class, callBack, requestComment, "id", id);
	}

	@Override
	public void GetUnderInfoByCode(final Context context, String myvouchersid, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetUnderInfoByCode", DataResult.class, callBack, requestComment, "myvouchersid", myvouchersid);
	}

	@Override
	public void BarterVouchers(final Context context, String CID, String VOCODE, String CMID, String RESCID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "BarterVouchers", DataResult.class, callBack, requestComment, "ID", CID, "count", VOCODE, "VipID", CMID, "OrganizationID", RESCID);
	}

	@Override
	public void GetRestaurantListInfo(final Context context, String MID, String City, String short_name, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetRestaurantListInfo", StoreListView.class, callBack, requestComment, "CityID", MID, "Lat", City, "Lng", short_name);
	}

	@Override
	public void SearchRestaurant(final Context context, String keyword, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "SearchRestaurant", new TypeToken<List<StoreItem>>() {}.getType(), callBack, requestComment, "Keyword", keyword);
	}

	@Override
	public void GetRestaurantPreferentialFirstInfo(final Context context, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetRestaurantPreferentialFirstInfo", PrivilegeMainViewWithTag.class, callBack, requestComment);
	}

	@Override
	public void GetRestaurantPreferentialSearchInfo(final Context context, String RestaurantName, String Province, String City, String Longitude, String Latitude, String OrderID, String MaxDistance, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetRestaurantPreferentialSearchInfo", new TypeToken<List<Article>>() {}.getType(), callBack, requestComment, "RestaurantName", RestaurantName, "Province", Province, "City", City, "Longitude", Longitude, "Latitude", Latitude, "OrderID", OrderID, "MaxDistance", MaxDistance);
	}

	@Override
	public void UnderPreOrder(final Context context, String RestaurantID, String MID, String Longitude, String Latitude, String TableFoodID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "UnderPreOrder", PreOrderItem.class, callBack, requestComment, "RID", RestaurantID, "PeopleNum", MID, "Remark", Longitude, "Dishes", Latitude, "PreOrderID", TableFoodID);
	}

	@Override
	public void GetUserPreorder(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetUserPreorder", new TypeToken<List<PreOrderItem>>() {}.getType(), callBack, requestComment, "page", MID);
	}

	@Override
	public void GetRestaurantInfo(final Context context, String id, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetRestaurantInfo", SingerStore.class, callBack, requestComment, "RID", id);
	}

	@Override
	public void GetRestaurantDishesAndOrderInfo(final Context context, String RestaurantID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetRestaurantDishesAndOrderInfo", DishInfo.class, callBack, requestComment, "RID", RestaurantID);
	}

	@Override
	public void GetStoresInfo(final Context context, String City, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetStoresInfo", new TypeToken<List<StoresInfo>>() {}.getType(), callBack, requestComment, "OrganizationID", City);
	}

	@Override
	public void CancelReserve(final Context context, String id, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "CancelReserve", DataResult.class, callBack, requestComment, "DID", id);
	}

	@Override
	public void GetUserReservation(final Context context, int foodtableid, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetUserReservation", new TypeToken<List<OrderDetailModel>>() {}.getType(), callBack, requestComment, "Page", foodtableid);
	}

	@Override
	public void GetReservation(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetReservation", OrderCondition.class, callBack, requestComment, "RID", MID);
	}

	@Override
	public void GetInviteReservation(final Context context, String rid, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetInviteReservation", new TypeToken<List<Diction>>() {}.getType(), callBack, requestComment, "DID", rid);
	}

	@Override
	public void UnderPreOrderByUserID(final Context context, CreateExOrderInfo currtentOrderInfo, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "UnderPreOrderByUserID", OrderDishSuccess.class, callBack, requestComment, "currtentOrderInfo", gson.toJson(currtentOrderInfo));
	}

	@Override
	public void CollectRestaurant(final Context context, String id, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "CollectRestaurant", DataResult.class, callBack, requestComment, "RID", id);
	}

	@Override
	public void CancelCollectRestaurant(final Context context, String id, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "CancelCollectRestaurant", DataResult.class, callBack, requestComment, "RID", id);
	}

	@Override
	public void CancelReserveList(final Context context, List<String> liststring, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "CancelReserveList", DataResult.class, callBack, requestComment, "liststring", gson.toJson(liststring));
	}

	@Override
	public void GetFavorite(final Context context, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetFavorite", new TypeToken<List<String>>() {}.getType(), callBack, requestComment);
	}

	@Override
	public void GetCollectionRestaurant(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetCollectionRestaurant", new TypeToken<List<StoreCollectModel>>() {}.getType(), callBack, requestComment, "Page", MID);
	}

	@Override
	public void GetCollectionRestaurant(final Context context, String MID, String type, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetCollectionRestaurant", new TypeToken<List<StoreCollectModel>>() {}.getType(), callBack, requestComment, "MID", MID, "type", type);
	}

	@Override
	public void GetCollectionTakeAway(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetCollectionTakeAway", new TypeToken<List<StoreCollectModel>>() {}.getType(), callBack, requestComment, "page", MID);
	}

	@Override
	public void PublishedComment(final Context context, String RestComment, String MID, String RestaurantID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "PublishedComment", Comment.class, callBack, requestComment, "RID", RestComment, "Text", MID, "Share", RestaurantID);
	}

	@Override
	public void GetRestaurantComment(final Context context, String RestaurantID, String other, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetRestaurantComment", new TypeToken<List<Comment>>() {}.getType(), callBack, requestComment, "RID", RestaurantID, "Page", other);
	}

	@Override
	public void SearchTakeAway(final Context context, String keyword, String MID, String ordertype, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "SearchTakeAway", new TypeToken<List<TakeAway>>() {}.getType(), callBack, requestComment, "Keyword", keyword, "Lat", MID, "Lng", ordertype);
	}

	@Override
	public void GetTakeAwayFirstInfo(final Context context, String Longititude, String Latitude, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetTakeAwayFirstInfo", GetTakeAwayMainView.class, callBack, requestComment, "lat", Longititude, "lng", Latitude);
	}

	@Override
	public void GetTakeAwayInfo(final Context context, String City, String area, String subway, String Longititude, String Latitude, String OrderType, String MaxDistance, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetTakeAwayInfo", new TypeToken<List<TakeAway>>() {}.getType(), callBack, requestComment, "Mallid", City, "AreaID", area, "sortId", subway, "page", Longititude, "CateTAGid", Latitude, "lng", OrderType, "lat", MaxDistance);
	}

	@Override
	public void GetTakeAwayDetailInfo(final Context context, String RestaurantID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetTakeAwayDetailInfo", TakeAwayInfo.class, callBack, requestComment, "RestaurantID", RestaurantID);
	}

	@Override
	public void GetTakeAwayDishesInfo(final Context context, String RestaurantID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetTakeAwayDishesInfo", TakaAwayShopFood.class, callBack, requestComment, "RestaurantID", RestaurantID);
	}

	@Override
	public void TakeAwayOrder(final Context context, String dishes, String totalprice, String name, String phone, String address, String MID, String RestaurantID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "TakeAwayOrder", DataResult.class, callBack, requestComment, "bizID", dishes, "total", totalprice, "dishes", name, "name", phone, "address", address, "note", MID, "phone", RestaurantID);
	}

	@Override
	public void GetTakeSearchKeywords(final Context context, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetTakeSearchKeywords", new TypeToken<List<Diction>>() {}.getType(), callBack, requestComment);
	}

	@Override
	public void GetRestaurantListSearchInfo(final Context context, String city, String id, String short_name, String new_matchcode, String province, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetRestaurantListSearchInfo", new TypeToken<List<StoreItem>>() {}.getType(), callBack, requestComment, "AreaID", city, "Page", id, "CookStyleID", short_name, "MallID", new_matchcode, "SortID", province, "Lat", new com.gardavio.k7coupons.dal.DbLocation().getCity(context).getLat(), "Lng", new com.gardavio.k7coupons.dal.DbLocation().getCity(context).getLnt());
	}

	@Override
	public void GetIntegralUse(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetIntegralUse", Diction.class, callBack, requestComment, "OrganizationID", MID);
	}

	@Override
	public void GetIntegralInfo(final Context context, String MID, String tag, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetIntegralInfo", new TypeToken<List<IntegralUse>>() {}.getType(), callBack, requestComment, "OrganizationID", MID, "page", tag);
	}

	@Override
	public void GetVipAlbum(final Context context, String memberid, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetVipAlbum", new TypeToken<List<VipAlbum>>() {}.getType(), callBack, requestComment, "RID", memberid);
	}

	@Override
	public void GetUserPhoneList(final Context context, List<Diction> mDiction) {
		PostContactsModel model = new PostContactsModel(mDiction);
		model.setMethod("GetUserPhoneList");
		model.setAppKey(appKey);
		AjaxParams params = new AjaxParams();
		params.put("data", gson.toJson(model));
		new BaseFinal(context, webUrl, params, DataResult.class, null, null);
	}

	@Override
	public void GetInformation(final Context context, String MID, String ARTICLEID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetInformation", new TypeToken<List<Article>>() {}.getType(), callBack, requestComment, "RID", MID, "Page", ARTICLEID);
	}

	@Override
	public void GetGroupShop(final Context context, String id, String sharetype, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetGroupShop", new TypeToken<List<Group>>() {}.getType(), callBack, requestComment, "RID", id, "Page", sharetype);
	}

	@Override
	public void GetGroupMainInfo(final Context context, String id, String sharetype, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetGroupMainInfo", new TypeToken<List<Group>>() {}.getType(), callBack, requestComment, "id", id, "sharetype", sharetype);
	}

	@Override
	public void GetGroupInfoScreenLoad(final Context context, String ID, String MID, String Ptype, String Longitude, String Latitude, String City, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetGroupInfoScreenLoad", new TypeToken<List<GroupList>>() {}.getType(), callBack, requestComment, "ID", ID, "MID", MID, "Ptype", Ptype, "Longitude", Longitude, "Latitude", Latitude, "City", City);
	}

	@Override
	public void GetOpenCitys(final Context context, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetOpenCitys", new TypeToken<List<City>>() {}.getType(), callBack, requestComment);
	}

	@Override
	public void GetVipCard(final Context context, String ID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetVipCard", VipCard.class, callBack, requestComment, "RID", ID);
	}

	@Override
	public void GetOpinion(final Context context, String reason, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetOpinion", DataResult.class, callBack, requestComment, "reason", reason);
	}

	@Override
	public void DeleteReservation(final Context context, String Foodtable_ID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "DeleteReservation", DataResult.class, callBack, requestComment, "DID", Foodtable_ID);
	}

	@Override
	public void GetUserTakeorder(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetUserTakeorder", new TypeToken<List<UserTakeOrder>>() {}.getType(), callBack, requestComment, "page", MID);
	}

	@Override
	public void GetR_VipCardInfo(final Context context, String RestaurantID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetR_VipCardInfo", VipCard.class, callBack, requestComment, "OrganizationID", RestaurantID);
	}

	@Override
	public void GetAppArticleList(final Context context, String PLACE, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetAppArticleList", new TypeToken<List<AppArticle>>() {}.getType(), callBack, requestComment, "keyword", PLACE, "page", MID);
	}

	@Override
	public void GetVipPrivilege(final Context context, String ID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetVipPrivilege", new TypeToken<List<Diction>>() {}.getType(), callBack, requestComment, "OrganizationID", ID);
	}

	@Override
	public void GetVipRestaurantInfo(final Context context, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetVipRestaurantInfo", VipStoreModel.class, callBack, requestComment, "RID", MID);
	}

	@Override
	public void SomeDishPraise(final Context context, String PID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "SomeDishPraise", DataResult.class, callBack, requestComment, "PID", PID);
	}

	@Override
	public void CreateReservation(final Context context, String RestaurantID, String MemberID, String Peoples, String Times, String PhoneNumber, String Name, String Tip, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "CreateReservation", OrderDetailModel.class, callBack, requestComment, "RID", RestaurantID, "Time", MemberID, "People", Peoples, "Seat", Times, "Name", PhoneNumber, "Phone", Name, "Tip", Tip);
	}

	@Override
	public void EditReservation(final Context context, String RestaurantID, String Peoples, String Times, String PhoneNumber, String Name, String Tip, String ID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "EditReservation", OrderDetailModel.class, callBack, requestComment, "DID", RestaurantID, "Time", Peoples, "People", Times, "Seat", PhoneNumber, "Name", Name, "Phone", Tip, "Tip", ID);
	}

	@Override
	public void CheckUpdate(final Context context, String versionCode, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "CheckUpdate", UpDataModel.class, callBack, requestComment, "version", versionCode);
	}

	@Override
	public void TakeAwaySaveOrder(final Context context, String MID, String OrderID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "TakeAwaySaveOrder", DataResult.class, callBack, requestComment, "dishes", MID, "bizID", OrderID);
	}

	@Override
	public void CancelCollectTakeAway(final Context context, String id, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "CancelCollectTakeAway", DataResult.class, callBack, requestComment, "bid", id);
	}

	@Override
	public void CollectTakeAway(final Context context, String id, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "CollectTakeAway", DataResult.class, callBack, requestComment, "bid", id);
	}

	@Override
	public void GetRecommendDishes(final Context context, String MID, String subway, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetRecommendDishes", new TypeToken<List<SetMeatFood>>() {}.getType(), callBack, requestComment, "MID", MID, "subway", subway);
	}

	@Override
	public void GetOrderList(final Context context, String OrderID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "GetOrderList", new TypeToken<List<PresonBill>>() {}.getType(), callBack, requestComment, "page", OrderID);
	}

	@Override
	public void PayOrderByOrderID(final Context context, String OrderID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "PayOrderByOrderID", OrderDishSuccess.class, callBack, requestComment, "OrderID", OrderID);
	}

	@Override
	public void DeleteTakeWayIDList(final Context context, List<String> liststring, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "DeleteTakeWayIDList", DataResult.class, callBack, requestComment, "orderIDs", gson.toJson(liststring));
	}

	@Override
	public void PublishedTakeComment(final Context context, String id, String comments, String MID, BaseFinal.GetDataListener callBack, final String requestComment) {
		post(context, webUrl, "PublishedTakeComment", Comment.class, callBack, requestComment, "bid", id, "comments", comments, "share", MID);
	}

	// Calls of the older screens: they parse the reply's Data themselves.

	/**
	 * Hands on the reply's Data as JSON text, or the reply as it came when it has no Data; a
	 * refused call (Flag not 1) comes to getDataError with its Msg.
	 */
	private static FinalUtil.GetDataListener legacy(final FinalUtil.GetDataListener listener) {
		return new FinalUtil.GetDataListener() {
			@Override
			public void getData(String t, String tag) {
				JsonObject reply;
				boolean ok;
				String refused = null;
				try {
					reply = JsonParser.parseString(t).getAsJsonObject();
					ok = reply.get("Flag").getAsInt() == 1;
					JsonElement msg = reply.get("Msg");
					if (!ok && msg != null && !msg.isJsonNull()) {
						refused = msg.getAsString();
					}
				} catch (RuntimeException e) {
					listener.getDataError(e, e.getMessage());
					return;
				}
				if (!ok) {
					listener.getDataError(new Exception(refused), refused);
					return;
				}
				JsonElement data = reply.get("Data");
				listener.getData(data == null || data.isJsonNull() ? t : data.toString(), tag);
			}

			@Override
			public void getDataError(Throwable error, String strMsg) {
				listener.getDataError(error, strMsg);
			}
		};
	}

	public void JoinActivity(Context context, String userId, String ActivityID, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("JoinActivity", "userId", userId, "ActivityID", ActivityID), tag).setListener(legacy(listener));
	}

	public void DrawAward(Context context, String userId, String ActivityID, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("DrawAward", "userId", userId, "ActivityID", ActivityID), tag).setListener(legacy(listener));
	}

	public void GetMenuData(Context context, String bid, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("GetMenuData", "bid", bid), tag).setListener(legacy(listener));
	}

	public void GroupSearchTag(Context context, String cityID, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("GroupSearchTag", "cityID", cityID), tag).setListener(legacy(listener));
	}

	public void GetGroupSearchResult(Context context, String cityID, String keyword, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("GetGroupSearchResult", "cityID", cityID, "keyword", keyword), tag).setListener(legacy(listener));
	}

	public void GetBizGroup(Context context, String bid, FinalUtil.GetDataListener listener) {
		new FinalUtil(context, webUrl, params("GetBizGroup", "bid", bid), null).setListener(legacy(listener));
	}

	public void GetBizPrivilege(Context context, String bid, FinalUtil.GetDataListener listener) {
		new FinalUtil(context, webUrl, params("GetBizPrivilege", "bid", bid), null).setListener(legacy(listener));
	}

	public void GetUserActivity(Context context, String usersID, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("GetUserActivity", "usersID", usersID), tag).setListener(legacy(listener));
	}

	public void GetActivity(Context context, String cityID, String page, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("GetActivity", "cityID", cityID, "page", page), tag).setListener(legacy(listener));
	}

	public void SendPreOrderToPhone(Context context, String phone, String preOrderID, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("SendPreOrderToPhone", "phone", phone, "preOrderID", preOrderID), tag).setListener(legacy(listener));
	}

	public void NewUpdatePreOrder(Context context, String preOrderMenu, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("NewUpdatePreOrder", "preOrderMenu", preOrderMenu), tag).setListener(legacy(listener));
	}

	public void GetQueueByUserID(Context context, String usersID, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("GetQueueByUserID", "usersID", usersID), tag).setListener(legacy(listener));
	}

	public void PrivilegeSearchTag(Context context, String cityID, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("PrivilegeSearchTag", "cityID", cityID), tag).setListener(legacy(listener));
	}

	public void SearchPrivilege(Context context, String cityID, String keyword, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("SearchPrivilege", "cityID", cityID, "keyword", keyword), tag).setListener(legacy(listener));
	}

	public void GetStoreSearchTag(Context context, String cityID, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("GetStoreSearchTag", "cityID", cityID), tag).setListener(legacy(listener));
	}

	public void SearchStore(Context context, String cityID, String keyword, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("SearchStore", "cityID", cityID, "keyword", keyword), tag).setListener(legacy(listener));
	}

	public void CancelUserShopCollection(Context context, String userid, String bizId, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("CancelUserShopCollection", "userid", userid, "bizId", bizId), tag).setListener(legacy(listener));
	}

	public void GetUserShopCollectionListByPage(Context context, String userid, String page, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("GetUserShopCollectionListByPage", "userid", userid, "page", page), tag).setListener(legacy(listener));
	}

	public void getShopComment(Context context, String bid, String page, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("getShopComment", "bid", bid, "page", page), tag).setListener(legacy(listener));
	}

	public void NewAddQueue(Context context, String bid, String tableTypeID, String usersID, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("NewAddQueue", "bid", bid, "tableTypeID", tableTypeID, "usersID", usersID), tag).setListener(legacy(listener));
	}

	public void GetTableTypes(Context context, String bid, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("GetTableTypes", "bid", bid), tag).setListener(legacy(listener));
	}

	public void PostSuggestion(Context context, String userid, String content, FinalUtil.GetDataListener listener, String tag) {
		new FinalUtil(context, webUrl, params("PostSuggestion", "userid", userid, "content", content), tag).setListener(legacy(listener));
	}
}
