/*
 * Collects the app's server calls in one enum constant, so callers reach them as
 * ApiService.SINGLETON and no second instance can be made. Each method fetches the shared
 * RequestClient through getInstance. It then turns its arguments into one of three things: a
 * HashMap of string parameters for client.get, a JSONObject serialized to text for
 * client.postJson, or, for images, a multipart upload through client.upload. The caller's
 * ResponseCallback is passed straight through, and no method returns data, so results arrive only
 * through that callback. The enum has no fields, so calls share no state here and can be made in
 * any order. The keys placed in each map or object are what the server sees, and they often differ
 * from the Java argument names.
 */
package com.quameren.emaintainforseller.net;

import android.text.TextUtils;
import android.util.Log;

import com.quameren.emaintainforseller.net.request.RequestClient;
import com.quameren.emaintainforseller.net.request.ResponseCallback;
import com.quameren.emaintainforseller.util.Md5Util;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有接口请求方法
 */
public enum ApiService {

    /**
     * The only constant. The JVM creates it once, when the enum class is first initialized, so no
     * locking or null check is needed to get the single instance.
     */
    SINGLETON;

    /**
     * 获取商品所有分类
     *
     * @param cb
     */
    public void getAllClassifications(ResponseCallback cb) {
        // There are no parameters, so the two-argument get overload is used with just the URL and
        // the callback.
        RequestClient client = RequestClient.getInstance();
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/classification/getAllClassifications", cb);
    }


    /**
     * 查询秒杀活动
     *
     * @param pageIndex     页号
     * @param pageSize      页宽
     * @param userInfoId    用户ID
     * @param areaCodeId    地区编号
     * @param isShowUnSkuid 是否显示无货商品
     */
    public void queryLimitedPurchasings(String userInfoId, String areaCodeId, String isShowUnSkuid, String pageIndex, String pageSize, ResponseCallback cb) {
        // getInstance is called on every request instead of being kept in a field. The enum
        // therefore holds no client reference and uses whatever instance RequestClient hands back
        // at call time.
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userInfoId", userInfoId);
        params.put("areaCodeId", areaCodeId);
        // isShowUnSkuid is sent under the key isShowUnavailable, and the page arguments go under
        // the lowercase keys pageindex and pagesize. Renaming a Java parameter changes nothing on
        // the wire, but renaming one of these string keys changes the request the server receives.
        params.put("isShowUnavailable", isShowUnSkuid);
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/limitedPurchasing/queryLimitedPurchasings", params, cb);
    }

    /**
     * 根据ID获取商品详细
     *
     * @param skuId      商品ID
     * @param areaCodeId 地区
     * @param userInfoId 用户ID
     */
    public void getSkuInfo(String skuId, String areaCodeId, String userInfoId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("skuId", skuId);
        params.put("areaCodeId", areaCodeId);
        params.put("userInfoId", userInfoId);
        // All three values are put as given, with no emptiness check. This differs from
        // showCommodity, which leaves skuId out when it is empty.
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/sku/getSkuInfoByIdAndArea", params, cb);
    }

    /**
     * 分页搜索商品列表
     *
     * @param pageIndex      页号
     * @param pageSize       页宽
     * @param sortName       排序字段
     * @param sortOrder      排序方式
     * @param keyword        关键字
     * @param userId         用户ID
     * @param areaCodeId     地区ID
     * @param isShowUnSkuid  是否显示无货商品
     * @param commodityType: 商品类型
     */
    public void searchCommodities(String pageIndex, String pageSize, String sortName, String sortOrder, String keyword, String userId, String areaCodeId, String isShowUnSkuid, String commodityType, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        params.put("sortname", sortName);
        params.put("sortorder", sortOrder);
        params.put("keyword", keyword);
        // The userId argument is sent under the key userInfoId, the same key the other user-scoped
        // calls use. getTabUrls is the exception: it sends its argument under the key userId.
        params.put("userInfoId", userId);
        params.put("areaCodeId", areaCodeId);
        params.put("isShowUnavailable", isShowUnSkuid);
        params.put("commodityType", commodityType);
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/commodity/search", params, cb);
    }

    /**
     * 分页查询商品列表
     *
     * @param pageIndex             页号
     * @param pageSize              页宽
     * @param sortName              排序字段
     * @param sortOrder             排序方式
     * @param accessoryBrandId:     商品品牌ID，为空时不传
     * @param firstClassificationId 一级分类ID
     * @param classificationId      分类ID
     * @param brandId               品牌ID
     * @param factoryId             厂家ID
     * @param modelId               型号ID
     * @param styleId               款式ID
     * @param extendedAttributeId   主属性ID
     * @param extAttributeOptionId  主属性选项ID
     * @param userInfoId            用户ID
     * @param areaCodeId            地区ID
     * @param isShowUnSkuid         未使用，固定传"0"
     * @param commodityType:        商品类型
     * @param cb                    回调
     */
    public void queryCommodities(String pageIndex, String pageSize, String sortName, String sortOrder, String accessoryBrandId,
                                 String firstClassificationId, String classificationId, String brandId, String factoryId,
                                 String modelId, String styleId, String extendedAttributeId, String extAttributeOptionId, String userInfoId, String areaCodeId,
                                 String isShowUnSkuid, String commodityType, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // TextUtils.isEmpty is true for both null and "". In either case accessoryBrandId is left
        // out of the map rather than sent blank. The second branch adds the same sixteen keys as
        // the first, minus accessoryBrandId, so any change to the other keys has to be made in
        // both branches to keep them in step.
        if (!TextUtils.isEmpty(accessoryBrandId)) {
            params.put("pageindex", pageIndex);
            params.put("pagesize", pageSize);
            params.put("sortname", sortName);
            params.put("sortorder", sortOrder);
            params.put("accessoryBrandId", accessoryBrandId);
            params.put("firstClassificationId", firstClassificationId);
            params.put("classificationId", classificationId);
            params.put("brandId", brandId);
            params.put("factoryId", factoryId);
            params.put("modelId", modelId);
            params.put("styleId", styleId);
            params.put("extendedAttributeId", extendedAttributeId);
            params.put("extAttributeOptionId", extAttributeOptionId);
            params.put("userInfoId", userInfoId);
            params.put("areaCodeId", areaCodeId);
            // The literal "0" is used here and again in the other branch. A caller passing "1" as
            // isShowUnSkuid still produces isShowUnavailable=0.
            params.put("isShowUnavailable", "0");
            params.put("commodityType", commodityType);
        } else {
            params.put("pageindex", pageIndex);
            params.put("pagesize", pageSize);
            params.put("sortname", sortName);
            params.put("sortorder", sortOrder);
            params.put("firstClassificationId", firstClassificationId);
            params.put("classificationId", classificationId);
            params.put("brandId", brandId);
            params.put("factoryId", factoryId);
            params.put("modelId", modelId);
            params.put("styleId", styleId);
            params.put("extendedAttributeId", extendedAttributeId);
            params.put("extAttributeOptionId", extAttributeOptionId);
            params.put("userInfoId", userInfoId);
            params.put("areaCodeId", areaCodeId);
            params.put("isShowUnavailable", "0");
            params.put("commodityType", commodityType);
        }
        // Both branches reach this single GET, so the endpoint does not depend on which key set
        // was built.
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/commodity/queryCommodities", params, cb);
    }

    /**
     * 查询商品详情
     *
     * @param commodityId 商品ID
     * @param skuId       SKU ID，为空时不传
     * @param userInfoId  用户ID
     * @param areaCodeId  地区ID
     * @param cb          回调
     */
    public void showCommodity(String commodityId, String skuId, String userInfoId, String areaCodeId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // With skuId null or "", the map holds only commodityId, userInfoId and areaCodeId. The
        // branches insert keys in different orders, but HashMap keeps no order, so that difference
        // has no effect on the request.
        if (!TextUtils.isEmpty(skuId)) {
            params.put("skuId", skuId);
            params.put("commodityId", commodityId);
            params.put("userInfoId", userInfoId);
            params.put("areaCodeId", areaCodeId);
        } else {
            params.put("commodityId", commodityId);
            params.put("userInfoId", userInfoId);
            params.put("areaCodeId", areaCodeId);
        }
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/commodity/showCommodity", params, cb);
    }

    /**
     * 根据分类得到商品品牌
     *
     * @param classificationId
     * @param cb
     */
    public void getClassificationBrandRels(String classificationId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the one classification ID is sent. The callback receives whatever the server
        // returns for that ID.
        params.put("classificationId", classificationId);
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/classification/getClassificationBrandRels", params, cb);
    }

    /**
     * 根据地区ID，查询城市名
     *
     * @param areaCodeId
     * @param cb
     */
    public void getCityNameById(String areaCodeId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("areaCodeId", areaCodeId);
        // This call goes to a different service root from the neighbouring mall calls, even though
        // it takes the same areaCodeId value that other methods send.
        client.get("http://api.example/vip-app-ws/ws/0.1/area/getCityNameById", params, cb);
    }

    /**
     * 所有地区
     *
     * @param cb
     */
    public void getAllAreas(ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        // No parameters are sent, so the URL-only get overload is used.
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/areaCode/getAllAreas", cb);
    }

    /**
     * 获取配送地址列表
     *
     * @param userInfoId
     * @param cb
     */
    public void getDeliveryDetail(String userInfoId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userInfoId", userInfoId);
        // Only the user ID is sent. The whole address list comes back through cb.
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/user/delivery/detail", params, cb);
    }


    /**
     * 添加/更新配送地址
     *
     * @param userInfoId
     * @param isDefaulted
     * @param cb
     */
    public void replaceDeliveryAddress(String userInfoId, String deliveryAddressId, String consigneeName, String mobile,
                                       String provinceId, String areaCodeId, String countyId, String postalAddress,
                                       String isDefaulted, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        // The body is built as JSON rather than as a parameter map. Android's JSONObject.put
        // removes the key when the value is null instead of writing JSON null. For example, a null
        // deliveryAddressId leaves that field out of the body entirely.
        JSONObject json = new JSONObject();
        try {
            json.put("userInfoId", userInfoId);
            json.put("deliveryAddressId", deliveryAddressId);
            json.put("consigneeName", consigneeName);
            json.put("mobile", mobile);
            json.put("provinceId", provinceId);
            json.put("areaCodeId", areaCodeId);
            json.put("countyId", countyId);
            json.put("postalAddress", postalAddress);
            json.put("isDefaulted", isDefaulted);
            // All nine fields are put as strings, so isDefaulted serializes as a JSON string. For
            // example, "1" becomes "isDefaulted":"1", not a number or a boolean.
            client.postJson("http://api.example/ycbmall-app-ws/ws/0.1/user/delivery/replace", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付订单
     *
     * @param userInfoId    用户ID
     * @param userOrderId   订单ID
     * @param payChannelKey 支付方式
     * @param isUseBalance  是否使用余额
     * @param openid
     */
    public void toPay(String userInfoId, String userOrderId, String payChannelKey, String isUseBalance, String openid, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        // Every field here is a Java string. isUseBalance "1" is therefore serialized as
        // "isUseBalance":"1", and a null openid drops the openid key from the body.
        JSONObject json = new JSONObject();
        try {
            json.put("userInfoId", userInfoId);
            json.put("userOrderId", userOrderId);
            json.put("payChannelKey", payChannelKey);
            json.put("isUseBalance", isUseBalance);
            json.put("openid", openid);
            // This request goes to the https address, as submitOrder does, while most mall calls
            // in this enum use http.
            client.postJson("https://api.example/ycbmall-app-ws/ws/0.1/userorder/topay", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取可用支付方式
     *
     * @param cb
     */
    public void getPaySettings(ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        // No parameters are sent, so the two-argument get overload is used.
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/userorder/paysetinfo", cb);
    }


    /**
     * 提交订单
     *
     * @param userInfoId        用户ID
     * @param loginAreaCodeId   登陆省市地区ID
     * @param groupPurchasingId 团ID
     * @param deliveryAddressId 配送地址ID
     * @param skulist           商品Sku列表
     * @param invoiceType       发票类型
     * @param invoiceDetail     发票内容
     * @param invoiceTitle      发票抬头
     * @param userRemark        用户备注
     * @param originalPayment   商品原支付金额
     * @param calculatePostage  运费
     * @param realPayment       实付金额
     * @param payChannelKey     支付方式
     * @param isUseBalance      是否使用余额
     * @param cb
     */
    public void submitOrder(String userInfoId, String loginAreaCodeId, String groupPurchasingId, String deliveryAddressId,
                            JSONArray skulist, String invoiceType, String invoiceDetail, String invoiceTitle, String userRemark,
                            String originalPayment, String calculatePostage, String realPayment,
                            String payChannelKey, String isUseBalance, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        // The order body is assembled from the caller's values only. No amount is computed here:
        // realPayment, originalPayment and calculatePostage are forwarded exactly as the caller
        // formatted them.
        JSONObject json = new JSONObject();
        try {
            json.put("userInfoId", userInfoId);
            json.put("loginAreaCodeId", loginAreaCodeId);
            json.put("groupPurchasingId", groupPurchasingId);
            json.put("deliveryAddressId", deliveryAddressId);
            // skulist is a JSONArray, so put nests it as an array inside the object, and toString
            // writes it in place rather than as a quoted string. For example, two SKUs give
            // "skulist":[{...},{...}].
            json.put("skulist", skulist);
            json.put("invoiceType", invoiceType);
            json.put("invoiceDetail", invoiceDetail);
            json.put("invoiceTitle", invoiceTitle);
            json.put("userRemark", userRemark);
            json.put("originalPayment", originalPayment);
            json.put("calculatePostage", calculatePostage);
            json.put("realPayment", realPayment);
            json.put("payChannelKey", payChannelKey);
            json.put("isUseBalance", isUseBalance);

            // The request is only sent once all fourteen puts have succeeded. A JSONException
            // raised earlier skips the send, and cb is not called.
            client.postJson("https://api.example/ycbmall-app-ws/ws/0.1/userorder/submit", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取购物车商品总数
     *
     * @param userId 用户ID
     * @param cb
     */
    public void getCartCount(String userId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // The argument is named userId but travels under the key userInfoId.
        params.put("userInfoId", userId);
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/user/shoppingcard/count", params, cb);
    }

    /**
     * 获取标签页地址
     *
     * @param userId 用户ID
     * @param cb
     */
    public void getTabUrls(String userId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // Unlike getCartCount, this call keeps the key userId and uses a different service root.
        params.put("userId", userId);
        client.get("https://api.example/vip-app-ws/ws/0.1/common/tab/getUrls", params, cb);
    }


    /**
     * 分页获取购物车
     *
     * @param userInfoId
     * @param areaCodeId
     * @param pageIndex
     * @param pageSize
     * @param cb
     */
    public void getShoppingCartPage(String userInfoId, String areaCodeId, String pageIndex, String pageSize, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // The page values are forwarded as strings under the lowercase keys pageindex and
        // pagesize, the same keys the other paged calls use.
        params.put("userInfoId", userInfoId);
        params.put("areaCodeId", areaCodeId);
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/user/shoppingcard/page", params, cb);
    }

    /**
     * 替换选择后的购物车
     *
     * @param userInfoId
     * @param areaCodeId
     * @param from
     * @param item
     * @param cb
     */
    public void replaceSelectedCartItems(String userInfoId, String areaCodeId, String from, JSONArray item, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        // The body is JSON, with the cart lines as a nested array. The Java parameter item is
        // written under the plural key items.
        JSONObject json = new JSONObject();
        try {
            json.put("userInfoId", userInfoId);
            json.put("areaCodeId", areaCodeId);
            // from is sent as given. A null value removes the key from the body, because Android's
            // JSONObject.put removes a mapping when the value is null.
            json.put("from", from);
            json.put("items", item);
            client.postJson("http://api.example/ycbmall-app-ws/ws/0.1/user/shoppingcard/replaceSelected", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 替换整个购物车
     *
     * @param userInfoId
     * @param areaCodeId
     * @param item
     * @param cb
     */
    public void replaceCartItems(String userInfoId, String areaCodeId, JSONArray item, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        // This body is the same as the one replaceSelectedCartItems builds, minus the from field,
        // and it goes to a different endpoint.
        JSONObject json = new JSONObject();
        try {
            json.put("userInfoId", userInfoId);
            json.put("areaCodeId", areaCodeId);
            json.put("items", item);
            client.postJson("http://api.example/ycbmall-app-ws/ws/0.1/user/shoppingcard/replace", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除购物车指定的商品
     *
     * @param userInfoId
     * @param item
     * @param cb
     */
    public void deleteCartItems(String userInfoId, JSONArray item, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("userInfoId", userInfoId);
            // The delete body carries only the user ID and the items array. No area code is sent,
            // unlike the two replace calls.
            json.put("items", item);
            client.postJson("http://api.example/ycbmall-app-ws/ws/0.1/user/shoppingcard/delete", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取历史支付账户
     *
     * @param userinfoid
     * @param cb
     */
    public void getPayHistory(String userinfoid, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // The lowercase argument userinfoid is sent under the camel-case key userInfoId.
        params.put("userInfoId", userinfoid);
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/payAccount/getHistoryList", params, cb);
    }


    /**
     * 删除支付账户
     *
     * @param payAccountId
     * @param cb
     */
    public void deletePayAccount(String payAccountId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        JSONObject json = new JSONObject();
        try {
            // This is the only field in the body. A null payAccountId is removed by put, so the
            // request still goes out with the body "{}".
            json.put("payAccountId", payAccountId);
            client.postJson("http://api.example/ycbmall-app-ws/ws/0.1/payAccount/delete", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 添加/更新支付账户
     *
     * @param payAccountId
     * @param userInfoId
     * @param payer
     * @param payAccount
     * @param payBank      银行
     * @param cb
     */
    public void replacePayAccount(String payAccountId, String userInfoId, String payer, String payAccount, String payBank, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        JSONObject json = new JSONObject();
        try {
            // As in the other JSON calls, a null payAccountId is removed from the body rather than
            // sent as JSON null. The four other fields go in unchanged.
            json.put("payAccountId", payAccountId);
            json.put("userInfoId", userInfoId);
            json.put("payer", payer);
            json.put("payAccount", payAccount);
            json.put("payBank", payBank);
            client.postJson("https://api.example/ycbmall-app-ws/ws/0.1/payAccount/replace", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取已选中的商品
     *
     * @param userInfoId
     * @param from              来源，为"3"时附带团ID
     * @param areaCodeId
     * @param groupPurchasingId
     * @param cb
     */
    public void getSelectedSkus(String userInfoId, String from, String areaCodeId, String groupPurchasingId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userInfoId", userInfoId);
        params.put("areaCodeId", areaCodeId);
        // from is put before the branch, so it is always present in the map, even when it is null.
        params.put("from", from);
        // "3".equals(from) is false when from is null, so null takes the else branch. Only the
        // exact string "3" adds groupPurchasingId. Both branches call the same endpoint, so that
        // key is the only difference.
        if ("3".equals(from)) {
            params.put("groupPurchasingId", groupPurchasingId);
            client.get("http://api.example/ycbmall-app-ws/ws/0.1/user/sku/selected", params, cb);
        } else {
            client.get("http://api.example/ycbmall-app-ws/ws/0.1/user/sku/selected", params, cb);
        }
    }

    //查询支付结果
    public void getOrderStatusInfo(String orderNumber, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // These order lookups identify the order by orderNumber. toPay and submitOfflineRemittance
        // identify it by userOrderId instead.
        params.put("orderNumber", orderNumber);
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/userorder/getStatusInfo", params, cb);
    }

    //查询订单详情
    public void getOrderDetail(String orderNumber, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // Same single-key map as getOrderStatusInfo, sent to the detail endpoint.
        params.put("orderNumber", orderNumber);
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/userorder/detail", params, cb);
    }


    /**
     * 查询物流状态信息
     *
     * @param orderNumber
     * @param cb
     */
    public void getExpressDetail(String orderNumber, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // The order number is the only input. The logistics details come back through cb.
        params.put("orderNumber", orderNumber);
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/userorder/express/detail", params, cb);
    }


    /**
     * 更新订单状态
     *
     * @param userInfoId
     * @param orderNumber
     * @param orderStatus
     * @param cb
     */
    public void replaceOrderStatus(String userInfoId, String orderNumber, String orderStatus, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        // All three fields are strings. orderStatus "5", for example, is sent as the JSON string
        // "5", and any null field is removed from the body.
        JSONObject json = new JSONObject();
        try {
            json.put("userInfoId", userInfoId);
            json.put("orderNumber", orderNumber);
            json.put("orderStatus", orderStatus);
            client.postJson("http://api.example/ycbmall-app-ws/ws/0.1/userorder/status/replace", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 离线汇款信息提交接口
     *
     * @param userInfoId
     * @param userOrderId
     * @param payAccountId 不为空时只传此账户ID，否则传付款人、账号和银行
     * @param payer
     * @param payAccount
     * @param payBank
     * @param payDate
     * @param cb
     */
    public void submitOfflineRemittance(String userInfoId, String userOrderId, String payAccountId, String payer, String payAccount, String payBank, String payDate, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("userInfoId", userInfoId);
            json.put("userOrderId", userOrderId);
            // A payAccountId of "12" sends only that ID, and any payer, payAccount or payBank
            // passed alongside it is ignored. A payAccountId of null or "" sends the three payer
            // fields instead.
            if (!TextUtils.isEmpty(payAccountId)) {
                json.put("payAccountId", payAccountId);
            } else {
                json.put("payer", payer);
                json.put("payAccount", payAccount);
                json.put("payBank", payBank);
            }
            // payDate is put after the branch, so both body variants carry it.
            json.put("payDate", payDate);
            client.postJson("https://api.example/ycbmall-app-ws/ws/0.1/userorder/submitOfflineRemittanceInfo", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询商户最新计数信息
     *
     * @param shopAccountId 商户ID
     * @param lastTime      上次查询时间
     * @param cb
     */
    public void getBaseCount(String shopAccountId, long lastTime, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shopAccountId", shopAccountId);
        // lastTime arrives as a long and is converted to its decimal text, so 1500L is sent as
        // "1500". getPushInfo, by contrast, takes its lastTime already as a String.
        params.put("lastTime", String.valueOf(lastTime));
        client.get("https://api.example/vip-app-ws/ws/0.1/common/getBaseCount", params, cb);
    }


    /**
     * 获取订单金额
     *
     * @param orderNumber 订单号
     * @param cb
     */
    public void getOrderAmount(String orderNumber, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // The single orderNumber key selects the order whose amount is returned through cb.
        params.put("orderNumber", orderNumber);
        client.get("http://api.example/ycbmall-app-ws/ws/0.1/userorder/amount", params, cb);
    }


    /**
     * 接单接口
     *
     * @param shopAccountId 商户ID
     * @param userWantId    达人帮消息ID
     * @param cb
     */
    public void takeOrder(String shopAccountId, String userWantId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        JSONObject json = new JSONObject();
        try {
            // Both identifiers are put as strings into the JSON body, and the request goes out
            // over https.
            json.put("shopAccountId", shopAccountId);
            json.put("userWantId", userWantId);
            client.postJson("https://api.example/vip-app-ws/ws/0.1/userWant/takeorder", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取标签提示
     *
     * @param shopAccountId 商户ID
     * @param cb
     */
    public void getTabHint(String shopAccountId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the shop ID is sent. The hint data comes back through cb.
        params.put("shopAccountId", shopAccountId);
        client.get("http://api.example/vip-app-ws/ws/0.1/business/getTabHint", params, cb);
    }


    /**
     * 分页获取订单消息列表
     *
     * @param shopAccountId 商户ID
     * @param finished      状态
     * @param pageindex     页号
     * @param pagesize      页宽
     * @param cb
     */
    public void getWantList(String shopAccountId, String finished, String pageindex, String pagesize, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shopAccountId", shopAccountId);
        // finished is forwarded unchanged. Unlike getUserOrders, there is no special value that
        // drops it from the request.
        params.put("finished", finished);
        params.put("pageindex", pageindex);
        params.put("pagesize", pagesize);
        client.get("http://api.example/vip-app-ws/ws/0.1/userWant/listForVp", params, cb);
    }


    /**
     * 分页获取用户订单
     *
     * @param userInfoId
     * @param orderType  订单类型
     * @param status     为"0"时不按状态筛选
     * @param pageindex
     * @param pagesize
     * @param cb
     */
    public void getUserOrders(String userInfoId, String orderType, String status, String pageindex, String pagesize, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userInfoId", userInfoId);
        params.put("orderType", orderType);
        // A status of "0" leaves orderStatusType out of the map. Any other value, including null
        // (since "0".equals(null) is false and HashMap accepts null values), is put under
        // orderStatusType. Both branches use the same endpoint and page keys.
        if ("0".equals(status)) {
            params.put("pageindex", pageindex);
            params.put("pagesize", pagesize);
            client.get("http://api.example/ycbmall-app-ws/ws/0.1/userorder/page", params, cb);
        } else {
            // The argument status is sent under the key orderStatusType, not status.
            params.put("orderStatusType", status);
            params.put("pageindex", pageindex);
            params.put("pagesize", pagesize);
            client.get("http://api.example/ycbmall-app-ws/ws/0.1/userorder/page", params, cb);
        }

    }

    /**
     * 保存反馈
     *
     * @param shopAccountId 商户ID
     * @param userWantId    消息ID
     * @param content       反馈内容
     * @param serviceId     服务ID
     */
    public void saveFeedBack(String shopAccountId, String userWantId, String content, String serviceId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        JSONObject json = new JSONObject();
        // The four feedback fields are strings. A null content or serviceId drops that key from
        // the body rather than sending JSON null.
        try {
            json.put("shopAccountId", shopAccountId);
            json.put("userWantId", userWantId);
            json.put("content", content);
            json.put("serviceId", serviceId);
            client.postJson("https://api.example/vip-app-ws/ws/0.1/userWant/saveFeedBack", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * 服务码验证接口
     *
     * @param serviceCode   服务码
     * @param shopAccountId 商户Id
     * @param cb
     */
    public void checkServiceCode(String serviceCode, String shopAccountId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        JSONObject json = new JSONObject();
        try {
            // The code and the shop ID go in one JSON body. The verification result is left
            // entirely to the callback.
            json.put("serviceCode", serviceCode);
            json.put("shopAccountId", shopAccountId);
            client.postJson("http://api.example/vip-app-ws/ws/0.1/serviceCode/checkCode", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据商户获取服务列表
     *
     * @param parentId      上级服务ID
     * @param level         层级
     * @param shopAccountId 商户Id
     * @param cb
     */
    public void getServiceList(String parentId, String level, String shopAccountId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // parentId and level are forwarded as strings, together with the shop ID, to select one
        // level of the service tree.
        params.put("shopAccountId", shopAccountId);
        params.put("parentId", parentId);
        params.put("level", level);
        client.get("http://api.example/vip-app-ws/ws/0.1/business/getServiceListByShopId", params, cb);
    }


    /**
     * 支付接口
     *
     * @param userInfoId    用户ID
     * @param claimOrderId  领取任务消息ID
     * @param orderChannel  订单渠道
     * @param payChannelKey 支付方式
     */
    public void payOrder(String userInfoId, String claimOrderId, String orderChannel, String payChannelKey, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        JSONObject json = new JSONObject();
        // This call uses a different service and body from toPay: it sends claimOrderId and
        // orderChannel in place of userOrderId, isUseBalance and openid.
        try {
            json.put("userInfoId", userInfoId);
            json.put("claimOrderId", claimOrderId);
            json.put("orderChannel", orderChannel);
            json.put("payChannelKey", payChannelKey);
            client.postJson("http://api.example/vip-app-ws/ws/0.1/orders/order/pay", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取二级商铺
     *
     * @param shopAccountId 商铺ID
     * @param hasmain
     */
    public void getBranchShopList(String shopAccountId, String hasmain, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shopAccountId", shopAccountId);
        // hasmain is passed through unchanged as a string parameter.
        params.put("hasmain", hasmain);
        client.get("http://api.example/vip-app-ws/ws/0.1/shopAccount/getBranchShopList", params, cb);
    }

    /**
     * 查询环信用户
     *
     * @param shopAccountId 商铺ID
     */
    public void getEasemobUsername(String shopAccountId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        // Only the shop ID is sent. The user name comes back through cb.
        params.put("shopAccountId", shopAccountId);
        client.get("http://api.example/vip-app-ws/ws/0.1/common/easemob/username", params, cb);
    }

    /**
     * 上传环信昵称，列表为空时不请求
     *
     * @param nicknames
     * @param cb
     */
    public void uploadEasemobNicknames(List<String> nicknames, ResponseCallback cb) {
        // When nicknames is null or empty, nothing is sent and cb is never called. A caller that
        // waits on the callback must not rely on it for empty input.
        if (nicknames != null && nicknames.size() > 0) {
            RequestClient client = RequestClient.getInstance();
            // The body is a bare JSON array, not an object. For example, the list ["a","b"] is
            // sent as ["a","b"].
            JSONArray json = new JSONArray(nicknames);
            client.postJson("http://api.example/vip-app-ws/ws/0.1/common/easemob/nickname", json.toString(), cb);
        }
    }

    /**
     * 发送图片
     *
     * @param uploadUrl 上传地址
     * @param cb
     */
    public void uploadImage(File file, String uploadUrl, ResponseCallback cb) {

        // The file is opened here only so that its available() byte count can be logged. Any
        // failure, such as a missing file, is printed and execution carries on to the upload, so
        // this block never prevents the upload call.
        try {
            FileInputStream in = new FileInputStream(file);
            Log.e("tp", "file_size============" + in.available());
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The multipart form carries one text field beside the file: type, fixed to "1".
        HashMap<String, String> params = new HashMap<>();
        try {
            params.put("type", "1");
            RequestClient client = RequestClient.getInstance();
            // The file goes under the form field name "file" with the content type image/jpg,
            // whatever the file actually holds. uploadUrl comes from the caller; every other
            // method here uses a URL literal.
            client.upload(uploadUrl, params, file, "file", "image/jpg", cb);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 获取推送列表接口
     *
     * @param shopAccountId 商户Id
     * @param lastTime      推送消息最新的时间
     * @param cb
     */
    public void getPushInfo(String shopAccountId, String lastTime, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("shopAccountId", shopAccountId);
        // lastTime is forwarded as the caller's string without conversion, unlike getBaseCount,
        // which formats a long.
        params.put("lastTime", lastTime);
        client.get("https://api.example/vip-app-ws/ws/0.1/vipMessage/getPushInfoToAndriod", params, cb);
    }

    /**
     * 上传个推clientId接口
     *
     * @param shopAccountId 商户Id
     * @param clientId      个推产生
     * @param cb
     */
    public void bindGetuiShop(String shopAccountId, String clientId, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("shopAccountId", shopAccountId);
            // clientId is passed through unchanged. Together with the shop ID, it is the whole
            // body of this JSON request.
            json.put("clientId", clientId);
            client.postJson("https://api.example/vip-app-ws/ws/0.1/common/getui/bindshop", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查升级
     *
     * @param cb
     */
    public void checkUpgrade(ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        // No parameters are sent. The upgrade information arrives only through cb.
        client.get("https://api.example/vip-app-ws/ws/0.1/common/upgrade", cb);
    }

    /**
     * 登录
     *
     * @param username 用户名
     * @param password 密码
     * @param domain   域
     */
    public void login(String username, String password, String domain, ResponseCallback cb) {
        RequestClient client = RequestClient.getInstance();
        JSONObject json = new JSONObject();
        try {
            json.put("username", username);
            // The password is passed through Md5Util.md5, and only that result is put into the
            // body. username and domain are sent as given.
            json.put("password", Md5Util.md5(password));
            json.put("domain", domain);
            // The login request goes to its own service root, separate from the mall and shop
            // services the other calls use.
            client.postJson("https://api.example/vipapp-euc-ws/ws/0.1/login", json.toString(), cb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
