/*
 * Holds the nested json block of an invite-code response, with five fields named after the keys in
 * the sample above. The getters and setters store and return values unchanged.
 */
package com.rennolix.tjp.yunzhong.model.register.getinvitecode;

/**
 * Description : json 集合
 */

public class JsonModel {
    /**
     * status : 1
     * required : 1
     * country_code : +86
     * invitation_code : !!!!!!
     * default_invite : #####
     */

    private int status;
    /**
     * Like status, this int reads 0 when never set, and no code here checks its range.
     */
    private int required;
    /**
     * The three string fields stay null until set, and no getter substitutes a default.
     */
    private String country_code;
    private String invitation_code;
    private String default_invite;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getInvitation_code() {
        return invitation_code;
    }

    public void setInvitation_code(String invitation_code) {
        this.invitation_code = invitation_code;
    }

    public String getDefault_invite() {
        return default_invite;
    }

    public void setDefault_invite(String default_invite) {
        this.default_invite = default_invite;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not, so a new instance prints
        // JsonModel{status=0, required=0, country_code='null', invitation_code='null',
        // default_invite='null'}.
        return "JsonModel{" +
                "status=" + status +
                ", required=" + required +
                ", country_code='" + country_code + '\'' +
                ", invitation_code='" + invitation_code + '\'' +
                ", default_invite='" + default_invite + '\'' +
                '}';
    }

}
