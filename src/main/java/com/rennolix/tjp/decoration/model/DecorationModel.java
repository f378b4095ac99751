/*
 * Holds one component of a decorated page. component_key picks how DecorationFragment lays out the
 * screen, and remote_data holds that component's settings.
 */
package com.rennolix.tjp.decoration.model;

public class DecorationModel {
    private String id;
    private String component_key;
    private String component_title;   //名称
    private int template_id;
    /**
     * Declared as Object, so Gson keeps the JSON as generic maps and lists; DecorationFragment
     * converts it to RemoteData with Jackson only after it has checked the key.
     */
    private Object remote_data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComponent_key() {
        return component_key;
    }

    public void setComponent_key(String component_key) {
        this.component_key = component_key;
    }

    public String getComponent_title() {
        return component_title;
    }

    public void setComponent_title(String component_title) {
        this.component_title = component_title;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public Object getRemote_data() {
        return remote_data;
    }

    public void setRemote_data(Object remote_data) {
        this.remote_data = remote_data;
    }

    @Override
    public String toString() {
        return "DecorationModel{" +
                "id='" + id + '\'' +
                ", component_key='" + component_key + '\'' +
                ", component_title='" + component_title + '\'' +
                ", template_id=" + template_id +
                ", remote_data=" + remote_data +
                '}';
    }
}
