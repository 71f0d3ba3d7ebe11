package cn.mivarex.rainbow.net;

import com.android.volley.Response;

import java.io.File;

import org.json.JSONObject;

public interface AppAction {
    /**
     * 获取公告
     *
     * @param l
     * @param error
     */
    void GetAboutInfo(Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 用户登陆
     *
     * @param phone
     * @param password
     * @param l
     * @param error
     */
    void Login(String phone, String password, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 注册新用户
     *
     * @param phone
     * @param password
     * @param code
     * @param l
     * @param error
     */
    void Register(String phone, String password, String code, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 重置密码
     *
     * @param phone
     * @param password
     * @param l
     * @param error
     */
    void ReTakePwd(String phone, String password, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void RePwd(String phone, String password, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 忘记密码
     *
     * @param phone
     * @param password
     * @param l
     * @param error
     */
    void BackPwd(String phone, String password, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void OutGoingCall(String phone, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 短信校验日志
     *
     * @param phone
     * @param deviceCode
     * @param l
     * @param error
     */
    void VerifyCode(String phone, String deviceCode, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 充值卡余额查询
     *
     * @param page
     * @param pageSize
     * @param l
     * @param error
     */
    void GetCard(String keyword, int type, int page, int pageSize, String phone, Response.Listener<JSONObject> l,
                 Response.ErrorListener error);

    /**
     * 查询礼包列表
     *
     * @param gift_id
     * @param l
     * @param error
     */
    void GetNews(String gift_id, Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 充值水滴
     *
     * @param amount
     * @param type
     * @param remark
     * @param phone
     * @param l
     * @param error
     */
    void autoHb(String phone, String user_id, String amount, int type, int giveType, String remark, Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 充值网厅余额
     *
     * @param amount
     * @param remark
     * @param user_id
     * @param phone
     * @param l
     * @param error
     */
    void RechargeToUser(String user_id, String amount, String remark, String phone, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 冻结所有
     *
     * @param user_id
     * @param remark
     * @param page
     * @param pageSize
     * @param l
     * @param error
     */
    void frozenAll(String phone, String user_id, String remark, int page, int pageSize, String keyword, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 发送文字信息
     *
     * @param friend_id
     * @param content
     * @param l
     * @param error
     */
    void setTextMsg(String phone, String friend_id, String content, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * @param traderId
     * @param l
     * @param error
     */
    void GetTrader(String traderId, Response.Listener<JSONObject> l, Response.ErrorListener error);


    void GetAllGoods(String code, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 查询轮播图
     */
    void GetNavList(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void AccountInfo(Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 账户充值
     */
    void AccountRecharge(String phone, String agent_id, String p, String money, String num,
                         Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 抽奖连接
     *
     * @param l
     * @param error
     */
    void GetChouJiangLink(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void GetSignIn(Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 上传文件
     *
     * @param l
     * @param error
     */
    void UploadFile(String filatype, File file, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void UpdateVersion(String phone, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void GetFoundUrl(Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 获取帮助页
     *
     * @param l
     * @param error
     */
    void GetHelpInfo(Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 获取查询列表
     *
     * @param l
     * @param error
     */
    void GetSearchGoods(int type, int page, int pageSize, String keyword, String phone, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 查询返卡记录
     *
     * @param l
     * @param error
     */
    void GetBackNum(Response.Listener<JSONObject> l, Response.ErrorListener error);


    void AccountMore(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void AccountQuery(Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 登陆
     *
     * @param username
     * @param password
     * @param l
     * @param error
     */
    void AgentLogin(String username, String password, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 查询充值记录
     */
    void GetCZorder(int pageSize, int page, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 根据关键字查询
     *
     * @param token
     * @param keyword
     * @param l
     * @param error
     */
    void getAllUser(String token, int pageSize, int page, String keyword, String phone, String beginDate, String endDate, Response.Listener<JSONObject> l, Response.ErrorListener error);


    void getDlUser(String token, int pageSize, int page, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void postToken(String token, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 搜索农户
     *
     * @param token
     * @param lng
     * @param lat
     * @param l
     * @param error
     */
    void getTrader(String token, float lng, float lat, String keyword, String sort, String category, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getTrader(String token, String traderId, String keyword, String sort, Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 附近农户
     *
     * @param pageSize
     * @param curPage
     * @param lng
     * @param lat
     * @param keyword
     * @param sort
     * @param category
     * @param l
     * @param error
     */
    void nearTrader(int pageSize, int curPage, float lng, float lat, String keyword, String sort, String category,
                    String area_code, String tag_code, Response.Listener<JSONObject> l, Response.ErrorListener error);


    void SearchTrader(int pageSize, int curPage, float lng, float lat, String keyword, String sort, String category,
                      String area_code, String tag_code, String street, Response.Listener<JSONObject> l, Response.ErrorListener error);


    void loadCallRecord(String token, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 添加农户
     *
     * @param token
     * @param name
     * @param mobile
     * @param address
     * @param descript
     * @param longitude
     * @param latitude
     * @param l
     * @param error
     */
    void addTrader(String token, String name, String mobile, String address, String cate, String longitude, String latitude,
                   String descript, String user_id, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getAgent(String oldLng, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void uploadTrader(String traderId, String name, String mobile, String address, String descript,
                      float oldLng, float oldLat, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void uploadTrader(String db_phone, String id, String name, String mobile, String cate, String oldLng, String oldLat,
                      String address, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void geteditTrader(String id, String token, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 审核结算
     *
     * @param token
     * @param settleId
     * @param status
     * @param remark
     * @param l
     * @param error
     */
    void auditTraderSettle(String token, String settleId, int status, String remark, Response.Listener<JSONObject> l, Response.ErrorListener error);


    void GetTBCommody(int pageSize, int p, String category, String keyword, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 获取商品详情
     *
     * @param goods_id
     * @param l
     * @param error
     */
    void GetTBCommodyDital(String goods_id, Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 获取推荐商品
     */
    void GetTBRecomment(Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 轮播图下面商品
     *
     * @param l
     */
    void GetTBMenu(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getNewsFromServer(Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 获取首页配置
     *
     * @param l
     * @param error
     */
    void getLocalHost(Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 自定义菜单
     *
     * @param menu_id
     * @param l
     * @param error
     */
    void GetTBListMsg(String menu_id, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 商品列表接口 获取商品
     *
     * @param menu_id
     * @param page
     * @param pageSize
     * @param sort
     * @param listen
     * @param error
     */
    void GetTBListCommody(String menu_id, int page, int pageSize, String sort, Response.Listener<JSONObject> listen, Response.ErrorListener error);

    void GetTBListReward(String menu_id, Response.Listener<JSONObject> listen, Response.ErrorListener error);

    /**
     * 查询菜单
     *
     * @param l
     * @param error
     */
    void GetZYTBMenu(Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 查询菜单下面的列表
     *
     * @param page
     * @param pageSize
     * @param popular_menu_id
     * @param l
     * @param error
     */
    void GetZYTBMenuList(int page, int pageSize, String popular_menu_id, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 获取商品优惠券
     *
     * @param itemId
     * @param l
     * @param error
     */
    void GetZYCoupon(String itemId, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void GetTBCoupon(String itemId, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 微淘商品数量
     *
     * @param l
     * @param error
     */
    void GetMyTBCommody(int page, int pageSize, String tid, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 微淘优惠券
     *
     * @param l
     * @param error
     */
    void GetMyTbQuan(int page, int pageSize, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void GetZYCommodyDital(String itemId, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 查询代理列表
     *
     * @param l
     * @param error
     */
    void GetSj_MeuaList(Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 京东查询商品
     *
     * @param page
     * @param pageSize
     * @param sort
     * @param keyword
     * @param l
     * @param error
     */
    void GetJDGoods(int page, int pageSize, String sort, String keyword, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 京东优惠券
     *
     * @param goods_id
     * @param l
     * @param error
     */
    void GetJinDGoodsquan(String goods_id, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 京东商品详情
     */
    void GetJinDGoodsDital(String goods_id, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void GetDDQGoods(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getCommission(String token, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 查询农户提现
     */
    void getWithdraw(String token, int page, int pageSize, Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 获取提现列表
     *
     * @param token
     * @param l
     * @param error
     */
    void getApplyTx(String token, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 充值
     *
     * @param token
     * @param l
     * @param error
     */
    void getRecharge(String token, Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 提交结算
     *
     * @param token
     * @param amount
     * @param remark
     * @param l
     * @param error
     */
    void submitSettle(String token, String amount, String remark, Response.Listener<JSONObject> l, Response.ErrorListener error);


    void setHostLine(String token, String name, String address, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 设置账号
     *
     * @param token
     * @param account
     * @param name
     * @param l
     * @param error
     */
    void setAccount(String token, String account, String name, Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * @param token
     * @param user_id
     * @param phone
     * @param name
     * @param l
     * @param error
     */

    void setSettleInfo(String token, String user_id, String phone, String type, String name, Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 获取第三方配置信息
     *
     * @param token
     * @param l
     * @param error
     */
    void getSettleInfo(String token, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 查询订单
     *
     * @param button_id
     * @param l
     * @param error
     */
    void getOrderInfo(String token, String button_id, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 我的订单
     *
     * @param token
     * @param l
     * @param error
     */
    void getDtkOrder(String token, String process_info, int page, int pageSize, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getTraderSettleInfo(String token, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 优惠卷种类
     *
     * @param l
     * @param error
     */
    void getCouponList(Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 农户查询优惠卷
     *
     * @param orderId
     * @param l
     * @param error
     */
    void getCoupon(String orderId, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 获取农户信息
     *
     * @param acc_name
     * @param l
     * @param error
     */
    void getTraderInfo(String acc_name, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getTraderAd(String token, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getAgentAd(String area_code, String route, String service, Response.Listener<JSONObject> l, Response.ErrorListener error);


    void editTrader(String acc_name, String account, String payer_name, String dlid, String token, String remark, String address, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void delAd(String productId, String addr, Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 编辑广告位
     *
     * @param productId
     * @param addr
     * @param mobile
     * @param token
     * @param remark
     * @param provinceId
     * @param l
     * @param error
     */
    void editAd(String productId, String addr, String mobile, String token, String remark, String provinceId, Response.Listener<JSONObject> l, Response.ErrorListener error);


    void delPic(String acc_name, String acc_title, String pic, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 意见反馈
     *
     * @param acc_title
     * @param l
     * @param error
     */
    void postSuggest(String acc_title, Response.Listener<JSONObject> l, Response.ErrorListener error);


    /**
     * 优惠卷状态
     *
     * @param orderId
     * @param l
     * @param error
     */
    void couponStatus(String orderId, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void couponSet(String couponSetList, String orderNo, String start, String end, String money, String number, int type, String auth_id, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 优惠卷详情
     *
     * @param orderId
     * @param l
     * @param error
     */
    void couponInfo(String orderId, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void couponList(String orderId, int page, int p, int id, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 作废优惠卷
     *
     * @param orderId
     * @param l
     * @param error
     */

    void couponCancel(String orderId, String button_id, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 作废优惠卷
     *
     * @param l
     * @param error
     */
    void couponCancelPrice(String orderId, Response.Listener<JSONObject> l, Response.ErrorListener error);

    /**
     * 获取首页广告
     *
     * @param l
     * @param error
     */
    void getHomepageAd(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void hotTrader(int pageSize, int curPage, float lng, float lat, String keyword, String sort, String category,
                   Response.Listener<JSONObject> l, Response.ErrorListener error);

    void hottagList(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getCZShare(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getPddImagList(String goods_id, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void GetJinDMeua(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void GetJinDMeuaGoods(int page, int pageSize, String menu_id, String sort, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void GetTopCommody(int page, int pageSize, String category, String sort, String keyword, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void TraderLogin(String username, String password, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getAddDeposit(String amount, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getAgentInfo(String token, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getCardSearch(String keyword, int page, int pageSize, String beginDate, String endDate, int type, int status, String phone,
                       Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getCunKuanLog(int page, int pageSize, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getDepositSetting(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getGoodsNum(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getLastCunKuanLog(int page, int pageSize, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getLastToUser(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getLiXiLog(int page, int pageSize, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getShenQinLog(int page, int pageSize, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getUserDeposit(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getUserInfo(Response.Listener<JSONObject> l, Response.ErrorListener error);

    void getUserLower(int page, int pageSize, Response.Listener<JSONObject> l, Response.ErrorListener error);

    void unfrozenAll(String phone, String user_id, String remark, int page, int pageSize, String keyword, Response.Listener<JSONObject> l, Response.ErrorListener error);
}
