/*
 * Carries the settings for a registration page: text such as the name, titles, description and
 * success message, int state flags, and nested config objects for the invite code, captcha, basic
 * info, fixed and custom fields and two custom-form parts. Each field is set and read only through
 * its own getter and setter, with no checks or derived values, so the object is a pass-through
 * holder. Nested objects and lists stay null until set.
 */
package com.rennolix.tjp.yunzhong.model.register;

import com.rennolix.tjp.yunzhong.model.register.fixedfiyfield.FixedDiyField;
import com.rennolix.tjp.yunzhong.model.register.fiyfield.DiyField;
import com.rennolix.tjp.yunzhong.model.register.getcaptcha.GetCaptcha;
import com.rennolix.tjp.yunzhong.model.register.getinvitecode.GetInviteCode;
import com.rennolix.tjp.yunzhong.model.register.registerbasicinfo.RegisterBasicInfo;

import java.util.List;

public class YzRegisterPageModel {
    private String name;                                //注册页面名称
    /**
     * Nothing here keeps the value within the codes listed beside it, and an object that was never
     * set reads 0.
     */
    private int resubmit;                               // 0.未申请  1. 审核中   2.未通过申请  3.已通过
    /**
     * This field is camelCase, unlike the rest, so its accessors are getGetInviteCode and
     * setGetInviteCode, while get_captcha uses getGet_captcha.
     */
    private GetInviteCode getInviteCode;                            //芳邻码
    private String title1;                              //标题
    private String title2;                              // 副标题 1尊享高端会员 2开创美丽事业
    private int is_password;                            // 0关闭  1 开启
    /**
     * Stored as one String and never split here, so turning it into several images is left to the
     * code that reads it.
     */
    private String top_img;                             //顶部轮播 多张
    private GetCaptcha get_captcha;                                //输入框是否隐藏 0不隐藏 1隐藏（手机号获取验证码）
    /**
     * Both lists are held by reference: changing a list returned by a getter changes this model
     * too.
     */
    private List<RegisterBasicInfo> register_basic_info;  //基本信息
    private List<FixedDiyField> fixed_diy_field;          //默认信息
    /**
     * diy_field is a single object while fixed_diy_field is a list; each is set on its own.
     */
    private DiyField diy_field;                           //多行选择框信息
    /**
     * diy_form and get_register_diy_form are separate fields of different types, so code that
     * reads one does not see the other.
     */
    private DiyForm diy_form;                             // 自定义表单
    /**
     * status and resubmit are separate ints; changing one never updates the other.
     */
    private int status;                                 //状态 0未开通 1已开通
    /**
     * success, thumb, description and share_description are free strings with no defaults, so each
     * is null until set.
     */
    private String success;
    /**
     * submit_number and front_show are plain ints with no bounds checked, and both start at 0.
     */
    private int submit_number;
    private String thumb;
    private String description;
    private String share_description;
    private int front_show;
    private GetRegisterDiyForm get_register_diy_form;               //自定义表单


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GetInviteCode getGetInviteCode() {
        return getInviteCode;
    }

    public void setGetInviteCode(GetInviteCode getInviteCode) {
        this.getInviteCode = getInviteCode;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public int getIs_password() {
        return is_password;
    }

    public void setIs_password(int is_password) {
        this.is_password = is_password;
    }

    public String getTop_img() {
        return top_img;
    }

    public void setTop_img(String top_img) {
        this.top_img = top_img;
    }

    public GetCaptcha getGet_captcha() {
        return get_captcha;
    }

    public void setGet_captcha(GetCaptcha get_captcha) {
        this.get_captcha = get_captcha;
    }

    public List<RegisterBasicInfo> getRegister_basic_info() {
        return register_basic_info;
    }

    public void setRegister_basic_info(List<RegisterBasicInfo> register_basic_info) {
        this.register_basic_info = register_basic_info;
    }

    public List<FixedDiyField> getFixed_diy_field() {
        return fixed_diy_field;
    }

    public void setFixed_diy_field(List<FixedDiyField> fixed_diy_field) {
        this.fixed_diy_field = fixed_diy_field;
    }

    public DiyField getDiy_field() {
        return diy_field;
    }

    public void setDiy_field(DiyField diy_field) {
        this.diy_field = diy_field;
    }

    public DiyForm getDiy_form() {
        return diy_form;
    }

    public void setDiy_form(DiyForm diy_form) {
        this.diy_form = diy_form;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public int getSubmit_number() {
        return submit_number;
    }

    public void setSubmit_number(int submit_number) {
        this.submit_number = submit_number;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShare_description() {
        return share_description;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public int getFront_show() {
        return front_show;
    }

    public void setFront_show(int front_show) {
        this.front_show = front_show;
    }

    public int getResubmit() {
        return resubmit;
    }

    public void setResubmit(int resubmit) {
        this.resubmit = resubmit;
    }

    public GetRegisterDiyForm getGet_register_diy_form() {
        return get_register_diy_form;
    }

    public void setGet_register_diy_form(GetRegisterDiyForm get_register_diy_form) {
        this.get_register_diy_form = get_register_diy_form;
    }
}
