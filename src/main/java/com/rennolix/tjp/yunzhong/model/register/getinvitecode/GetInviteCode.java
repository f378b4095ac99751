/*
 * Carries an invite-code response: an outer status, an untyped variable and a nested JsonModel.
 * The field names match the keys in the sample shown in the class comment.
 */
package com.rennolix.tjp.yunzhong.model.register.getinvitecode;

/**
 * Description :YZ邀请码
 */

public class GetInviteCode {

    /**
     * status : 1
     * variable : !!
     * json : {"status":1,"required":1,"country_code":"+86","invitation_code":"!!!!!!","default_invite":"#####"}
     */

    private int status;
    /**
     * Typed as Object, so whatever value is assigned is kept without conversion, and toString
     * prints it through its own toString.
     */
    private Object variable;
    /**
     * Its status is a separate field from the outer status, and no code here keeps the two in
     * step.
     */
    private JsonModel json;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getVariable() {
        return variable;
    }

    public void setVariable(Object variable) {
        this.variable = variable;
    }

    public JsonModel getJson() {
        return json;
    }

    public void setJson(JsonModel json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return "GetInviteCode{" +
                "status=" + status +
                ", variable=" + variable +
                ", json=" + json +
                '}';
    }

}
