/*
 * Describes one registration form field: its input type, name, required flag, default handling,
 * placeholder, title, option list, length limit, time settings and area level. It holds values
 * only: getters and setters pass them through, there is no toString, and nothing here enforces the
 * codes given in the field comments.
 */
package com.rennolix.tjp.yunzhong.model.register;

import java.util.List;

public class FormType {

    /**
     * The type codes are digits but the field is a String, so comparisons need string values such
     * as "2", not the int 2.
     */
    private String data_type; //输入框类型  1.单行输入框 2.下拉选择器 3.多行选择框 4.文本 (若是多行选择框，则默认值为数据、使用的分隔符为','，如系统查找到边框，则自动生成多个选项选择)
    private String tp_name; //表单根据类型不同，名称不同 1.系统： 有4种 name:customer_name
    /**
     * Unlike tp_is_default, this flag is an int, so a field that was never set reads 0 and counts
     * as optional.
     */
    private int tp_must; // 0.选填 1.必填
    private String tp_is_default; 		// 是否是系统默认  0.自定义  1.默认
    private String tp_default; 			// 默认添加 系统默认 为1 时，选择此项
    private String placeholder; 	// 占位提示词
    private String tp_title; //类型名称
    /**
     * The option list is kept by reference and stays null until set, so callers must null-check it
     * before iterating.
     */
    private List<String> tp_text; //下拉框的选择项
    private int tp_max; //填写最长字数
    private int default_time_type; //1--选日期，不选时间  2--选日期，选时间 3--选时间（默认时间）
    private int tp_area;// 1--省份  2--城市  3--区域\县  4--具体地址
    /**
     * default_time is a String of seconds while default_time_type is an int, so callers parse it
     * themselves; this class does no conversion.
     */
    private String default_time; //为当前时间后的时间  （秒数）

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getTp_name() {
        return tp_name;
    }

    public void setTp_name(String tp_name) {
        this.tp_name = tp_name;
    }

    public int getTp_must() {
        return tp_must;
    }

    public void setTp_must(int tp_must) {
        this.tp_must = tp_must;
    }

    public String getTp_is_default() {
        return tp_is_default;
    }

    public void setTp_is_default(String tp_is_default) {
        this.tp_is_default = tp_is_default;
    }

    public String getTp_default() {
        return tp_default;
    }

    public void setTp_default(String tp_default) {
        this.tp_default = tp_default;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getTp_title() {
        return tp_title;
    }

    public void setTp_title(String tp_title) {
        this.tp_title = tp_title;
    }

    public List<String> getTp_text() {
        return tp_text;
    }

    public void setTp_text(List<String> tp_text) {
        this.tp_text = tp_text;
    }

    public int getTp_max() {
        return tp_max;
    }

    public void setTp_max(int tp_max) {
        this.tp_max = tp_max;
    }

    public int getDefault_time_type() {
        return default_time_type;
    }

    public void setDefault_time_type(int default_time_type) {
        this.default_time_type = default_time_type;
    }

    public int getTp_area() {
        return tp_area;
    }

    public void setTp_area(int tp_area) {
        this.tp_area = tp_area;
    }

    public String getDefault_time() {
        return default_time;
    }

    public void setDefault_time(String default_time) {
        this.default_time = default_time;
    }
}
